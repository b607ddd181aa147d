/*
 * Holds the default paragraph style as paragraph and text property groups that are parsed from an
 * XML stream, deep-copied by clone and serialized by toString. Parsing hands text-properties and
 * paragraph-properties elements in the style namespace to their constructors and stops at the
 * closing default-style element. Anything else is skipped.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultParagraphStyle extends DefaultStyle {
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private TextProperties textProperties = new TextProperties();

	public DefaultParagraphStyle() {
		this.family = StyleFamily.PARAGRAPH;
	}

	/**
	 * A group missing from the input keeps the empty instance from its field initializer, and a
	 * repeated one overwrites the earlier group.
	 */
	DefaultParagraphStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.PARAGRAPH;

		while (true) {
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("text-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				textProperties = new TextProperties(xmlReader);
			} else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("paragraph-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				paragraphProperties = new ParagraphProperties(xmlReader);
			}

			// This end check runs after the dispatch and is the loop's only exit.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("default-style")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public DefaultParagraphStyle clone() {
		DefaultParagraphStyle copy = new DefaultParagraphStyle();
		copy.family = family;
		copy.paragraphProperties = paragraphProperties.clone();
		copy.textProperties = textProperties.clone();
		return copy;
	}

	@Override
	public String toString() {
		String properties = "";

		// Paragraph properties are always written before text properties, whatever the input
		// order, and empty groups are left out.
		String paragraphPropertiesString = paragraphProperties.toString();

		if (!ParagraphProperties.isEmpty(paragraphPropertiesString)) {
			properties += paragraphPropertiesString;
		}

		String textPropertiesString = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesString)) {
			properties += textPropertiesString;
		}

		return super.toString(properties);
	}

	/**
	 * 
	 * @return text properties
	 */
	public TextProperties getTextProperties() {
		// Returns the held object, so changes made through it appear in toString and are not
		// shared with earlier clones.
		return textProperties;
	}

	/**
	 * 
	 * @return paragraph properties
	 */
	public ParagraphProperties getParagraphProperties() {
		return paragraphProperties;
	}
}
