/*
 * Wraps an optional local instrument code as the Cd element; while cd is null, no Cd element is
 * written.
 */
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalInstrument2Choice", propOrder = {
    "cd"
})
public class LocalInstrument2Choice {

    @XmlElement(name = "Cd")
    protected String cd;

    public String getCd() {
        return cd;
    }

    public void setCd(String value) {
        this.cd = value;
    }

}
