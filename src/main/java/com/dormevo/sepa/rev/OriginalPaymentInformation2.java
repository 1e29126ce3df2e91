/*
 * Groups the reversal of one original payment information block. It holds an optional reversal id,
 * the required original id, an optional original transaction count and the per-transaction
 * reversal entries, in that order.
 */
package com.dormevo.sepa.rev;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OriginalPaymentInformation2", propOrder = {
    "rvslPmtInfId",
    "orgnlPmtInfId",
    "orgnlNbOfTxs",
    "txInf"
})
public class OriginalPaymentInformation2 {

    @XmlElement(name = "RvslPmtInfId")
    protected String rvslPmtInfId;
    @XmlElement(name = "OrgnlPmtInfId", required = true)
    protected String orgnlPmtInfId;
    // Held as text, like the header count. It is neither derived from nor checked against the size
    // of txInf.
    @XmlElement(name = "OrgnlNbOfTxs")
    protected String orgnlNbOfTxs;
    @XmlElement(name = "TxInf")
    protected List<PaymentTransactionInformation28> txInf;

    public String getRvslPmtInfId() {
        return rvslPmtInfId;
    }

    public void setRvslPmtInfId(String value) {
        this.rvslPmtInfId = value;
    }

    public String getOrgnlPmtInfId() {
        return orgnlPmtInfId;
    }

    public void setOrgnlPmtInfId(String value) {
        this.orgnlPmtInfId = value;
    }

    public String getOrgnlNbOfTxs() {
        return orgnlNbOfTxs;
    }

    public void setOrgnlNbOfTxs(String value) {
        this.orgnlNbOfTxs = value;
    }

    // Returns the live list, creating it on first use. Transactions are added through this list,
    // and an empty list produces no TxInf elements when marshalled.
    public List<PaymentTransactionInformation28> getTxInf() {
        if (txInf == null) {
            txInf = new ArrayList<PaymentTransactionInformation28>();
        }
        return this.txInf;
    }

}
