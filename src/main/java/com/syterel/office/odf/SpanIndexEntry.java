/*
 * Models a text:index-entry-span used in index and table-of-contents entry templates, which is
 * literal text with an optional style name. The package-private constructor reads it from the
 * stream, and toString serializes it, escaping both values.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class SpanIndexEntry implements IIllustrationIndexEntryTemplateContent, ITableOfContentsEntryTemplateContent {

	private String style;

	private String text;

	public SpanIndexEntry() {

	}

	SpanIndexEntry(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	/**
	 * Keeps text:style-name and the text content. The reader is moved to the closing index-entry-span
	 * element, so any nested elements are skipped.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {

		this.style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");

		StringBuilder sb = new StringBuilder();

		// Text may arrive in several character events, so each event is appended to the buffer.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("index-entry-span") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			if (reader.get().isCharacters()) {
				sb.append(reader.get().getText());
			}

			reader.get().next();
		}

		// An empty span stores null, so toString writes it back as a self-closing element.
		this.text = (sb.length() > 0) ? sb.toString() : null;
	}

	public SpanIndexEntry clone() {
		SpanIndexEntry copy = new SpanIndexEntry();

		copy.style = this.style;
		copy.text = this.text;

		return copy;
	}

	public String toString() {
		// With style "Bold" and text "Page", this gives <text:index-entry-span
		// text:style-name="Bold">Page</text:index-entry-span>.
		return "<text:index-entry-span" + ((style != null) ? " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"" : "")
				+ ((text != null) ? ">" + Util.encodeEscapeCharacters(text) + "</text:index-entry-span>" : "/>");
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
