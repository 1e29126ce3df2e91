/* Stand-in for the billing server's Java client library (com.portal.pcm): the field TEMPLATE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldTemplate extends Field<String> {

    private static final FldTemplate INST = new FldTemplate();

    private FldTemplate() {
        super(4232, "TEMPLATE", String.class);
    }

    public static FldTemplate getInst() {
        return INST;
    }
}
