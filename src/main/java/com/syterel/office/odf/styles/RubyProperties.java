/*
 * Holds the ruby position and alignment of a style:ruby-properties element. The values are read
 * from a stream reader, copied by clone and written back by toString as a self-closing element.
 * NONE in either field means the attribute is absent and is left out of the output.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class RubyProperties
{
	private RubyPosition position = RubyPosition.NONE;
	private RubyAlignment alignment = RubyAlignment.NONE;

	public RubyProperties()
	{
		position = RubyPosition.NONE;
		alignment = RubyAlignment.NONE;
	}

	/**
	 * Reads both attributes from the current start element, then advances to the matching end tag
	 * without keeping any child element.
	 */
	private void parse(InternalXMLStreamReader xmlreader) throws XMLStreamException
	{
		String positionString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "ruby-position");
		String alignString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "ruby-align");

		if (positionString != null && positionString.length() > 0)
		{
			position = EnumUtil.parseRubyPosition(positionString);
		}

		if (alignString != null && alignString.length() > 0)
		{
			alignment = EnumUtil.parseRubyAlignment(alignString);
		}

		while (true)
		{
			if (xmlreader.get().isEndElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("ruby-properties") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			xmlreader.get().next();
		}
	}

	public RubyProperties clone()
	{
		RubyProperties copy = new RubyProperties();

		copy.alignment = alignment;
		copy.position = position;

		return copy;
	}

	public String toString()
	{
		String element = "";

		if (position != RubyPosition.NONE)
		{
			element = element + " style:ruby-position=\"" + EnumUtil.parseRubyPosition(position) + "\"";
		}

		if (alignment != RubyAlignment.NONE)
		{
			element = element + " style:ruby-align=\"" + EnumUtil.parseRubyAlignment(alignment) + "\"";
		}

		// With both fields NONE the result is exactly <style:ruby-properties/>, the one form
		// isEmptyElement accepts.
		return "<style:ruby-properties" + element + "/>";
	}

	/**
	 * Only the self-closing form is checked, because toString never writes an open-close pair.
	 */
	static boolean isEmptyElement(String element)
	{
		if (element.equals("<style:ruby-properties/>"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	RubyProperties(InternalXMLStreamReader xmlreader) throws XMLStreamException
	{
		parse(xmlreader);
	}

	public RubyPosition getPosition()
	{
		return position;
	}

	public void setPosition(RubyPosition position)
	{
		this.position = position;
	}

	public RubyAlignment getAlignment()
	{
		return alignment;
	}

	public void setAlignment(RubyAlignment alignment)
	{
		this.alignment = alignment;
	}
}
