/* Stand-in for the billing server's Java client library (com.portal.pcm): the field TRANS_ID. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldTransId extends Field<String> {

    private static final FldTransId INST = new FldTransId();

    private FldTransId() {
        super(4235, "TRANS_ID", String.class);
    }

    public static FldTransId getInst() {
        return INST;
    }
}
