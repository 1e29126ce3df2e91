/* Stand-in for the billing server's Java client library (com.portal.pcm): the field MANDATE_TYPE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldMandateType extends Field<Integer> {

    private static final FldMandateType INST = new FldMandateType();

    private FldMandateType() {
        super(4213, "MANDATE_TYPE", Integer.class);
    }

    public static FldMandateType getInst() {
        return INST;
    }
}
