/* Stand-in for the billing server's Java client library (com.portal.pcm): the field STATUS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldStatus extends Field<Integer> {

    private static final FldStatus INST = new FldStatus();

    private FldStatus() {
        super(4231, "STATUS", Integer.class);
    }

    public static FldStatus getInst() {
        return INST;
    }
}
