package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

/**
 * Declaration of a simple variable (text:variable-decl): its name and value type. It is not a
 * Field, has no parent, and is always written as an empty element.
 */
public class SimpleVariableDeclaration
{
	private String name;
	/**
	 * Kept when office:value-type is missing or empty.
	 */
	private VariableValueType type = VariableValueType.STRING;

	public SimpleVariableDeclaration()
	{
		
	}
	
	public SimpleVariableDeclaration(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		parseAttributes(xmlReader);
	}

	private void parseAttributes(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{		
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
				
		String valueTypeText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value-type");

		if (valueTypeText != null && valueTypeText.length() > 0)
		{
			type = EnumUtil.parseVariableValueType(valueTypeText);
		}

		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("variable-decl") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public SimpleVariableDeclaration clone()
	{
		SimpleVariableDeclaration copy = new SimpleVariableDeclaration();
		
		copy.name = name;
		copy.type = type;
	
		return copy;
	}

	public String toString()
	{
		String text = "<text:variable-decl";

		if (name != null)
		{
			text += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		// The value type is required, so it is always written, even for the default STRING.
		text += " office:value-type=\"" + EnumUtil.parseVariableValueType(type) + "\"";
		
		text += "/>";

		return text;
	}
}
