/*
 * Carries only the sequence type of the original transaction, as the SeqTp element. The value is
 * one of the SequenceType1Code constants, and a null value leaves the element out.
 */
package com.dormevo.sepa.rev;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentTypeInformation22", propOrder = {
    "seqTp"
})
public class PaymentTypeInformation22 {

    @XmlElement(name = "SeqTp")
    protected SequenceType1Code seqTp;

    public SequenceType1Code getSeqTp() {
        return seqTp;
    }

    public void setSeqTp(SequenceType1Code value) {
        this.seqTp = value;
    }

}
