/*
 * Models an ODF text:page-count field with an optional style:num-format attribute and a text
 * value. The reader constructor expects the reader on the start tag, reads both values and leaves
 * the reader on the matching end tag. copy() duplicates the two strings, and toString() writes
 * them back, omitting any that is null.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class PageCount extends Field {

	private String numberFormat;
	private String value;

	@Override
	public IParagraphContent clone() {
		return copy();
	}
	
	public PageCount() {

	}
	
	public PageCount(InternalXMLStreamReader reader) throws XMLStreamException {
		numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");

		// The attribute is taken first, while the reader is still on the start tag.
		value = reader.get().getElementText();
		
		// Moves forward to the closing page-count tag in the text namespace, so the caller
		// continues after this field.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || 
			   !reader.get().getLocalName().equals("page-count") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// A new empty list is returned on every call, because the field has no child content.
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
	public PageCount copy() {
		// The parent is not carried over; call setParent on the copy before placing it in a tree.
		PageCount copy = new PageCount();

		copy.numberFormat = numberFormat;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		// For example, value "12" with no format gives <text:page-count>12</text:page-count>.
		String xml = "<text:page-count";

		if (numberFormat != null) {
			xml += " " + "style:num-format" + "=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}

		xml += ">";
		
		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);
		}
		
		xml += "</text:page-count>";
		
		return xml;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
