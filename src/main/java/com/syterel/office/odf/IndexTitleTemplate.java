package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

/**
 * The text:index-title-template of an index source: the title text the index is generated with and
 * the paragraph style of that title.
 */
public class IndexTitleTemplate
{
	private String styleName;
	private String title;
	
	public IndexTitleTemplate()
	{
		
	}
	
	IndexTitleTemplate(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		readFrom(xmlReader);
	}
	
	/**
	 * Expects the reader on the text:index-title-template start element and leaves it on the
	 * matching end element.
	 */
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		styleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		
		// The attribute is read first, because getElementText moves past the start element.
		title = xmlReader.get().getElementText();
		
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-title-template") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	public IndexTitleTemplate clone()
	{
		IndexTitleTemplate copy = new IndexTitleTemplate();
		
		copy.styleName = styleName;
		copy.title = title;
		
		return copy;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:index-title-template");
		
		if (styleName != null)
		{
			builder.append(" text:style-name=\"");
			builder.append(Util.encodeEscapeCharacters(styleName));
			builder.append("\"");
		}
		
		builder.append(">");
		
		if (title != null)
		{
			builder.append(Util.encodeEscapeCharacters(title));
		}
		
		builder.append("</text:index-title-template>");
		
		return builder.toString();
	}
}
