/*
 * Reason code from the Cd element, kept as a plain string with no fixed set of values; getCd
 * returns null when Cd is absent.
 */
package com.dormevo.sepa.resp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusReason6Choice", propOrder = {
    "cd"
})
public class StatusReason6Choice {

    @XmlElement(name = "Cd")
    protected String cd;

    public String getCd() {
        return cd;
    }

}
