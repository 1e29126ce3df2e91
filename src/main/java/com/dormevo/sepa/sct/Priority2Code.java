/*
 * Lists the instruction priority codes HIGH and NORM, each written by its constant name.
 */
package com.dormevo.sepa.sct;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Priority2Code")
@XmlEnum
public enum Priority2Code {

    HIGH, NORM;

    public String value() {
        return name();
    }

    /**
     * Any string other than HIGH or NORM makes valueOf throw IllegalArgumentException.
     */
    public static Priority2Code fromValue(String v) {
        return valueOf(v);
    }

}
