/* Stand-in for the billing server's Java client library (com.portal.pcm): the field TOTAL_RECORDS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldTotalRecords extends Field<Integer> {

    private static final FldTotalRecords INST = new FldTotalRecords();

    private FldTotalRecords() {
        super(4233, "TOTAL_RECORDS", Integer.class);
    }

    public static FldTotalRecords getInst() {
        return INST;
    }
}
