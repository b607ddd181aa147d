package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field for a text:hidden-text element. condition and text are written only when non-null, and
 * is-hidden only when true. The element body holds value.
 */
public class HiddenText extends Field {

	private boolean hidden;
	private String text;
	private String condition;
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

	public HiddenText() {

	}

	public HiddenText(InternalXMLStreamReader reader) throws XMLStreamException {
		this.condition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "condition");
		// Reads the same text:string-value name that toString writes, so both must change together
		// to keep round-tripping. Files written with the older text:String-value name are still read.
		this.text = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "string-value");
		if (this.text == null) {
			this.text = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "String-value");
		}

		String isHiddenString = reader.get()
				.getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "is-hidden");

		// An absent or empty is-hidden leaves hidden false.
		if (isHiddenString != null && isHiddenString.length() > 0) {
			hidden = Util.parseBoolean(isHiddenString);
		}

		value = reader.get().getElementText();

		// Advances to this element's own closing text:hidden-text tag so the caller resumes after
		// it. If the reader already sits on that tag, nothing is skipped.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("hidden-text")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public HiddenText clone_2() {
		// All clone paths end here, so a new field must be copied here. The parent is not copied;
		// the copy stays detached until given one.
		HiddenText element = new HiddenText();
		element.condition = this.condition;
		element.hidden = this.hidden;
		element.text = this.text;
		element.value = this.value;
		return element;
	}

	@Override
	public String toString() {
		String tag = "";

		// Attribute values go through the same escaping as the body text.
		if (condition != null) {
			tag += " text:condition=" + "\"" + Util.encodeEscapeCharacters(condition) + "\"";
		}

		if (text != null) {
			tag += " text:string-value=" + "\"" + Util.encodeEscapeCharacters(text) + "\"";
		}

		if (hidden) {
			tag += " text:is-hidden=\"true\"";
		}

		tag = "<text:hidden-text" + tag + ">";

		// A null value and an empty one give the same empty element.
		if (value != null) {
			tag += Util.encodeEscapeCharacters(value);
		}

		tag += "</text:hidden-text>";

		return tag;
	}

	/**
	 * Gets an Boolean instance containing the text Field hidden style attribute.
	 *
	 * @return an Boolean instance containing the text Field hidden style attribute.
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Sets the text Field hidden style attribute.
	 *
	 * @param value an Boolean instance containing the text Field hidden style attribute.
	 */
	public void setHidden(boolean value) {
		this.hidden = value;
	}

	/**
	 * Gets an String instance containing the text:string-value attribute.
	 *
	 * @return an String instance containing the text:string-value attribute.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the text:string-value attribute.
	 *
	 * @param value an String instance containing the text:string-value attribute.
	 */
	public void setText(String value) {
		this.text = value;
	}

	/**
	 * Gets an String instance containing the hidden text condition.
	 *
	 * @return an String instance containing the hidden text condition.
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * Sets the hidden text condition.
	 *
	 * @param value an String instance containing the hidden text condition.
	 */
	public void setCondition(String value) {
		this.condition = value;
	}

	/**
	 * Gets an String instance containing the value of the hidden text element.
	 *
	 * @return an String instance containing the value of the hidden text element.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the hidden text element.
	 *
	 * @param value an String instance containing the value of the hidden text element.
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
