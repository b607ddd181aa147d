/*
 * Holds the settings of a number:number element: decimal places, minimum integer digits, display
 * factor, decimal replacement, grouping and embedded texts. The reader constructor takes the
 * attributes from the current start tag and collects each embedded-text child until the closing
 * number tag. toString writes only the values that differ from their unset defaults, followed by
 * the embedded texts in stream order.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class DecimalNumber extends Number
{
	private String decimalReplacement;
	/**
	 * The value -1 marks these three as unset. toString writes decimal places and minimum digits
	 * only when they are 0 or more, and the display factor only when it is above -1, so setting -1
	 * removes the attribute.
	 */
	private double displayFactor = -1;
	private int decimalPlaces = -1;
	private int minIntegerDigits = -1;
	private boolean grouping;

	private List<NumberEmbeddedText> embeddedTexts = new ArrayList<NumberEmbeddedText>();

	public DecimalNumber()
	{

	}

	/**
	 * The reader must be on the number start tag; it is left on the matching end tag, which
	 * CurrencyStyle's loop then steps past.
	 */
	DecimalNumber(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		decimalReplacement = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "decimal-replacement");
		String decimalPlacesString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "decimal-places");
		String minIntegerDigitString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "min-integer-digits");
		String displayFactorString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "display-factor");
		String groupingString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "grouping");

		if (decimalPlacesString != null && decimalPlacesString.length() > 0)
		{
			decimalPlaces = Util.parseInteger(decimalPlacesString);
		}

		if (minIntegerDigitString != null && minIntegerDigitString.length() > 0)
		{
			minIntegerDigits = Util.parseInteger(minIntegerDigitString);
		}

		if (displayFactorString != null && displayFactorString.length() > 0)
		{
			// Double.parseDouble throws NumberFormatException on text that is not a number, and
			// the exception then leaves this constructor.
			displayFactor = Double.parseDouble(displayFactorString);
		}

		if (groupingString != null && groupingString.length() > 0)
		{
			grouping = Util.parseBoolean(groupingString);
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("embedded-text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				NumberEmbeddedText embeddedText = new NumberEmbeddedText(reader);
				embeddedTexts.add(embeddedText);
			}

			// The end check matches only the local name number in the datastyle namespace, so this
			// reader must be entered on a number element; ScientificNumber and Fraction elements
			// are read by their own classes.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				return;
			}

			reader.get().next();
		}
	}
	
	@Override
	public DecimalNumber clone()
	{
		// Embedded texts are cloned one by one, so the copy's list can change without touching
		// this one.
		DecimalNumber copy = new DecimalNumber();
		copy.decimalPlaces = this.decimalPlaces;
		copy.decimalReplacement = this.decimalReplacement;
		copy.displayFactor = this.displayFactor;

		for (NumberEmbeddedText item : embeddedTexts)
		{
			copy.embeddedTexts.add(item.clone());
		}

		copy.grouping = this.grouping;
		copy.minIntegerDigits = this.minIntegerDigits;

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if (decimalReplacement != null)
		{
			xml += " number:decimal-replacement=\"" + Util.encodeEscapeCharacters(decimalReplacement) + "\"";
		}

		if (decimalPlaces >= 0)
		{
			xml += " number:decimal-places=\"" + decimalPlaces + "\"";
		}

		if (minIntegerDigits >= 0)
		{
			xml += " number:min-integer-digits=\"" + minIntegerDigits + "\"";
		}

		if (displayFactor > -1)
		{
			// Example: a factor of 1000 is written by Double.toString as "1000.0".
			xml += " number:display-factor=\"" + Double.toString(displayFactor) + "\"";
		}

		if (grouping)
		{
			xml += " number:grouping=\"true\"";
		}

		xml = "<number:number" + xml + ">";

		for (int i = 0; i < embeddedTexts.size(); i++)
		{
			xml += embeddedTexts.get(i).toString();
		}
		
		xml += "</number:number>";

		return xml;
	}

	public String getDecimalReplacement()
	{
		return decimalReplacement;
	}

	public void setDecimalReplacement(String decimalReplacement)
	{
		this.decimalReplacement = decimalReplacement;
	}

	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}

	public void setDecimalPlaces(int decimalPlaces)
	{
		this.decimalPlaces = decimalPlaces;
	}

	public int getMinIntegerDigits()
	{
		return minIntegerDigits;
	}

	public void setMinIntegerDigits(int minIntegerDigits)
	{
		this.minIntegerDigits = minIntegerDigits;
	}

	public double getDisplayFactor()
	{
		return displayFactor;
	}

	public void setDisplayFactor(double displayFactor)
	{
		this.displayFactor = displayFactor;
	}

	public boolean isGrouping()
	{
		return grouping;
	}

	public void setGrouping(boolean grouping)
	{
		this.grouping = grouping;
	}

	/**
	 * Returns the live list, so changes made through it change this number's output.
	 */
	public List<NumberEmbeddedText> getEmbeddedTexts()
	{
		return embeddedTexts;
	}
}
