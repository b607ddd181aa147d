package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

/**
 * Represents a text:index-entry-link-start element in a table-of-contents entry template: it marks
 * the start of a hyperlink around the entry. Only its style name is kept.
 */
public class HyperlinkStartIndexEntry implements ITableOfContentsEntryTemplateContent
{
	private String style;
	
	public HyperlinkStartIndexEntry()
	{
		
	}
	
	HyperlinkStartIndexEntry(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}

	/**
	 * Reads style-name from the start element, then skips ahead to the matching end tag so the
	 * caller resumes after this element.
	 */
	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("index-entry-link-start") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")))
		{
			reader.get().next();
		}
	}

	@Override
	public HyperlinkStartIndexEntry clone()
	{
		HyperlinkStartIndexEntry entry = new HyperlinkStartIndexEntry();
		entry.style = style;
		
		return entry;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:index-entry-link-start");
		
		// A null style drops the attribute and writes a bare self-closing tag.
		if (style != null)
		{
			builder.append(" text:style-name=\"");
			builder.append(Util.encodeEscapeCharacters(style));
			builder.append("\"");
		}
		
		builder.append("/>");
		
		return builder.toString();
	}
}
