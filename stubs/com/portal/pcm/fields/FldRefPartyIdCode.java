/* Stand-in for the billing server's Java client library (com.portal.pcm): the field REF_PARTY_ID_CODE. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldRefPartyIdCode extends Field<String> {

    private static final FldRefPartyIdCode INST = new FldRefPartyIdCode();

    private FldRefPartyIdCode() {
        super(4225, "REF_PARTY_ID_CODE", String.class);
    }

    public static FldRefPartyIdCode getInst() {
        return INST;
    }
}
