/* Stand-in for the billing server's Java client library (com.portal.pcm): the field PAYMENT. */
package com.portal.pcm.fields;

import com.portal.pcm.FList;
import com.portal.pcm.Field;

public class FldPayment extends Field<FList> {

    private static final FldPayment INST = new FldPayment();

    private FldPayment() {
        super(4218, "PAYMENT", FList.class);
    }

    public static FldPayment getInst() {
        return INST;
    }
}
