/* Stand-in for the billing server's Java client library (com.portal.pcm): the field ORIG_MANDATE_INFO. */
package com.portal.pcm.fields;

import com.portal.pcm.FList;
import com.portal.pcm.Field;

public class FldOrigMandateInfo extends Field<FList> {

    private static final FldOrigMandateInfo INST = new FldOrigMandateInfo();

    private FldOrigMandateInfo() {
        super(4216, "ORIG_MANDATE_INFO", FList.class);
    }

    public static FldOrigMandateInfo getInst() {
        return INST;
    }
}
