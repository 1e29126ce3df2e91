/* Stand-in for the billing server's Java client library (com.portal.pcm): the field DEBTOR_INFO. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldDebtorInfo extends Field<SparseArray> {

    private static final FldDebtorInfo INST = new FldDebtorInfo();

    private FldDebtorInfo() {
        super(4209, "DEBTOR_INFO", SparseArray.class);
    }

    public static FldDebtorInfo getInst() {
        return INST;
    }
}
