package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field for a text:modification-time element. timeValue and value are kept as raw strings and
 * never parsed as times, so their formats are not checked here. toString writes attributes in the
 * order data-style-name, time-value, fixed.
 */
public class ModificationTime extends Field {

	private String style;
	private String timeValue;
	private boolean fixed;
	private String value;

	@Override
	public IParagraphContent clone_3() {
		return this.clone_2();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.clone_2();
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

	public ModificationTime() {

	}

	public ModificationTime(InternalXMLStreamReader reader) throws XMLStreamException {
		// data-style-name is looked up in the style namespace, while time-value and fixed are in
		// the text namespace. toString uses the matching prefixes.
		style = reader.get()
				.getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		timeValue = reader.get()
				.getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "time-value");

		String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		// An absent or empty fixed attribute leaves fixed false.
		if (fixedString != null && fixedString.length() > 0) {
			fixed = Util.parseBoolean(fixedString);
		}

		value = reader.get().getElementText();

		// Advances to the closing text:modification-time tag so the caller resumes after this
		// element. If the reader already sits on that tag, nothing is skipped.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("modification-time")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public ModificationTime clone_2() {
		// All clone paths end here, so a new field must be copied here. The parent is not copied.
		ModificationTime element = new ModificationTime();
		element.timeValue = this.timeValue;
		element.fixed = this.fixed;
		element.style = this.style;
		element.value = this.value;
		return element;
	}

	@Override
	public String toString() {
		String tag = "";

		// Null attributes are omitted, but an empty string is still written as an empty attribute.
		if (style != null) {
			tag += " style:data-style-name=" + "\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (timeValue != null) {
			tag += " text:time-value=" + "\"" + Util.encodeEscapeCharacters(timeValue) + "\"";
		}

		if (fixed) {
			tag += " text:fixed=\"true\"";
		}

		tag = "<text:modification-time" + tag + ">";

		// A null value and an empty one give the same empty element.
		if (value != null) {
			tag += Util.encodeEscapeCharacters(value);
		}

		tag += "</text:modification-time>";

		return tag;
	}

	/**
	 * Gets an String instance containing the style attribute of the text Field.
	 *
	 * @return an String instance containing the style attribute of the text Field.
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * Sets the style attribute of the text Field.
	 *
	 * @param value a String instance containing the style attribute of the text Field.
	 */
	public void setStyle(String value) {
		this.style = value;
	}

	/**
	 * Gets an String instance containing the time-value attribute.
	 *
	 * @return an String instance containing the time-value attribute.
	 */
	public String getTimeValue() {
		return timeValue;
	}

	/**
	 * Sets the time-value attribute.
	 *
	 * @param value an String instance containing the time-value attribute.
	 */
	public void setTimeValue(String value) {
		this.timeValue = value;
	}

	/**
	 * Gets an String instance containing the value.
	 *
	 * @return an String instance containing the value.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 *
	 * @param value an String instance containing the value.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets an Boolean instance containing the fixed style of the text Field.
	 *
	 * @return an Boolean instance containing the fixed style of the text Field.
	 */
	public boolean isFixed() {
		return fixed;
	}

	/**
	 * Sets the fixed style of the text Field.
	 *
	 * @param value an Boolean instance containing the fixed style of the text Field.
	 */
	public void setFixed(boolean value) {
		this.fixed = value;
	}
}
