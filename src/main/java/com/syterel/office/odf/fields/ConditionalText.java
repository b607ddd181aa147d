/*
 * Carries a text:conditional-text field: a condition, the strings for its true and false cases, a
 * current-value flag and the displayed text. The reader constructor reads these from the start
 * tag, takes the element text and stops on the closing tag. toString emits only the lowercase
 * attribute names, so a file read with the capitalised spelling is written back in lowercase. The
 * condition is stored and written as given; nothing here evaluates it or picks between the two
 * strings.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class ConditionalText extends Field {

	private String condition;
	private String valueIfTrue;
	private String valueIfFalse;
	/**
	 * Written only when true, so false and an absent attribute produce the same output.
	 */
	private boolean currentValue;
	/**
	 * Element body text, kept apart from valueIfTrue and valueIfFalse.
	 */
	private String value;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public ConditionalText() {

	}

	public ConditionalText(InternalXMLStreamReader reader) throws XMLStreamException {
		// These attribute names are the same ones toString writes, so reading and then writing
		// keeps them. Capitalised names from older saved files are still read.
		condition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "condition");
		valueIfTrue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "string-value-if-true");
		// When both spellings are present the lowercase one wins, because the second lookup runs
		// only on null.
		if (valueIfTrue == null) {
			valueIfTrue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "String-value-if-true");
		}
		valueIfFalse = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "string-value-if-false");
		if (valueIfFalse == null) {
			valueIfFalse = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "String-value-if-false");
		}
		String currentValueAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "current-value");

		// An absent or empty current-value attribute leaves the flag false.
		if (currentValueAttribute != null && currentValueAttribute.length() > 0) {
			currentValue = Util.parseBoolean(currentValueAttribute);
		}

		// The element's text content is stored as value.
		value = reader.get().getElementText();

		// Advances to the matching text:conditional-text end tag so the caller continues after
		// this field.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null
				&& reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("conditional-text")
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
	public ConditionalText copy() {
		// All five values move to the new instance; the parent does not.
		ConditionalText copy = new ConditionalText();
		copy.condition = this.condition;
		copy.currentValue = this.currentValue;
		copy.valueIfTrue = this.valueIfTrue;
		copy.valueIfFalse = this.valueIfFalse;
		copy.value = this.value;

		return copy;
	}

	@Override
	public String toString() {
		// Attributes are gathered first and then wrapped with the tag name, so each optional one
		// can be dropped on its own.
		String result = "";

		if (condition != null) {
			result += " text:condition=\"" + Util.encodeEscapeCharacters(condition) + "\"";
		}

		if (valueIfTrue != null) {
			result += " text:string-value-if-true=\"" + Util.encodeEscapeCharacters(valueIfTrue) + "\"";
		}

		if (valueIfFalse != null) {
			result += " text:string-value-if-false=\"" + Util.encodeEscapeCharacters(valueIfFalse) + "\"";
		}

		// Example: condition "n", valueIfTrue "yes", nothing else set and flag false give
		// <text:conditional-text text:condition="n" text:string-value-if-true="yes"> before the
		// body.
		if (currentValue) {
			result += " text:current-value=\"true\"";
		}

		result = "<text:conditional-text" + result + ">";

		if (value != null) {
			result += Util.encodeEscapeCharacters(value);
		}

		result += "</text:conditional-text>";

		return result;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getValueIfTrue() {
		return valueIfTrue;
	}

	public void setValueIfTrue(String valueIfTrue) {
		this.valueIfTrue = valueIfTrue;
	}

	public String getValueIfFalse() {
		return valueIfFalse;
	}

	public void setValueIfFalse(String valueIfFalse) {
		this.valueIfFalse = valueIfFalse;
	}

	public boolean isCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(boolean currentValue) {
		this.currentValue = currentValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public IParagraphContent copyAsParagraphContent() {
		return copy();
	}

}
