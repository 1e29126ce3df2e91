/*
 * Status of one payment information block of the original message, matched by OrgnlPmtInfId. It
 * carries the block's status, its reasons and a list of per-transaction statuses underneath. JAXB
 * fills the fields directly, and pmtInfSts is null when PmtInfSts is omitted.
 */
package com.dormevo.sepa.resp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OriginalPaymentInformation1", propOrder = {
    "orgnlPmtInfId",
    "pmtInfSts",
    "stsRsnInf",
    "txInfAndSts"
})
public class OriginalPaymentInformation1 {

    @XmlElement(name = "OrgnlPmtInfId", required = true)
    protected String orgnlPmtInfId;
    @XmlElement(name = "PmtInfSts")
    protected TransactionGroupStatus3Code pmtInfSts;
    @XmlElement(name = "StsRsnInf")
    protected List<StatusReasonInformation8> stsRsnInf;
    @XmlElement(name = "TxInfAndSts")
    protected List<PaymentTransactionInformation25> txInfAndSts;

    public String getOrgnlPmtInfId() {
        return orgnlPmtInfId;
    }

    public TransactionGroupStatus3Code getPmtInfSts() {
        return pmtInfSts;
    }

    // Returns the live list, creating it empty on the first call if JAXB found no StsRsnInf.
    public List<StatusReasonInformation8> getStsRsnInf() {
        if (stsRsnInf == null) {
            stsRsnInf = new ArrayList<StatusReasonInformation8>();
        }
        return this.stsRsnInf;
    }

    // Uses the same lazy creation for transaction entries; an empty list means the block reported
    // no individual transactions.
    public List<PaymentTransactionInformation25> getTxInfAndSts() {
        if (txInfAndSts == null) {
            txInfAndSts = new ArrayList<PaymentTransactionInformation25>();
        }
        return this.txInfAndSts;
    }

}
