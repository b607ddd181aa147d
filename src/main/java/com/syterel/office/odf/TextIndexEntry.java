/*
 * Models the index-entry-text element of an index entry template, which carries only an optional
 * style name. The stream constructor reads the style attribute, then advances the shared reader
 * until it is positioned on this element's own end tag, where the caller resumes. clone copies the
 * style. toString writes the element back as a self-closing tag and omits the attribute when no
 * style is set.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class TextIndexEntry implements IIllustrationIndexEntryTemplateContent, ITableOfContentsEntryTemplateContent
{
	private String style;
	
	public TextIndexEntry()
	{
		
	}
	
	TextIndexEntry(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}

	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		
		// Advances until the current event is the end tag of index-entry-text in the text
		// namespace, skipping anything nested; the null checks keep equals from being called on a
		// missing name or namespace.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("index-entry-text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")))
		{
			reader.get().next();
		}
	}

	@Override
	public TextIndexEntry clone()
	{
		TextIndexEntry textIndexEntry = new TextIndexEntry();
		textIndexEntry.style = style;
		
		return textIndexEntry;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:index-entry-text");
		
		if (style != null)
		{
			builder.append(" text:style-name=\"");
			// The style is escaped before it goes inside the quoted attribute value.
			builder.append(Util.encodeEscapeCharacters(style));
			builder.append("\"");
		}
		
		builder.append("/>");
		
		return builder.toString();
	}
	
	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}
}
