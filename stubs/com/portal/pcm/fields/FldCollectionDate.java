/* Stand-in for the billing server's Java client library (com.portal.pcm): the field COLLECTION_DATE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

import java.util.Date;

public class FldCollectionDate extends Field<Date> {

    private static final FldCollectionDate INST = new FldCollectionDate();

    private FldCollectionDate() {
        super(4205, "COLLECTION_DATE", Date.class);
    }

    public static FldCollectionDate getInst() {
        return INST;
    }
}
