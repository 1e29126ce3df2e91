/* Stand-in for the billing server's Java client library (com.portal.pcm): the field ARGS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldArgs extends Field<SparseArray> {

    private static final FldArgs INST = new FldArgs();

    private FldArgs() {
        super(4202, "ARGS", SparseArray.class);
    }

    public static FldArgs getInst() {
        return INST;
    }
}
