/*
 * One status reason entry whose only mapped content is Rsn. Reading a code takes getRsn().getCd(),
 * and getRsn is null if Rsn was not sent.
 */
package com.dormevo.sepa.resp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusReasonInformation8", propOrder = {
    "rsn"
})
public class StatusReasonInformation8 {

    @XmlElement(name = "Rsn")
    protected StatusReason6Choice rsn;

    public StatusReason6Choice getRsn() {
        return rsn;
    }

}
