/* Stand-in for the billing server's Java client library (com.portal.pcm): the field PAYINFO_OBJ. */
package com.portal.pcm.fields;

import com.portal.pcm.Field;
import com.portal.pcm.Poid;

public class FldPayinfoObj extends Field<Poid> {

    private static final FldPayinfoObj INST = new FldPayinfoObj();

    private FldPayinfoObj() {
        super(4217, "PAYINFO_OBJ", Poid.class);
    }

    public static FldPayinfoObj getInst() {
        return INST;
    }
}
