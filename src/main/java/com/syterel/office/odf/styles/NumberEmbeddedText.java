package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

/**
 * A number:embedded-text element: literal text put inside a number at a digit position, counted
 * from the decimal separator to the left.
 */
public class NumberEmbeddedText
{
	/**
	 * -1 marks unset, and toString then leaves out number:position. Position 0 is still written.
	 */
	private int position = -1;
	private String text;

	public NumberEmbeddedText()
	{

	}

	/**
	 * The reader must be on the embedded-text start element. getElementText reads the text and
	 * leaves the reader on the matching end element.
	 */
	NumberEmbeddedText(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String positionString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "position");

		if (positionString != null && positionString.length() > 0)
		{
			position = Util.parseInteger(positionString);
		}

		text = reader.get().getElementText();
	}

	@Override
	public NumberEmbeddedText clone()
	{
		NumberEmbeddedText copy = new NumberEmbeddedText();
		copy.position = this.position;
		copy.text = this.text;

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<number:embedded-text";

		if (position >= 0)
		{
			xml += " number:position=\"" + position + "\"";
		}

		xml += ">";

		// A null text gives an element with no content.
		if (text != null)
		{
			xml += Util.encodeEscapeCharacters(text);
		}

		xml += "</number:embedded-text>";

		return xml;
	}
}
