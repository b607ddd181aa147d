/*
 * Models a meta:user-defined entry in document metadata, made up of a name, an optional declared
 * value type and a text value. Reading takes the name and value-type attributes, then uses the
 * element text as the value and leaves the reader on the entry's own end tag. toString writes the
 * same parts back, leaving out the name when it is null and the value-type when the type is NONE.
 * clone copies all three fields.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class UserDefinedMetadataElement
{
	private String name;
	private String value;
	/**
	 * NONE stands for an entry whose value-type attribute is absent. The writer relies on it to
	 * leave that attribute out.
	 */
	private UserDefinedMetadataElementType type = UserDefinedMetadataElementType.NONE;

	public UserDefinedMetadataElement()
	{
		
	}
	
	UserDefinedMetadataElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}

	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:meta:1.0", "name");
		
		String typeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:meta:1.0", "value-type");

		// A missing or empty attribute keeps the NONE default instead of being parsed.
		if (typeString != null && typeString.length() > 0)
		{
			type = EnumUtil.parseUserDefinedMetadataElementType(typeString);
		}
		
		value = reader.get().getElementText();
		
		// Stops only on the end tag of user-defined in the meta namespace, so the text namespace's
		// element of the same name cannot end the loop.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("user-defined") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0")))
		{
			reader.get().next();
		}
	}

	@Override
	public UserDefinedMetadataElement clone()
	{
		UserDefinedMetadataElement userDefinedMetadataElement = new UserDefinedMetadataElement();
		userDefinedMetadataElement.name = name;
		userDefinedMetadataElement.type = type;
		userDefinedMetadataElement.value = value;
		
		return userDefinedMetadataElement;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// The attributes are collected first and then placed into the start tag in one append.
		String parameters = "";

		if (name != null)
		{
			parameters += " meta:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		// The other EnumUtil overload turns the enum back into its attribute text. For example,
		// name "Pages", type NONE and value "12" give <meta:user-defined
		// meta:name="Pages">12</meta:user-defined>.
		if (type != UserDefinedMetadataElementType.NONE)
		{
			parameters += " meta:value-type=\"" + EnumUtil.parseUserDefinedMetadataElementType(type) + "\"";
		}

		builder.append("<meta:user-defined" + parameters + ">");
		
		if (value != null)
		{
			builder.append(Util.encodeEscapeCharacters(value));
		}
		
		builder.append("</meta:user-defined>");

		return builder.toString();
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public UserDefinedMetadataElementType getType()
	{
		return type;
	}

	public void setType(UserDefinedMetadataElementType type)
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
