/* Stand-in for the billing server's Java client library (com.portal.pcm): the field RESOURCE_NAME. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldResourceName extends Field<String> {

    private static final FldResourceName INST = new FldResourceName();

    private FldResourceName() {
        super(4226, "RESOURCE_NAME", String.class);
    }

    public static FldResourceName getInst() {
        return INST;
    }
}
