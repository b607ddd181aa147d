/*
 * Holds the annotation text and style of a text:ruby-text element. It reads them from the stream,
 * clones them, and writes them back with both escaped.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class RubyText 
{
	private String style;
	private String text;
	
	public RubyText()
	{
		
	}

	RubyText(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readRubyText(reader);
	}
	
	private void readRubyText(InternalXMLStreamReader reader) throws XMLStreamException 
	{		
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		// Only the element's text is kept. The loop below then advances until the reader is on the
		// ruby-text end tag, stopping at once if it is already there.
		text = reader.get().getElementText();

		while (true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruby-text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
		    {
				break;
		    }
			
			reader.get().next();
		}
	}
	
	@Override
	public RubyText clone()
	{
		RubyText rubyText = new RubyText();

		rubyText.style = style;
		rubyText.text = text;
		
		return rubyText;
	}

	@Override
	public String toString()
	{
		// The style attribute is written only when it is non-null.
		String xmlString = "<text:ruby-text" + ((style != null) ? " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"" : "") + ">";

		// A null text produces an element with no content.
		if (text != null)
		{
			xmlString += Util.encodeEscapeCharacters(text);
		}

		xmlString += "</text:ruby-text>";

		return xmlString;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String value)
	{
		style = value;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}
}
