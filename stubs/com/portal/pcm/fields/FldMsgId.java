/* Stand-in for the billing server's Java client library (com.portal.pcm): the field MSG_ID. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldMsgId extends Field<String> {

    private static final FldMsgId INST = new FldMsgId();

    private FldMsgId() {
        super(4214, "MSG_ID", String.class);
    }

    public static FldMsgId getInst() {
        return INST;
    }
}
