/**
 * Puts this package's JAXB-bound elements in the pain.007.001.02 namespace, with each element name
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.007.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dormevo.sepa.rev;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
