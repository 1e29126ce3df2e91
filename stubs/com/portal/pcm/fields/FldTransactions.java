/* Stand-in for the billing server's Java client library (com.portal.pcm): the field TRANSACTIONS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.SparseArray;

public class FldTransactions extends Field<SparseArray> {

    private static final FldTransactions INST = new FldTransactions();

    private FldTransactions() {
        super(4234, "TRANSACTIONS", SparseArray.class);
    }

    public static FldTransactions getInst() {
        return INST;
    }
}
