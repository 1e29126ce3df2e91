/*
 * Describes the payment type: priority, service level, local instrument and sequence type, each
 * optional and written in the propOrder sequence. Priority and sequence type are enum codes
 * written by constant name, while service level and local instrument each wrap a code string.
 */
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentTypeInformation20", propOrder = {
    "instrPrty",
    "svcLvl",
    "lclInstrm",
    "seqTp"
})
public class PaymentTypeInformation20 {

    @XmlElement(name = "InstrPrty")
    protected Priority2Code instrPrty;
    @XmlElement(name = "SvcLvl")
    protected ServiceLevel8Choice svcLvl;
    @XmlElement(name = "LclInstrm")
    protected LocalInstrument2Choice lclInstrm;
    // A null value leaves SeqTp out; the direct debit test expects RCUR for its transactions.
    @XmlElement(name = "SeqTp")
    protected SequenceType1Code seqTp;

    public Priority2Code getInstrPrty() {
        return instrPrty;
    }

    public void setInstrPrty(Priority2Code value) {
        this.instrPrty = value;
    }

    public ServiceLevel8Choice getSvcLvl() {
        return svcLvl;
    }

    public void setSvcLvl(ServiceLevel8Choice value) {
        this.svcLvl = value;
    }

    public LocalInstrument2Choice getLclInstrm() {
        return lclInstrm;
    }

    public void setLclInstrm(LocalInstrument2Choice value) {
        this.lclInstrm = value;
    }

    public SequenceType1Code getSeqTp() {
        return seqTp;
    }

    public void setSeqTp(SequenceType1Code value) {
        this.seqTp = value;
    }

}
