/* Stand-in for the billing server's Java client library (com.portal.pcm): the field ZIP. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldZip extends Field<String> {

    private static final FldZip INST = new FldZip();

    private FldZip() {
        super(4236, "ZIP", String.class);
    }

    public static FldZip getInst() {
        return INST;
    }
}
