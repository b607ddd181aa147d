/*
 * Holds one text:user-field-decl: a name, a formula, a value, a currency and a value type. The
 * reading constructor delegates to parseAttributes, which takes the value from the first office
 * value attribute present in a fixed order, falls back to the element text, then moves the reader
 * to the closing user-field-decl tag. toString writes a self-closing element and picks the value
 * attribute by type, not by the attribute the value came from. The class does not extend Field,
 * and its clone builds a new instance from the default constructor.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class UserVariableDeclaration
{
	private String name;
	private String formula;
	private String value;
	private String currency;
	/**
	 * STRING is kept when value-type is absent or empty, and toString then writes the value as
	 * office:string-value.
	 */
	private VariableValueType type = VariableValueType.STRING;

	public UserVariableDeclaration()
	{
		
	}
	
	public UserVariableDeclaration(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// The reader must stand on the declaration's start tag, because parseAttributes reads
		// attributes from the current event.
		parseAttributes(xmlReader);
	}

	private void parseAttributes(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{		
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		formula = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "formula");
	    
	    String floatValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value");

		String dateValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "date-value");
		String timeValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "time-value");
		String booleanValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "boolean-value");
		String stringValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "string-value");
		String currencyValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "currency");
		// The currency is stored whatever the type, but toString only writes it for CURRENCY.
		currency = currencyValue;

		// Priority order: value, date-value, time-value, boolean-value, string-value, currency.
		// For example, office:value="12" together with office:currency="EUR" gives value "12" and
		// currency "EUR", while currency alone makes the value "EUR" as well.
		if (floatValue != null)
		{
			value = floatValue;
		}
		else if (dateValue != null)
		{
			value = dateValue;
		}
		else if (timeValue != null)
		{
			value = timeValue;
		}
		else if (booleanValue != null)
		{
			value = booleanValue;
		}
		else if (stringValue != null)
		{
			value = stringValue;
		}
		else if (currencyValue != null)
		{
			value = currencyValue;
		}
				
		String valueTypeText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value-type");

		// An absent or empty value-type leaves the STRING default in place.
		if (valueTypeText != null && valueTypeText.length() > 0)
		{
			type = EnumUtil.parseVariableValueType(valueTypeText);
		}

		// Element text is read only when no value attribute was found; otherwise the loop below
		// steps over the content with next.
		if (value == null)
		{
			value = xmlReader.get().getElementText();
		}

		// Stops on the end tag named user-field-decl in the text namespace, or breaks at once if
		// the reader is already there.
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("user-field-decl") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Copies all fields.
	 */
	public UserVariableDeclaration clone()
	{
		UserVariableDeclaration copy = new UserVariableDeclaration();
		
		copy.formula = formula;
		copy.name = name;
		copy.type = type;
		copy.value = value;
		copy.currency = currency;
	
		return copy;
	}

	public String toString()
	{
		String text = "";

		if (name != null)
		{
			text += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		// value-type is always written, converted from the enum by EnumUtil.
		text += " office:value-type=\"" + EnumUtil.parseVariableValueType(type) + "\"";

		// A null value writes no value attribute at all, only the name, type and formula.
		if (value != null)
		{
			// FLOAT, PERCENTAGE and CURRENCY all share office:value. A value read from date-value
			// while the type is FLOAT is therefore written back as office:value.
			if (type == VariableValueType.FLOAT)
			{
				text += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else if (type == VariableValueType.PERCENTAGE)
			{
				text += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else if (type == VariableValueType.CURRENCY)
			{
				text += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";

				if (currency != null)
				{
					text += " office:currency=\"" + Util.encodeEscapeCharacters(currency) + "\"";
				}
			}
			else if (type == VariableValueType.DATE)
			{
				text += " office:date-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else if (type == VariableValueType.TIME)
			{
				text += " office:time-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else if (type == VariableValueType.BOOLEAN)
			{
				text += " office:boolean-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else
			{
				// STRING goes through encodeEscapeCharactersWithSpecialCharacters, a different
				// escaping routine from the one used for the other attributes.
				text += " office:string-value=\"" + Util.encodeEscapeCharactersWithSpecialCharacters(value) + "\"";
			}
		}
		
		// The tag name is put in front of the collected attributes, and the formula is appended
		// after them.
		text = "<text:user-field-decl" + text;
		 
		if (formula != null)
		{
			text += " text:formula=\"" + Util.encodeEscapeCharacters(formula) + "\"";
		}
		
		// The element is always self-closing, so a value that came from element text is written
		// back as an attribute.
		text += "/>";

		return text;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getFormula()
	{
		return formula;
	}

	public void setFormula(String formula)
	{
		this.formula = formula;
	}

	public VariableValueType getType()
	{
		return type;
	}

	public void setType(VariableValueType type)
	{
		this.type = type;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
