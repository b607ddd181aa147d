/*
 * Reads a config:config-item-map-indexed element as an optional name plus an ordered list of map
 * entries, clones it deeply and writes it back as XML. Each entry start tag is handed to the
 * ConfigurationItemMapEntry reading constructor, which consumes the whole entry and leaves the
 * reader on the entry's end tag. The loop then steps on and stops at this element's end tag,
 * leaving the reader there for the caller.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class ConfigurationItemMapIndexed implements IConfigurationItem
{
	private String name;
	private java.util.List<ConfigurationItemMapEntry> items = new ArrayList<ConfigurationItemMapEntry>();
	
	public ConfigurationItemMapIndexed()
	{		
	}
		
	ConfigurationItemMapIndexed(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readIndexed(reader);
	}
	
	private void readIndexed(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "name");
		
		// The reader starts on this element's own start tag, which matches neither test, so the
		// first pass just advances. Any child other than a map entry is stepped through and
		// dropped.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-entry") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				ConfigurationItemMapEntry configurationItemMapEntry = new ConfigurationItemMapEntry(reader);
				items.add(configurationItemMapEntry);
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-indexed") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * Entries are cloned one at a time in list order, so the copy keeps the same indexes but
	 * shares no entry objects.
	 */
	public ConfigurationItemMapIndexed clone()
	{
		ConfigurationItemMapIndexed configurationItemMapIndexed = new ConfigurationItemMapIndexed();
		
		for (ConfigurationItemMapEntry item : items)
        {
        	configurationItemMapIndexed.items.add(item.clone());   
        }
		
		configurationItemMapIndexed.name = name;
		
		return configurationItemMapIndexed;
	}
	
	public String toString()
	{
		String str = "";
		
		str += "<config:config-item-map-indexed";
		
		if (name != null)
		{
			str += " config:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		str += ">";
		
		for (int i = 0; i < items.size(); i++)
        {
            str += items.get(i).toString();
        }		
		
		str += "</config:config-item-map-indexed>";
		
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

	/**
	 * Returns the live list; positions in it are the order toString writes the entries in.
	 */
	public java.util.List<ConfigurationItemMapEntry> getItems()
	{
		return items;
	}
}
