package com.dormevo.sepa.rev;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Klasa Java dla Document complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana wewnątrz tej klasy.
 * 
 * <pre>
 * &lt;complexType name="Document"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CstmrPmtRvsl" type="{urn:iso:std:iso:20022:tech:xsd:pain.007.001.02}CustomerPaymentReversalV02"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "cstmrPmtRvsl"
})
public class Document {

    // The schema requires exactly one CstmrPmtRvsl element. The flag records that rule for schema
    // output and validation, but nothing here stops the field from being null after construction
    // or after a null is set.
    @XmlElement(name = "CstmrPmtRvsl", required = true)
    protected CustomerPaymentReversalV02 cstmrPmtRvsl;

    /**
     * Pobiera wartość właściwości cstmrPmtRvsl.
     * 
     * @return
     *     possible object is
     *     {@link CustomerPaymentReversalV02 }
     *     
     */
    public CustomerPaymentReversalV02 getCstmrPmtRvsl() {
        // Null until it is set or filled by unmarshalling.
        return cstmrPmtRvsl;
    }

    /**
     * Ustawia wartość właściwości cstmrPmtRvsl.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomerPaymentReversalV02 }
     *     
     */
    public void setCstmrPmtRvsl(CustomerPaymentReversalV02 value) {
        // Stores the reference as given, so later changes to the reversal object show through this
        // document.
        this.cstmrPmtRvsl = value;
    }

}
