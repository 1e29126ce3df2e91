/* Stand-in for the billing server's Java client library (com.portal.pcm): the field CITY. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldCity extends Field<String> {

    private static final FldCity INST = new FldCity();

    private FldCity() {
        super(4204, "CITY", String.class);
    }

    public static FldCity getInst() {
        return INST;
    }
}
