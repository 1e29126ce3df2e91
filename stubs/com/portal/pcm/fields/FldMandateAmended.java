/* Stand-in for the billing server's Java client library (com.portal.pcm): the field MANDATE_AMENDED. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldMandateAmended extends Field<Integer> {

    private static final FldMandateAmended INST = new FldMandateAmended();

    private FldMandateAmended() {
        super(4212, "MANDATE_AMENDED", Integer.class);
    }

    public static FldMandateAmended getInst() {
        return INST;
    }
}
