/* Stand-in for the billing server's Java client library (com.portal.pcm): the field IDENTIFICATION_CODE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldIdentificationCode extends Field<String> {

    private static final FldIdentificationCode INST = new FldIdentificationCode();

    private FldIdentificationCode() {
        super(4211, "IDENTIFICATION_CODE", String.class);
    }

    public static FldIdentificationCode getInst() {
        return INST;
    }
}
