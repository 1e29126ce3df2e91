/* Stand-in for the billing server's Java client library (com.portal.pcm): the field SEPA_INFO. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldSepaInfo extends Field<SparseArray> {

    private static final FldSepaInfo INST = new FldSepaInfo();

    private FldSepaInfo() {
        super(4230, "SEPA_INFO", SparseArray.class);
    }

    public static FldSepaInfo getInst() {
        return INST;
    }
}
