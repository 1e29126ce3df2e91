/* Stand-in for the billing server's Java client library (com.portal.pcm): the field COUNTRY. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldCountry extends Field<String> {

    private static final FldCountry INST = new FldCountry();

    private FldCountry() {
        super(4206, "COUNTRY", String.class);
    }

    public static FldCountry getInst() {
        return INST;
    }
}
