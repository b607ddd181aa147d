/*
 * Represents a style:map rule. The reading constructor copies the condition, applied style name
 * and base cell address as raw strings and skips to the map end tag, and toString writes them back
 * as a self-closing style:map element. SectionStyle stores these in its styleMappings list and
 * clones each one when it is copied.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class StyleMapping {
	private String condition;
	private String appliedStyle;
	private String baseCellAddress;

	public StyleMapping() {
	}

	StyleMapping(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}

	/**
	 * Unlike the other readers here, no empty-string check is applied, so an attribute that is
	 * present but empty is kept and later written back as an empty value.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {
		this.condition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "condition");
		this.appliedStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "apply-style-name");
		this.baseCellAddress = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "base-cell-address");

		// Stops on the map end tag without advancing, leaving that event current for the caller's
		// loop.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public StyleMapping clone() {
		StyleMapping copy = new StyleMapping();
		copy.appliedStyle = this.appliedStyle;
		copy.baseCellAddress = this.baseCellAddress;
		copy.condition = this.condition;

		return copy;
	}

	@Override
	public String toString() {
		// Each non-null field is escaped with Util.encodeEscapeCharacters and appended in a fixed
		// order.
		String value = "";

		if (condition != null) {
			value += " style:condition=\"" + Util.encodeEscapeCharacters(condition) + "\"";
		}

		if (appliedStyle != null) {
			value += " style:apply-style-name=\"" + Util.encodeEscapeCharacters(appliedStyle) + "\"";
		}

		if (baseCellAddress != null) {
			value += " style:base-cell-address=\"" + Util.encodeEscapeCharacters(baseCellAddress) + "\"";
		}

		return "<style:map" + value + "/>";
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getAppliedStyle() {
		return appliedStyle;
	}

	public void setAppliedStyle(String appliedStyle) {
		this.appliedStyle = appliedStyle;
	}

	public String getBaseCellAddress() {
		return baseCellAddress;
	}

	public void setBaseCellAddress(String baseCellAddress) {
		this.baseCellAddress = baseCellAddress;
	}
}
