/* Stand-in for the billing server's Java client library (com.portal.pcm): the field PYMT_INFO. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldPymtInfo extends Field<SparseArray> {

    private static final FldPymtInfo INST = new FldPymtInfo();

    private FldPymtInfo() {
        super(4221, "PYMT_INFO", SparseArray.class);
    }

    public static FldPymtInfo getInst() {
        return INST;
    }
}
