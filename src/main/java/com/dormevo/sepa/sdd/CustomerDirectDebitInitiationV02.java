/*
 * Holds the body of a direct debit initiation: one GroupHeader39 followed by a list of
 * PaymentInstructionInformation4. They are written in that order, as GrpHdr then PmtInf.
 */
package com.dormevo.sepa.sdd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerDirectDebitInitiationV02", propOrder = {
    "grpHdr",
    "pmtInf"
})
public class CustomerDirectDebitInitiationV02 {

    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader39 grpHdr;
    @XmlElement(name = "PmtInf", required = true)
    protected List<PaymentInstructionInformation4> pmtInf;

    public GroupHeader39 getGrpHdr() {
        return grpHdr;
    }

    public void setGrpHdr(GroupHeader39 value) {
        this.grpHdr = value;
    }

    // Creates the list lazily and returns it live. There is no setter, so instructions are added
    // to it, and an empty list writes no PmtInf element.
    public List<PaymentInstructionInformation4> getPmtInf() {
        if (pmtInf == null) {
            pmtInf = new ArrayList<PaymentInstructionInformation4>();
        }
        return this.pmtInf;
    }

}
