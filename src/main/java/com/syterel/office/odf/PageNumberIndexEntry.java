/*
 * Represents a text:index-entry-page-number template entry that can appear in both illustration
 * index and table of contents templates. It carries only an optional style name, which is read
 * from the stream, copied by clone and written back by toString as a self-closing tag.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class PageNumberIndexEntry implements IIllustrationIndexEntryTemplateContent, ITableOfContentsEntryTemplateContent {

	private String style;

	public PageNumberIndexEntry() {

	}

	PageNumberIndexEntry(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");

		// Skips any content until the element's own end tag is current, and leaves the reader
		// there for the caller.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
				.equals("index-entry-page-number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
			reader.get().next();
		}
	}

	@Override
	public PageNumberIndexEntry clone() {
		PageNumberIndexEntry cloned = new PageNumberIndexEntry();
		cloned.style = style;

		return cloned;
	}

	@Override
	public String toString() {
		return "<text:index-entry-page-number" + (style != null ? " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"" : "") + "/>";
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
