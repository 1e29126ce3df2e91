/*
 * Holds one transaction's mandatory EndToEndId; the tests expect these values to equal the store's
 * TRANS_ID, such as E2E-1 and E2E-2.
 */
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentIdentification1", propOrder = {
    "endToEndId"
})
public class PaymentIdentification1 {

    @XmlElement(name = "EndToEndId", required = true)
    protected String endToEndId;

    public String getEndToEndId() {
        return endToEndId;
    }

    public void setEndToEndId(String value) {
        this.endToEndId = value;
    }

}
