/*
 * Holds one config:config-item: a name, a value type and its text value. It is built in code
 * through the three-argument constructor or read from a stream, where the name and type come from
 * attributes and the value from the element's text. toString writes the item back as a single
 * element.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class ConfigurationItem implements IConfigurationItem
{
	/**
	 * STRING is used when no type is given or the type attribute is empty.
	 */
	private ConfigurationType type = ConfigurationType.STRING;
	private String name;
	private String value;

	public ConfigurationItem()
	{
		
	}
	
	ConfigurationItem(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	public ConfigurationItem(String name, ConfigurationType type, String value)
	{
		this.name = name;
		this.type = type;
		this.value = value;
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "name");
		
		String typeStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "type");
		
		if (typeStr != null && typeStr.length() > 0)
		{
		    type = EnumUtil.parseConfigurationType(typeStr);
		}
		
		while(true)
		{
			// The reader starts on this item's own start tag, so the first pass takes its text;
			// the loop ends at the next config-item end tag.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0")) 	
			{
				value = reader.get().getElementText();
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				break;
			}
			else
			{
				reader.get().next();
			}
		}
	}
	
	@Override
	public ConfigurationItem clone()
	{
	    ConfigurationItem copy = new ConfigurationItem();
	    copy.name = this.name;
	    copy.type = this.type;
	    copy.value = this.value;

        return copy;
	}

	@Override
	public String toString()
	{
	    // The type attribute is always written and the name only when set; a null value gives an
	    // element with open and close tags and no content.
	    String attr = (name != null ? " config:name=\"" + Util.encodeEscapeCharacters(name) + "\"" : "") + " config:type=\""+EnumUtil.parseConfigurationType(type)+"\"";
		
		StringBuilder builder = new StringBuilder();
		builder.append("<config:config-item" + attr + ">");

		if (value != null)
		{
			builder.append(Util.encodeEscapeCharacters(value));
		}

		builder.append("</config:config-item>");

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

	public ConfigurationType getType() 
	{
		return type;
	}

	public void setType(ConfigurationType type) 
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
