/*
 * Reads a text:table-count field, keeping its number format and displayed count as strings, and
 * writes them back as XML.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a text:table-count element, the number of tables in the document; the format attribute
 * lives in the style namespace.
 */
public class TableCount extends Field {

	private String numberFormat;
	/**
	 * The count as displayed in the document, kept as text and never computed here.
	 */
	private String value;

	public TableCount() {

	}
	
	public TableCount(InternalXMLStreamReader reader) throws XMLStreamException {
		numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");

		value = reader.get().getElementText();
		
		// Steps forward until the reader is on an end tag whose local name is table-count in the
		// text namespace. The check needs both, so a same-named end tag in another namespace does
		// not stop it.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || 
			   !reader.get().getLocalName().equals("table-count") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// Returns a new empty list per call; the count has no child content.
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
	public TableCount clone() {
		TableCount copy = new TableCount();

		copy.numberFormat = numberFormat;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String xml = "<text:table-count";

		// Without a format, only the value is written between the tags.
		if (numberFormat != null) {
			xml += " style:num-format=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}

		xml += ">";
		
		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);
		}
		
		xml += "</text:table-count>";
		
		return xml;
	}
}
