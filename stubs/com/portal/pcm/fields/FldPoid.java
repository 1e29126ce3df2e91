/* Stand-in for the billing server's Java client library (com.portal.pcm): the field POID. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.Poid;

public class FldPoid extends Field<Poid> {

    private static final FldPoid INST = new FldPoid();

    private FldPoid() {
        super(4219, "POID", Poid.class);
    }

    public static FldPoid getInst() {
        return INST;
    }
}
