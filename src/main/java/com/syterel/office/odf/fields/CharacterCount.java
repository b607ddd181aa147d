/*
 * Represents a text:character-count field by its number format and displayed text. The reader
 * constructor takes style:num-format and the element text, then moves the stream to the closing
 * tag. toString writes both back escaped, leaving out the format when it is null.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class CharacterCount extends Field {

	private String value;
	/**
	 * Kept exactly as read, so an empty attribute stays empty and comes back as
	 * style:num-format=""; only null omits it.
	 */
	private String numberFormat;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public CharacterCount() {

	}

	/**
	 * Must be called with the reader on the text:character-count start tag, since the attribute is
	 * read from the current event.
	 */
	public CharacterCount(InternalXMLStreamReader reader) throws XMLStreamException {
		numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");

		value = reader.get().getElementText();

		// Moves to this element's end tag so parsing continues with whatever follows the field.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null
				&& reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("character-count")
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
	public CharacterCount copy() {
		// The parent is not copied; only the format and text move to the new instance.
		CharacterCount copy = new CharacterCount();
		copy.numberFormat = this.numberFormat;
		copy.value = this.value;

		return copy;
	}

	@Override
	public String toString() {
		// Example: format "1" and value "42" give <text:character-count
		// style:num-format="1">42</text:character-count>.
		String result = "<text:character-count";

		if (numberFormat != null) {
			result += " style:num-format=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}

		result += ">";

		if (value != null) {
			result += Util.encodeEscapeCharacters(value);
		}

		result += "</text:character-count>";

		return result;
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

	@Override
	public IParagraphContent copyAsParagraphContent() {
		return copy();
	}

}
