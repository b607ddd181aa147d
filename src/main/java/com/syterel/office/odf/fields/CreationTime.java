/*
 * Represents a text:creation-time field by its data style name, time value, fixed flag and element
 * text. The reader constructor fills these from the start tag and body, then leaves the stream on
 * the closing tag. toString writes them back, skipping null strings and a false flag, in the order
 * style, time value, fixed. Copies share every value except the parent.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class CreationTime extends Field {

	/**
	 * Kept as the raw text:time-value string; nothing here parses or checks it.
	 */
	private String timeValue;
	/**
	 * Data style name from the style namespace, written back as style:data-style-name.
	 */
	private String style;
	private boolean fixed;
	private String value;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public CreationTime() {

	}

	/**
	 * Expects the reader on the text:creation-time start tag, because the attributes are read from
	 * the current event.
	 */
	public CreationTime(InternalXMLStreamReader reader) throws XMLStreamException {
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		timeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "time-value");
		String fixedValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		// Absent or empty fixed text keeps fixed at false.
		if (fixedValue != null && fixedValue.length() > 0) {
			fixed = Util.parseBoolean(fixedValue);
		}

		// The body text is stored unchanged as value.
		value = reader.get().getElementText();

		// Moves to the matching text:creation-time end tag so parsing continues after the field.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null
				&& reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("creation-time")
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
	public CreationTime copy() {
		// The new instance takes the time value, flag, style and text, but not the parent.
		CreationTime copy = new CreationTime();
		copy.timeValue = this.timeValue;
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

		if (timeValue != null) {
			result += " text:time-value=\"" + Util.encodeEscapeCharacters(timeValue) + "\"";
		}

		if (fixed) {
			result += " text:fixed=\"true\"";
		}

		// Example: timeValue "T1" and fixed false give <text:creation-time text:time-value="T1">,
		// with no style or fixed attribute.
		result = "<text:creation-time" + result + ">";

		if (value != null) {
			result += Util.encodeEscapeCharacters(value);
		}

		result += "</text:creation-time>";

		return result;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getTimeValue() {
		return timeValue;
	}

	public void setTimeValue(String timeValue) {
		this.timeValue = timeValue;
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
