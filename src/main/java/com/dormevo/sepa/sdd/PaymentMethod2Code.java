/*
 * Lists the single payment method code DD; fromValue throws IllegalArgumentException for any other
 * string, such as TRF.
 */
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PaymentMethod2Code")
@XmlEnum
public enum PaymentMethod2Code {

    DD;

    public String value() {
        return name();
    }

    public static PaymentMethod2Code fromValue(String v) {
        return valueOf(v);
    }

}
