/* Stand-in for the billing server's Java client library (com.portal.pcm): the field REVERSALS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldReversals extends Field<SparseArray> {

    private static final FldReversals INST = new FldReversals();

    private FldReversals() {
        super(4229, "REVERSALS", SparseArray.class);
    }

    public static FldReversals getInst() {
        return INST;
    }
}
