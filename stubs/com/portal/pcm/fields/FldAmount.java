/* Stand-in for the billing server's Java client library (com.portal.pcm): the field AMOUNT. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

import java.math.BigDecimal;

public class FldAmount extends Field<BigDecimal> {

    private static final FldAmount INST = new FldAmount();

    private FldAmount() {
        super(4201, "AMOUNT", BigDecimal.class);
    }

    public static FldAmount getInst() {
        return INST;
    }
}
