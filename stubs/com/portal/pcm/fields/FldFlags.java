/* Stand-in for the billing server's Java client library (com.portal.pcm): the field FLAGS. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldFlags extends Field<Integer> {

    private static final FldFlags INST = new FldFlags();

    private FldFlags() {
        super(4210, "FLAGS", Integer.class);
    }

    public static FldFlags getInst() {
        return INST;
    }
}
