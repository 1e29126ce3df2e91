/*
 * Group-level part of a status report. It names the original message being answered, by identifier
 * and by message-name identifier, and carries that message's overall status plus any reasons. JAXB
 * sets the fields directly, and grpSts stays null when GrpSts is absent.
 */
package com.dormevo.sepa.resp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OriginalGroupInformation20", propOrder = {
    "orgnlMsgId",
    "orgnlMsgNmId",
    "grpSts",
    "stsRsnInf"
})
public class OriginalGroupInformation20 {

    @XmlElement(name = "OrgnlMsgId", required = true)
    protected String orgnlMsgId;
    @XmlElement(name = "OrgnlMsgNmId", required = true)
    protected String orgnlMsgNmId;
    @XmlElement(name = "GrpSts")
    protected TransactionGroupStatus3Code grpSts;
    @XmlElement(name = "StsRsnInf")
    protected List<StatusReasonInformation8> stsRsnInf;

    public String getOrgnlMsgId() {
        return orgnlMsgId;
    }

    public String getOrgnlMsgNmId() {
        return orgnlMsgNmId;
    }

    public TransactionGroupStatus3Code getGrpSts() {
        return grpSts;
    }

    // Lazily creates an empty list, so callers can loop over the reasons without a null check even
    // when no StsRsnInf was sent.
    public List<StatusReasonInformation8> getStsRsnInf() {
        if (stsRsnInf == null) {
            stsRsnInf = new ArrayList<StatusReasonInformation8>();
        }
        return this.stsRsnInf;
    }

}
