/**
 * Puts every element of this package in the pain.001.001.03 namespace, children included, because
 * elementFormDefault is QUALIFIED.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03", elementFormDefault = XmlNsForm.QUALIFIED)
package com.dormevo.sepa.sct;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
