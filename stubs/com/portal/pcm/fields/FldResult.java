/* Stand-in for the billing server's Java client library (com.portal.pcm): the field RESULT. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldResult extends Field<Integer> {

    private static final FldResult INST = new FldResult();

    private FldResult() {
        super(4227, "RESULT", Integer.class);
    }

    public static FldResult getInst() {
        return INST;
    }
}
