/*
 * Describes the mandate behind one direct debit: its id, signing date, the amendment flag with its
 * details, and a final collection date. Each element is optional and written in the propOrder
 * sequence. A field left null writes no element, which is why the unamended direct debit test
 * finds no AmdmntInd.
 */
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MandateRelatedInformation6", propOrder = {
    "mndtId",
    "dtOfSgntr",
    "amdmntInd",
    "amdmntInfDtls",
    "fnlColltnDt"
})
public class MandateRelatedInformation6 {

    @XmlElement(name = "MndtId")
    protected String mndtId;
    // A date-only type: the amended test expects 2025-03-01 with no time part.
    @XmlElement(name = "DtOfSgntr")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dtOfSgntr;
    // A Boolean rather than a boolean, so that null can leave the element out; isAmdmntInd may
    // therefore return null, and unboxing that into a boolean throws NullPointerException.
    @XmlElement(name = "AmdmntInd")
    protected Boolean amdmntInd;
    @XmlElement(name = "AmdmntInfDtls")
    protected AmendmentInformationDetails6 amdmntInfDtls;
    @XmlElement(name = "FnlColltnDt")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar fnlColltnDt;

    public String getMndtId() {
        return mndtId;
    }

    public void setMndtId(String value) {
        this.mndtId = value;
    }

    public XMLGregorianCalendar getDtOfSgntr() {
        return dtOfSgntr;
    }

    public void setDtOfSgntr(XMLGregorianCalendar value) {
        this.dtOfSgntr = value;
    }

    public Boolean isAmdmntInd() {
        return amdmntInd;
    }

    public void setAmdmntInd(Boolean value) {
        this.amdmntInd = value;
    }

    public AmendmentInformationDetails6 getAmdmntInfDtls() {
        return amdmntInfDtls;
    }

    public void setAmdmntInfDtls(AmendmentInformationDetails6 value) {
        this.amdmntInfDtls = value;
    }

    public XMLGregorianCalendar getFnlColltnDt() {
        return fnlColltnDt;
    }

    public void setFnlColltnDt(XMLGregorianCalendar value) {
        this.fnlColltnDt = value;
    }

}
