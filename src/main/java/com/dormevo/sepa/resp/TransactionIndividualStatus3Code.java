/*
 * Per-transaction status codes: the group codes without PART and RCVD. value() and fromValue
 * convert by exact constant name and throw on unknown input.
 */
package com.dormevo.sepa.resp;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransactionIndividualStatus3Code")
@XmlEnum
public enum TransactionIndividualStatus3Code {

    ACTC, ACCP, ACSP, ACSC, ACWC, PDNG, RJCT;

    public String value() {
        return name();
    }

    public static TransactionIndividualStatus3Code fromValue(String v) {
        return valueOf(v);
    }

}
