/* Stand-in for the billing server's Java client library (com.portal.pcm): the field CREATED_T. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

import java.util.Date;

public class FldCreatedT extends Field<Date> {

    private static final FldCreatedT INST = new FldCreatedT();

    private FldCreatedT() {
        super(4207, "CREATED_T", Date.class);
    }

    public static FldCreatedT getInst() {
        return INST;
    }
}
