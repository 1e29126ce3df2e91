/*
 * Enumerates charge bearer codes. value returns the constant name that is written to XML, and
 * fromValue throws for an unknown string or for null.
 */
package com.dormevo.sepa.sct;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ChargeBearerType1Code")
@XmlEnum
public enum ChargeBearerType1Code {

    DEBT, CRED, SHAR, SLEV;

    public String value() {
        return name();
    }

    public static ChargeBearerType1Code fromValue(String v) {
        return valueOf(v);
    }

}
