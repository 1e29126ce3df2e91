/*
 * Holds the body of a credit transfer initiation for JAXB: one GroupHeader32 followed by a list of
 * PaymentInstructionInformation3. Because of propOrder they are written as GrpHdr then PmtInf, in
 * that order.
 */
package com.dormevo.sepa.sct;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerCreditTransferInitiationV03", propOrder = {
    "grpHdr",
    "pmtInf"
})
public class CustomerCreditTransferInitiationV03 {

    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader32 grpHdr;
    @XmlElement(name = "PmtInf", required = true)
    protected List<PaymentInstructionInformation3> pmtInf;

    public GroupHeader32 getGrpHdr() {
        return grpHdr;
    }

    public void setGrpHdr(GroupHeader32 value) {
        this.grpHdr = value;
    }

    // Creates the list on the first call and returns that same live list afterwards. There is no
    // setter, so instructions are added through this list, and an empty list writes no PmtInf
    // element.
    public List<PaymentInstructionInformation3> getPmtInf() {
        if (pmtInf == null) {
            pmtInf = new ArrayList<PaymentInstructionInformation3>();
        }
        return this.pmtInf;
    }

}
