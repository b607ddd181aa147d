/*
 * Holds the outline level and the style names of one index source styles element. The reader
 * constructor fills them from XML, clone copies them and toString writes them back in the order
 * they were read. An outline level of -1 means the attribute was absent.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * A text:index-source-styles element: the paragraph styles whose paragraphs go into an index at
 * the given outline level. Each style is one text:index-source-style child.
 */
public class IndexSourceStyles
{
	/**
	 * -1 stands for no text:outline-level. toString writes the attribute only for 0 and above, so
	 * a missing level stays missing after a round trip.
	 */
	private int outlineLevel;
	/**
	 * Kept in document order, with duplicates kept as read.
	 */
	private List<String> styleNames;
	
	public IndexSourceStyles()
	{
		this.styleNames = new ArrayList<String>();
		this.outlineLevel = -1;
	}
	
	IndexSourceStyles(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		this.styleNames = new ArrayList<String>();
		this.outlineLevel = -1;
		
		readFrom(xmlReader);
	}
	
	/**
	 * Expects the reader on the text:index-source-styles start element and leaves it on the
	 * matching end element. Style names are kept in document order.
	 */
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// Read before the loop, while the start element is still the current event.
		String outlineLevelString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "outline-level");
		
		if (outlineLevelString != null && outlineLevelString.length() > 0)
		{
			outlineLevel = Util.parseInteger(outlineLevelString);
		}
		
		while (true)
		{
			// The loop starts on the text:index-source-styles start tag itself, which this check
			// passes over because the local name differs. A text:index-source-style without
			// style-name is dropped, so it is not written back.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-source-style") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				String styleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
				
				if (styleName != null)
				{
					styleNames.add(styleName);
				}
			}
			
			// The loop stops on this end tag without stepping past it, so the caller's next call
			// to next() moves beyond the element.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-source-styles") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	public IndexSourceStyles clone()
	{
		IndexSourceStyles copy = new IndexSourceStyles();
		
		copy.outlineLevel = outlineLevel;
		// The copy gets its own list, so adding to or removing from one list leaves the other
		// unchanged. The strings are shared because Java strings are immutable.
		copy.styleNames.addAll(styleNames);
		
		return copy;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:index-source-styles");
		
		if (outlineLevel >= 0)
		{
			builder.append(" text:outline-level=\"");
			builder.append(outlineLevel);
			builder.append("\"");
		}
		
		builder.append(">");
		
		for (int i = 0; i < styleNames.size(); i++)
		{
			builder.append("<text:index-source-style text:style-name=\"");
			builder.append(Util.encodeEscapeCharacters(styleNames.get(i)));
			builder.append("\"/>");
		}
		
		builder.append("</text:index-source-styles>");
		
		return builder.toString();
	}
}
