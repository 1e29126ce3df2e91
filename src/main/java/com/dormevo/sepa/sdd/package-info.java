/**
 * Puts every element of this package's classes, children included, in the pain.008.001.02
 * namespace.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.008.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dormevo.sepa.sdd;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
