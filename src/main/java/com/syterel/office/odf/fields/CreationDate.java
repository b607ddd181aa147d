/*
 * Represents a text:creation-date field by its data style name, date value, fixed flag and shown
 * text. It is built empty or from a reader on its start tag; the reader path reads the attributes
 * and element text, then advances the stream to the matching end tag. toString writes the element
 * back with only the attributes that are set, in the order style, date value, fixed.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class CreationDate extends Field {

	/**
	 * Raw attribute string; the code here never parses it as a date.
	 */
	private String dateValue;
	/**
	 * Style name stored under the style namespace and written back as style:data-style-name.
	 */
	private String style;
	private boolean fixed;
	private String value;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public CreationDate() {

	}

	/**
	 * The reader must be on the text:creation-date start tag, since the attributes come from the
	 * current event.
	 */
	public CreationDate(InternalXMLStreamReader reader) throws XMLStreamException {
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		dateValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "date-value");
		String fixedValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		// A missing or empty fixed attribute leaves fixed false.
		if (fixedValue != null && fixedValue.length() > 0) {
			fixed = Util.parseBoolean(fixedValue);
		}

		// The element's text content becomes value.
		value = reader.get().getElementText();

		// Walks forward to the text:creation-date end tag so the caller resumes after it.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null
				&& reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("creation-date")
				&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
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
	public CreationDate copy() {
		// All four values are copied; the parent is not.
		CreationDate copy = new CreationDate();
		copy.dateValue = this.dateValue;
		copy.fixed = this.fixed;
		copy.style = this.style;
		copy.value = this.value;

		return copy;
	}

	@Override
	public String toString() {
		String result = "";

		if (style != null) {
			result += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (dateValue != null) {
			result += " text:date-value=\"" + Util.encodeEscapeCharacters(dateValue) + "\"";
		}

		if (fixed) {
			result += " text:fixed=\"true\"";
		}

		// Example: style "D1", dateValue null and fixed true give <text:creation-date
		// style:data-style-name="D1" text:fixed="true">, with no date-value attribute.
		result = "<text:creation-date" + result + ">";

		if (value != null) {
			result += Util.encodeEscapeCharacters(value);
		}

		result += "</text:creation-date>";

		return result;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getDateValue() {
		return dateValue;
	}

	public void setDateValue(String dateValue) {
		this.dateValue = dateValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	@Override
	public IParagraphContent copyAsParagraphContent() {
		return copy();
	}

}
