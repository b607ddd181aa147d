package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field for a text:initial-creator element. Only a true fixed flag is written, so the default
 * false round-trips without an attribute.
 */
public class InitialCreator extends Field {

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

	public InitialCreator() {

	}

	public InitialCreator(InternalXMLStreamReader reader) throws XMLStreamException {
		String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		// An absent or empty fixed attribute leaves fixed false.
		if (fixedString != null && fixedString.length() > 0) {
			fixed = Util.parseBoolean(fixedString);
		}

		value = reader.get().getElementText();

		// Advances to the closing text:initial-creator tag so the caller resumes after this
		// element.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("initial-creator")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public InitialCreator clone_2() {
		// All clone paths end here. The parent is not copied.
		InitialCreator element = new InitialCreator();
		element.fixed = this.fixed;
		element.value = this.value;
		return element;
	}

	@Override
	public String toString() {
		String tag = "";

		if (fixed) {
			tag += " text:fixed=\"true\"";
		}

		tag = "<text:initial-creator" + tag + ">";

		// A null value and an empty one give the same empty element.
		if (value != null) {
			tag += Util.encodeEscapeCharacters(value);
		}

		tag += "</text:initial-creator>";

		return tag;
	}

	/**
	 * Gets an boolean instance containing the text:fixed attribute.
	 *
	 * @return an boolean instance containing the text:fixed attribute.
	 */
	public boolean isFixed() {
		return fixed;
	}

	/**
	 * Sets the text:fixed attribute.
	 *
	 * @param value an boolean instance containing the text:fixed attribute.
	 */
	public void setFixed(boolean value) {
		this.fixed = value;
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
