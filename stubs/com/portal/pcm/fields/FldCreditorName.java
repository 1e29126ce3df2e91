/* Stand-in for the billing server's Java client library (com.portal.pcm): the field CREDITOR_NAME. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldCreditorName extends Field<String> {

    private static final FldCreditorName INST = new FldCreditorName();

    private FldCreditorName() {
        super(4122, "CREDITOR_NAME", String.class);
    }

    public static FldCreditorName getInst() {
        return INST;
    }
}
