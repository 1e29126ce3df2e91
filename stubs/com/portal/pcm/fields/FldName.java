/* Stand-in for the billing server's Java client library (com.portal.pcm): the field NAME. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldName extends Field<String> {

    private static final FldName INST = new FldName();

    private FldName() {
        super(4215, "NAME", String.class);
    }

    public static FldName getInst() {
        return INST;
    }
}
