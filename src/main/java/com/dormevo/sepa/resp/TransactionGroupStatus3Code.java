/*
 * Group or payment-block status codes, mapped from XML text by constant name. fromValue uses
 * valueOf, so an unlisted or null code throws.
 */
package com.dormevo.sepa.resp;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransactionGroupStatus3Code")
@XmlEnum
public enum TransactionGroupStatus3Code {

    ACCP, ACSC, ACSP, ACTC, ACWC, PART, PDNG, RCVD, RJCT;

    public String value() {
        return name();
    }

    public static TransactionGroupStatus3Code fromValue(String v) {
        return valueOf(v);
    }

}
