/* Stand-in for the billing server's Java client library (com.portal.pcm): the field CREDITOR_ID. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldCreditorId extends Field<String> {

    private static final FldCreditorId INST = new FldCreditorId();

    private FldCreditorId() {
        super(4112, "CREDITOR_ID", String.class);
    }

    public static FldCreditorId getInst() {
        return INST;
    }
}
