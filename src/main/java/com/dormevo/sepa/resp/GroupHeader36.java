/*
 * Holds the report's own message identifier from GrpHdr/MsgId. JAXB sets the field directly, and
 * the getter returns null if the element was missing.
 */
package com.dormevo.sepa.resp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupHeader36", propOrder = {
    "msgId"
})
public class GroupHeader36 {

    @XmlElement(name = "MsgId", required = true)
    protected String msgId;

    public String getMsgId() {
        return msgId;
    }

}
