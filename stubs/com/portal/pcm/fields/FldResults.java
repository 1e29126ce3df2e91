/* Stand-in for the billing server's Java client library (com.portal.pcm): the field RESULTS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldResults extends Field<SparseArray> {

    private static final FldResults INST = new FldResults();

    private FldResults() {
        super(4228, "RESULTS", SparseArray.class);
    }

    public static FldResults getInst() {
        return INST;
    }
}
