/* Stand-in for the billing server's Java client library (com.portal.pcm): the field POIDS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldPoids extends Field<SparseArray> {

    private static final FldPoids INST = new FldPoids();

    private FldPoids() {
        super(4220, "POIDS", SparseArray.class);
    }

    public static FldPoids getInst() {
        return INST;
    }
}
