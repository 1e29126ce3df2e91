/* Stand-in for the billing server's Java client library (com.portal.pcm): the field REASON_CODE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldReasonCode extends Field<String> {

    private static final FldReasonCode INST = new FldReasonCode();

    private FldReasonCode() {
        super(4223, "REASON_CODE", String.class);
    }

    public static FldReasonCode getInst() {
        return INST;
    }
}
