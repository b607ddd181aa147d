/*
 * Models an ODF text:page-variable-set field, which holds an active flag, a page adjustment and a
 * text value. The reader constructor runs with the reader on the start tag. It parses the two
 * attributes, reads the text and leaves the reader on the matching end tag. copy() duplicates the
 * three fields, and toString() writes them back. Negative adjustments such as -1 are written here,
 * unlike in PageNumber.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class PageVariableSetField extends Field {

	/**
	 * Only true is written; false adds no attribute.
	 */
	private boolean active;
	private int adjustment = Integer.MIN_VALUE;
	private String value;

	@Override
	public IParagraphContent clone() {
		return copy();
	}
	
	public PageVariableSetField() {

	}
	
	public PageVariableSetField(InternalXMLStreamReader reader) throws XMLStreamException {
		String activeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "active");
		String pageAdjustString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "page-adjust");
		
		if (activeString != null && activeString.length() > 0) {
			active = Util.parseBoolean(activeString);
		}
	
		// A missing or empty attribute leaves the adjustment unset, so nothing is written for it.
		if (pageAdjustString != null && pageAdjustString.length() > 0) {
			adjustment = Util.parseInteger(pageAdjustString);
		}
		
		// Both attributes are read before this call, while the reader is still on the start tag.
		value = reader.get().getElementText();
		
		// Advances to the closing page-variable-set tag in the text namespace, so the caller
		// resumes after this element.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || 
			   !reader.get().getLocalName().equals("page-variable-set") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// A fresh empty list is returned each time, because the field has no child content.
		return new ArrayList<IContentElement>();
	}

	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	@Override
	public PageVariableSetField copy() {
		// The parent is not copied; use setParent on the result.
		PageVariableSetField copy = new PageVariableSetField();

		copy.adjustment = adjustment;
		copy.active = active;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String xml = "";
		
		if (active) {
			xml += " " + "text:active" + "=\"true\"";
		}
		
		// The tag is prepended after the optional active attribute, so page-adjust follows it. For
		// example, active true and adjustment -1 give <text:page-variable-set text:active="true"
		// text:page-adjust="-1">.
		xml = "<text:page-variable-set" + xml;

		// The MIN_VALUE default marks an unset adjustment and is omitted.
		if (adjustment != Integer.MIN_VALUE) {
			xml += " " + "text:page-adjust" + "=\"" + adjustment + "\"";
		}
		
		xml += ">";
		
		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);		
		}
		
		xml += "</text:page-variable-set>";
		
		return xml;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getAdjustment() {
		return adjustment;
	}

	/**
	 * Passing Integer.MIN_VALUE removes page-adjust from the output.
	 */
	public void setAdjustment(int adjustment) {
		this.adjustment = adjustment;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
