/*
 * Reads a text:variable-set element into plain fields and writes it back as XML. The reader-based
 * constructor takes the name, formula and data style, picks one typed value out of six office
 * attributes, parses value type and display, then reads the element text and advances to the
 * matching end tag. On output the value is written under the attribute that suits the type, not
 * the one it was read from, so the type decides how the value comes out.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field that sets a simple variable (text:variable-set): its name, formula, typed value, data
 * style and displayed text.
 */
public class SimpleVariableSetField extends Field
{    
	private String name;
	private String formula;
	/**
	 * The value from the office value attribute; null when none is present.
	 */
	private String value;
	/**
	 * The currency code from the office currency attribute; null when none is present.
	 */
	private String currency;
	/**
	 * Stays STRING when office:value-type is missing or empty. It is read independently of which
	 * value attribute was found.
	 */
	private VariableValueType type = VariableValueType.STRING;
	/**
	 * Stays VALUE when text:display is missing or empty.
	 */
	private DisplayType displayType = DisplayType.VALUE;
	private String style;
	/**
	 * The element text, that is the value as displayed.
	 */
	private String text;

	public SimpleVariableSetField()
	{
		
	}

	public SimpleVariableSetField(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		formula = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "formula");
		style = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");

		String floatValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value");
		String dateValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "date-value");
		String timeValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "time-value");
		String booleanValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "boolean-value");
		String stringValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "string-value");
		// The currency code is kept on its own, apart from the chosen value, so a currency value
		// can write both attributes again.
		String currencyValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "currency");
		currency = currencyValue;

		// The first present attribute wins, in the same order as UserVariableDeclaration.
		if (floatValue != null)
		{
			// Example: office:value="12.5" with office:currency="EUR" gives value "12.5" and
			// currency "EUR"; a lone office:date-value gives value equal to that date text.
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

		if (valueTypeText != null && valueTypeText.length() > 0)
		{
			type = EnumUtil.parseVariableValueType(valueTypeText);
		}

		String displayText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");

		if (displayText != null && displayText.length() > 0)
		{
			displayType = EnumUtil.parseDisplayType(displayText);
		}

		// The element text is the shown form of the value. The loop below then steps the reader to
		// the text:variable-set end tag, checking local name and namespace, so parsing resumes
		// after this field.
		text = xmlReader.get().getElementText();
				
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("variable-set") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Returns a new empty list each call, as the field has no child content elements.
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}

	/**
	 * Copies every attribute and the text. The parent is not carried over to the copy.
	 */
	@Override
	public SimpleVariableSetField clone() 
	{
		SimpleVariableSetField copy = new SimpleVariableSetField();
		
		copy.name = name;
		copy.formula = formula;
		copy.value = value;
		copy.currency = currency;
		copy.type = type;
		copy.displayType = displayType;
		copy.style = style;
		copy.text = text;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<text:variable-set";

		if (name != null)
		{
			xml += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (formula != null)
		{
			xml += " text:formula=\"" + Util.encodeEscapeCharacters(formula) + "\"";
		}

		// Always written, the default STRING included.
		xml += " office:value-type=\"" + EnumUtil.parseVariableValueType(type) + "\"";

		// The attribute name is chosen by type, as in UserVariableDeclaration.
		if (value != null)
		{
			// Trace: type FLOAT with a value read from office:string-value="7" writes
			// office:value="7". With a null value no value attribute is written at all.
			if (type == VariableValueType.FLOAT || type == VariableValueType.PERCENTAGE)
			{
				xml += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else if (type == VariableValueType.CURRENCY)
			{
				// Currency is written only for CURRENCY; for other types a stored currency code
				// stays in the field but is not output.
				xml += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";

				if (currency != null)
				{
					xml += " office:currency=\"" + Util.encodeEscapeCharacters(currency) + "\"";
				}
			}
			else if (type == VariableValueType.DATE)
			{
				xml += " office:date-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else if (type == VariableValueType.TIME)
			{
				xml += " office:time-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else if (type == VariableValueType.BOOLEAN)
			{
				xml += " office:boolean-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
			}
			else
			{
				// Any other type, STRING included, goes to office:string-value and uses the
				// encoding that keeps tabs and line breaks through character references.
				xml += " office:string-value=\"" + Util.encodeEscapeCharactersWithSpecialCharacters(value) + "\"";
			}
		}
		
		// VALUE is the default, so only the other choice (none) is written.
		if (displayType != DisplayType.VALUE)
		{
			xml += " text:display=\"" + EnumUtil.parseDisplayType(displayType) + "\"";
		}
		    
		if (style != null)
		{
			xml += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		// The text goes between the tags, so a null text yields an empty open and close pair.
		xml += ">";

		if (text != null)
		{
			xml += Util.encodeEscapeCharacters(text);
		}
		
		xml += "</text:variable-set>";

		return xml;
	}
}
