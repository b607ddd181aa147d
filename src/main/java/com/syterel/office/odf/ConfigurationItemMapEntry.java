/*
 * Parses one config:config-item-map-entry element into an optional name and an ordered list of
 * child configuration items, deep-copies it and writes it back as XML text. The reading
 * constructor hands each recognised child start tag to that type's own reading constructor. It
 * returns with the reader on the entry's own end tag, which the indexed and named map loops then
 * step past.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class ConfigurationItemMapEntry implements IConfigurationItem
{
	private String name;	
	/**
	 * Keeps document order and may mix item sets, single items and both map kinds; toString writes
	 * them back in this same order.
	 */
	private java.util.List<IConfigurationItem> items = new ArrayList<IConfigurationItem>();
	
	public ConfigurationItemMapEntry()
	{	
	}
		
	ConfigurationItemMapEntry(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readEntry(reader);
	}
	
	private void readEntry(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "name");
		
		reader.get().next();
		
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-set") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				Configuration itemEntry = new Configuration(reader);
				items.add(itemEntry);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				ConfigurationItem configurationItem = new ConfigurationItem(reader);
				items.add(configurationItem);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-named") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				ConfigurationItemMapNamed configurationItemMapNamed = new ConfigurationItemMapNamed(reader);
				items.add(configurationItemMapNamed);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-indexed") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{
				ConfigurationItemMapIndexed configurationItemMapIndexed = new ConfigurationItemMapIndexed(reader);
				items.add(configurationItemMapIndexed);
			}
			
			// Tested after the child branches rather than as an else. The map children return on
			// their own end tag, which fails this test and is stepped past by next(). Entries
			// nested inside them are consumed there, so only this entry's own end tag stops the
			// loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-entry") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
			{				
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * Each child is copied through its own clone(), so changing the copy's list or its items
	 * leaves this entry untouched.
	 */
	public ConfigurationItemMapEntry clone()
	{
		ConfigurationItemMapEntry configurationItemMapEntry = new ConfigurationItemMapEntry();
		
		for (IConfigurationItem item : items)
        {
        	configurationItemMapEntry.items.add(item.clone());   
        }
		
		configurationItemMapEntry.name = name;
		
		return configurationItemMapEntry;
	}
	
	public String toString()
	{
		String str = "";
		
		str += "<config:config-item-map-entry";
		
		if (name != null)
		{
			// A null name drops the attribute; e.g. name a with no items gives
			// <config:config-item-map-entry config:name="a"></config:config-item-map-entry>.
			str += " config:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		str += ">";
		
		for (int i = 0; i < items.size(); i++)
        {
            str += items.get(i).toString();
        }		
		
		str += "</config:config-item-map-entry>";
		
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
	 * Returns the field itself, so edits made through it change what toString writes.
	 */
	public java.util.List<IConfigurationItem> getItems()
	{
		return items;
	}
}
