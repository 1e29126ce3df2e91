/*
 * Lists the payment method codes, each of which JAXB writes by its name.
 */
package com.dormevo.sepa.sct;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PaymentMethod3Code")
@XmlEnum
public enum PaymentMethod3Code {

    CHK, TRF, TRA;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so an unknown string throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static PaymentMethod3Code fromValue(String v) {
        return valueOf(v);
    }

}
