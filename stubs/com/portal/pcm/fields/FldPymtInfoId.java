/* Stand-in for the billing server's Java client library (com.portal.pcm): the field PYMT_INFO_ID. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldPymtInfoId extends Field<String> {

    private static final FldPymtInfoId INST = new FldPymtInfoId();

    private FldPymtInfoId() {
        super(4222, "PYMT_INFO_ID", String.class);
    }

    public static FldPymtInfoId getInst() {
        return INST;
    }
}
