/*
 * Represents the reversal of one original transaction: reversal and end-to-end ids, original and
 * reversed amounts, charge bearer, reasons, and a reference to the original transaction details.
 * Only the reversed amount is marked required. The other fields may stay null, and they are then
 * left out of the XML.
 */
package com.dormevo.sepa.rev;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentTransactionInformation28", propOrder = {
    "rvslId",
    "orgnlEndToEndId",
    "orgnlInstdAmt",
    "rvsdInstdAmt",
    "chrgBr",
    "rvslRsnInf",
    "orgnlTxRef"
})
public class PaymentTransactionInformation28 {

    @XmlElement(name = "RvslId")
    protected String rvslId;
    @XmlElement(name = "OrgnlEndToEndId")
    protected String orgnlEndToEndId;
    @XmlElement(name = "OrgnlInstdAmt")
    protected ActiveOrHistoricCurrencyAndAmount orgnlInstdAmt;
    // Required, unlike the original amount. Each amount carries its own currency attribute, and
    // nothing here compares the two amounts or their currencies.
    @XmlElement(name = "RvsdInstdAmt", required = true)
    protected ActiveOrHistoricCurrencyAndAmount rvsdInstdAmt;
    // Written as the enum constant's name, for example SLEV for ChargeBearerType1Code.SLEV.
    @XmlElement(name = "ChrgBr")
    protected ChargeBearerType1Code chrgBr;
    @XmlElement(name = "RvslRsnInf")
    protected List<ReversalReasonInformation6> rvslRsnInf;
    // Points to the original transaction details, such as the collection date, mandate, accounts
    // and agents.
    @XmlElement(name = "OrgnlTxRef")
    protected OriginalTransactionReference13 orgnlTxRef;

    public String getRvslId() {
        return rvslId;
    }

    public void setRvslId(String value) {
        this.rvslId = value;
    }

    public String getOrgnlEndToEndId() {
        return orgnlEndToEndId;
    }

    public void setOrgnlEndToEndId(String value) {
        this.orgnlEndToEndId = value;
    }

    public ActiveOrHistoricCurrencyAndAmount getOrgnlInstdAmt() {
        return orgnlInstdAmt;
    }

    public void setOrgnlInstdAmt(ActiveOrHistoricCurrencyAndAmount value) {
        this.orgnlInstdAmt = value;
    }

    public ActiveOrHistoricCurrencyAndAmount getRvsdInstdAmt() {
        return rvsdInstdAmt;
    }

    public void setRvsdInstdAmt(ActiveOrHistoricCurrencyAndAmount value) {
        this.rvsdInstdAmt = value;
    }

    public ChargeBearerType1Code getChrgBr() {
        return chrgBr;
    }

    public void setChrgBr(ChargeBearerType1Code value) {
        this.chrgBr = value;
    }

    // Created lazily and returned live, so reasons are added through this list. Several reasons
    // marshal as repeated RvslRsnInf elements.
    public List<ReversalReasonInformation6> getRvslRsnInf() {
        if (rvslRsnInf == null) {
            rvslRsnInf = new ArrayList<ReversalReasonInformation6>();
        }
        return this.rvslRsnInf;
    }

    public OriginalTransactionReference13 getOrgnlTxRef() {
        return orgnlTxRef;
    }

    public void setOrgnlTxRef(OriginalTransactionReference13 value) {
        this.orgnlTxRef = value;
    }

}
