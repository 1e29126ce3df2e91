/* Stand-in for the billing server's Java client library (com.portal.pcm): the field BIC. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;

public class FldBic extends Field<String> {

    private static final FldBic INST = new FldBic();

    private FldBic() {
        super(4108, "BIC", String.class);
    }

    public static FldBic getInst() {
        return INST;
    }
}
