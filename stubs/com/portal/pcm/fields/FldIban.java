/* Stand-in for the billing server's Java client library (com.portal.pcm): the field IBAN. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldIban extends Field<String> {

    private static final FldIban INST = new FldIban();

    private FldIban() {
        super(4107, "IBAN", String.class);
    }

    public static FldIban getInst() {
        return INST;
    }
}
