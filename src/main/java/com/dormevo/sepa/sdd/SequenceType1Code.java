/*
 * Lists four sequence type codes written by name; fromValue accepts only those exact names and
 * throws IllegalArgumentException for anything else.
 */
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SequenceType1Code")
@XmlEnum
public enum SequenceType1Code {

    FRST, RCUR, FNAL, OOFF;

    public String value() {
        return name();
    }

    public static SequenceType1Code fromValue(String v) {
        return valueOf(v);
    }

}
