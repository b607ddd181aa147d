/*
 * Reads a config:config-item-map-named element into an optional name and an ordered list of map
 * entries, copies it deeply and serialises it back to XML. The loop starts on this element's own
 * start tag and passes each entry start tag to the ConfigurationItemMapEntry reading constructor,
 * which consumes the entry and returns on its end tag. It stops on this element's end tag, where
 * the reader is left for the caller.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class ConfigurationItemMapNamed implements IConfigurationItem
{
	private String name;
	private java.util.List<ConfigurationItemMapEntry> items = new ArrayList<ConfigurationItemMapEntry>();
	
	public ConfigurationItemMapNamed()
	{		
	}
		
	ConfigurationItemMapNamed(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readNamed(reader);
	}
	
	private void readNamed(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "name");
		
		// Only config-item-map-entry children are kept; any other event, including the tags of
		// unrelated elements, is stepped over.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-entry") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				ConfigurationItemMapEntry configurationItemMapEntry = new ConfigurationItemMapEntry(reader);
				items.add(configurationItemMapEntry);
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-named") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * Entries are cloned one by one, keeping their order, so the copy shares no entry objects with
	 * this map.
	 */
	public ConfigurationItemMapNamed clone()
	{
		ConfigurationItemMapNamed configurationItemMapNamed = new ConfigurationItemMapNamed();
		
		for (ConfigurationItemMapEntry item : items)
        {
        	configurationItemMapNamed.items.add(item.clone());   
        }
		
		configurationItemMapNamed.name = name;
		
		return configurationItemMapNamed;
	}
	
	public String toString()
	{
		String str = "";
		
		str += "<config:config-item-map-named";
		
		if (name != null)
		{
			str += " config:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		str += ">";
		
		for (int i = 0; i < items.size(); i++)
        {
            str += items.get(i).toString();
        }		
		
		str += "</config:config-item-map-named>";
		
		return str;
	}
	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public java.util.List<ConfigurationItemMapEntry> getItems()
	{
		return items;
	}
}
