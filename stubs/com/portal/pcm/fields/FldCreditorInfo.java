/* Stand-in for the billing server's Java client library (com.portal.pcm): the field CREDITOR_INFO. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldCreditorInfo extends Field<SparseArray> {

    private static final FldCreditorInfo INST = new FldCreditorInfo();

    private FldCreditorInfo() {
        super(4208, "CREDITOR_INFO", SparseArray.class);
    }

    public static FldCreditorInfo getInst() {
        return INST;
    }
}
