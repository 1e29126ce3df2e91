/* Stand-in for the billing server's Java client library (com.portal.pcm): the field MANDATE_UNIQUE_REFERENCE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldMandateUniqueReference extends Field<String> {

    private static final FldMandateUniqueReference INST = new FldMandateUniqueReference();

    private FldMandateUniqueReference() {
        super(4104, "MANDATE_UNIQUE_REFERENCE", String.class);
    }

    public static FldMandateUniqueReference getInst() {
        return INST;
    }
}
