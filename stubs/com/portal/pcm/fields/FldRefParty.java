/* Stand-in for the billing server's Java client library (com.portal.pcm): the field REF_PARTY. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldRefParty extends Field<String> {

    private static final FldRefParty INST = new FldRefParty();

    private FldRefParty() {
        super(4224, "REF_PARTY", String.class);
    }

    public static FldRefParty getInst() {
        return INST;
    }
}
