/* Stand-in for the billing server's Java client library (com.portal.pcm): the field BATCH_TYPE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldBatchType extends Field<Integer> {

    private static final FldBatchType INST = new FldBatchType();

    private FldBatchType() {
        super(4203, "BATCH_TYPE", Integer.class);
    }

    public static FldBatchType getInst() {
        return INST;
    }
}
