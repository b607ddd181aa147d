/*
 * Models an ODF text:page-variable-get field with an optional style:num-format, a
 * style:num-letter-sync flag and a text value. The reader constructor reads both attributes while
 * the reader is on the start tag, then reads the text. It leaves the reader on the matching end
 * tag. copy() and clone() duplicate the three fields, and toString() writes them back, leaving out
 * a null format and a false flag.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class PageVariableGetField extends Field {

	private String numberFormat;
	/**
	 * Stays false unless the attribute is present and parses as true, and only true is written
	 * out.
	 */
	private boolean enableLetterSynchronization;
	private String value;

	@Override
	public IParagraphContent clone() {
		return copy();
	}
	
	public PageVariableGetField() {

	}
	
	public PageVariableGetField(InternalXMLStreamReader reader) throws XMLStreamException {
		numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");

		String numLetterSyncString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-letter-sync");

		// An empty or missing attribute keeps the flag false.
		if (numLetterSyncString != null && numLetterSyncString.length() > 0) {
			enableLetterSynchronization = Util.parseBoolean(numLetterSyncString);
		}
		
		// Both attributes are read before this call, while the reader still sits on the start tag.
		value = reader.get().getElementText();
		
		// Steps forward to the closing page-variable-get tag in the text namespace, so parsing
		// continues after this field.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || 
			   !reader.get().getLocalName().equals("page-variable-get") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// Returns a new empty list on each call, because the field has no children.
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
	public PageVariableGetField copy() {
		// The parent is not copied, so attach the copy with setParent.
		PageVariableGetField copy = new PageVariableGetField();

		copy.enableLetterSynchronization = enableLetterSynchronization;
		copy.numberFormat = numberFormat;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String xml = "";

		if (numberFormat != null) {
			xml += " " + "style:num-format" + "=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}
		
		// The tag name is placed in front of the num-format attribute built above, and the sync
		// flag follows. For example, format "1", flag true and value "3" give
		// <text:page-variable-get style:num-format="1"
		// style:num-letter-sync="true">3</text:page-variable-get>.
		xml = "<text:page-variable-get" + xml;

		if (enableLetterSynchronization) {
			xml += " " + "style:num-letter-sync" + "=\"" + "true" + "\"";
		}
		
		xml += ">";
			
		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);		
		}
		
		xml += "</text:page-variable-get>";
		
		return xml;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public boolean isEnableLetterSynchronization() {
		return enableLetterSynchronization;
	}

	public void setEnableLetterSynchronization(boolean enableLetterSynchronization) {
		this.enableLetterSynchronization = enableLetterSynchronization;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
