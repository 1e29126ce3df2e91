/*
 * Models the root content of a customer payment reversal message. It holds a group header, the
 * original group information and any number of per-payment reversal blocks, which JAXB writes in
 * that order. Fields are bound directly, so the getters and setters are plain accessors with no
 * checks.
 */
package com.dormevo.sepa.rev;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerPaymentReversalV02", propOrder = {
    "grpHdr",
    "orgnlGrpInf",
    "orgnlPmtInfAndRvsl"
})
public class CustomerPaymentReversalV02 {

    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader40 grpHdr;
    @XmlElement(name = "OrgnlGrpInf", required = true)
    protected OriginalGroupInformation22 orgnlGrpInf;
    @XmlElement(name = "OrgnlPmtInfAndRvsl")
    protected List<OriginalPaymentInformation2> orgnlPmtInfAndRvsl;

    public GroupHeader40 getGrpHdr() {
        return grpHdr;
    }

    public void setGrpHdr(GroupHeader40 value) {
        this.grpHdr = value;
    }

    public OriginalGroupInformation22 getOrgnlGrpInf() {
        return orgnlGrpInf;
    }

    public void setOrgnlGrpInf(OriginalGroupInformation22 value) {
        this.orgnlGrpInf = value;
    }

    // Creates the list on the first call and returns the live list, so callers add reversal blocks
    // to it directly. There is no setter, and the field stays null until this method or
    // unmarshalling fills it.
    public List<OriginalPaymentInformation2> getOrgnlPmtInfAndRvsl() {
        if (orgnlPmtInfAndRvsl == null) {
            orgnlPmtInfAndRvsl = new ArrayList<OriginalPaymentInformation2>();
        }
        return this.orgnlPmtInfAndRvsl;
    }

}
