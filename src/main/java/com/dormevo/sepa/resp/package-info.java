/**
 * Puts this package's JAXB-bound elements in the pain.002.001.03 namespace, with each element name
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dormevo.sepa.resp;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
