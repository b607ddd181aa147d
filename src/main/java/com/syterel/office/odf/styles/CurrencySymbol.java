/*
 * Holds a currency symbol's text with an optional language and country, read from and written as a
 * number:currency-symbol element. CurrencyStyle creates it through the reader constructor when it
 * meets that child, and toString writes it back with escaped attribute values and text.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class CurrencySymbol
{
	private String text;
	private String language;
	private String country;

	public CurrencySymbol()
	{

	}

	public CurrencySymbol(String text)
	{
		this.text = text;
	}

	public CurrencySymbol(String text, String language)
	{
		this.text = text;
		this.language = language;
	}

	public CurrencySymbol(String text, String language, String country)
	{
		this.text = text;
		this.language = language;
		this.country = country;
	}

	/**
	 * The reader must be on the currency-symbol start tag, because readXml takes the attributes
	 * from the current event before it reads the text.
	 */
	CurrencySymbol(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "language");
		country = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "country");

		text = reader.get().getElementText();

		// After getElementText, the loop advances until the closing currency-symbol tag, so the
		// reader ends on that tag, where CurrencyStyle's loop continues.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("currency-symbol") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				return;
			}

			reader.get().next();
		}
	}
	
	@Override
	public CurrencySymbol clone()
	{
		CurrencySymbol copy = new CurrencySymbol();
		copy.country = this.country;
		copy.language = this.language;
		copy.text = this.text;

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if (language != null)
		{
			xml += " number:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		if (country != null)
		{
			xml += " number:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}

		xml = "<number:currency-symbol" + xml + ">";

		// A null text gives an empty element, and a null language or country leaves that attribute
		// out.
		if (text != null)
		{
			xml += Util.encodeEscapeCharacters(text);
		}

		xml += "</number:currency-symbol>";

		return xml;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
