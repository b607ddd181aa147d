/*
 * Holds the separator text and its increment for line numbering, read from and written back as a
 * text:linenumbering-separator element. Its parsing constructor is package-private and is called
 * by LineNumberingConfiguration when it meets that element, and it leaves the shared reader on the
 * separator's end tag.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class LineNumberingSeparator {

	private String text;
	/**
	 * -1 means there was no increment attribute; toString writes the attribute only for zero or
	 * more.
	 */
	private int increment = -1;

	public LineNumberingSeparator() {

	}

	LineNumberingSeparator(InternalXMLStreamReader parser) throws XMLStreamException {
		readElement(parser);
	}

	private void readElement(InternalXMLStreamReader parser) throws XMLStreamException {
		String strIncrement = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "increment");

		if (strIncrement != null && strIncrement.length() > 0) {
			increment = Util.parseInteger(strIncrement);
		}

		// The text content is read first. The loop below then advances until the reader is on this
		// element's end tag, which is the position the calling configuration parser expects.
		text = parser.get().getElementText();

		while (!parser.get().isEndElement() || parser.get().getLocalName() == null || parser.get().getNamespaceURI() == null || !parser.get().getLocalName().equals("linenumbering-separator") || !parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			parser.get().next();
		}
	}

	public LineNumberingSeparator clone() {
		LineNumberingSeparator copy = new LineNumberingSeparator();
		copy.text = this.text;
		copy.increment = this.increment;

		return copy;
	}

	public String toString() {
		String tempXml = "<text:linenumbering-separator";

		if (increment >= 0) {
			tempXml += " text:increment=\"" + increment + "\"";
		}

		tempXml += ">";

		// A null text yields an empty element with only the opening and closing tags.
		if (text != null) {
			tempXml += Util.encodeEscapeCharacters(text);
		}

		tempXml += "</text:linenumbering-separator>";

		return tempXml;
	}

	/**
	 * Returns the text of the separator that is placed between the number and the line text.
	 */
	public String getText() {
		return text;
	}

	public void setText(String value) {
		this.text = value;
	}

	/**
	 * Returns the value of the increment attribute value.
	 */
	public int getIncrement() {
		return increment;
	}

	public void setIncrement(int value) {
		this.increment = value;
	}

}
