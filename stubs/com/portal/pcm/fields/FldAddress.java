/* Stand-in for the billing server's Java client library (com.portal.pcm): the field ADDRESS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldAddress extends Field<String> {

    private static final FldAddress INST = new FldAddress();

    private FldAddress() {
        super(4200, "ADDRESS", String.class);
    }

    public static FldAddress getInst() {
        return INST;
    }
}
