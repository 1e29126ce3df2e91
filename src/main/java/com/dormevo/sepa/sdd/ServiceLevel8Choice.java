/*
 * Wraps an optional service level code as the Cd element; it binds the same way as the local
 * instrument code but sits under SvcLvl.
 */
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceLevel8Choice", propOrder = {
    "cd"
})
public class ServiceLevel8Choice {

    @XmlElement(name = "Cd")
    protected String cd;

    public String getCd() {
        return cd;
    }

    public void setCd(String value) {
        this.cd = value;
    }

}
