package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field for a text:image-count element. value is kept as the displayed string, not as a parsed
 * number.
 */
public class ImageCount extends Field {

	private String numberFormat;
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

	public ImageCount() {

	}

	public ImageCount(InternalXMLStreamReader reader) throws XMLStreamException {
		// num-format is looked up in the style namespace although the element is in the text
		// namespace. toString writes it with the style: prefix to match.
		numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");
		value = reader.get().getElementText();

		// Advances to the closing text:image-count tag so the caller resumes after this element.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("image-count")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public ImageCount clone_2() {
		// All clone paths end here. The parent is not copied.
		ImageCount element = new ImageCount();
		element.numberFormat = this.numberFormat;
		element.value = this.value;
		return element;
	}

	@Override
	public String toString() {
		String tag = "";

		// Written only when non-null; an empty string still produces the attribute.
		if (numberFormat != null) {
			tag += " style:num-format=" + "\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}

		tag = "<text:image-count" + tag + ">";

		if (value != null) {
			tag += Util.encodeEscapeCharacters(value);
		}

		tag += "</text:image-count>";

		return tag;
	}

	/**
	 * Gets an String instance containing the style:num-format attribute.
	 *
	 * @return an String instance containing the style:num-format attribute.
	 */
	public String getNumberFormat() {
		return numberFormat;
	}

	/**
	 * Sets the style:num-format attribute.
	 *
	 * @param value an String instance containing the style:num-format attribute.
	 */
	public void setNumberFormat(String value) {
		this.numberFormat = value;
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
}
