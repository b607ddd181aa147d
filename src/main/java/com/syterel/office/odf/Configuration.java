/*
 * Models a config:config-item-set: a named, ordered list of configuration items that may include
 * nested sets, single items and named or indexed maps. Parsing recurses for nested sets and hands
 * other known children to their own readers, stopping at this set's end tag. toString writes the
 * set back with each child's own output in list order, and clone copies every child through its
 * clone method.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class Configuration implements IConfigurationItem
{
	private String name;
	private java.util.List<IConfigurationItem> items = new ArrayList<IConfigurationItem>();

	public Configuration()
	{
		
	}
	
	Configuration(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
        name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:config:1.0", "name");
		
		// Steps off this set's own start tag first; otherwise the first loop pass would see a
		// config-item-set start and recurse into the same element without end.
		reader.get().next();

		while(true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-set") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0")) 	
			{
				Configuration itemSet = new Configuration(reader);
				items.add(itemSet);
				// The nested set stops on its own end tag, which must not be taken for this set's.
				reader.get().next();
				continue;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0")) 	
			{
				// ConfigurationItem returns while on its config-item end tag, which the end check
				// below does not match, so the loop steps on with next.
				ConfigurationItem item = new ConfigurationItem(reader);
				items.add(item);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-named") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0")) 	
			{
				ConfigurationItemMapNamed mapNamed = new ConfigurationItemMapNamed(reader);
				items.add(mapNamed);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-map-indexed") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0")) 	
			{
				ConfigurationItemMapIndexed indexedNamed = new ConfigurationItemMapIndexed(reader);
				items.add(indexedNamed);
			}
			
			// Only a config-item-set end tag ends the loop; nested sets never reach this check
			// because of the continue above.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-set") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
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
	public Configuration clone()
	{
	    Configuration copy = new Configuration();
	    
	    for (IConfigurationItem item : this.items)
        {
	        // Children are copied through their own clone methods; the name is copied as is.
	        copy.items.add(item.clone());
        }
	    
	    copy.name = this.name;

        return copy;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<config:config-item-set");

		// A null name leaves out config:name; an empty set still writes both the open and the
		// close tag.
		if (name != null)
        {
			builder.append(" config:name=\"" + Util.encodeEscapeCharacters(name) + "\"");
        }
		
		builder.append(">");

		for (int i = 0; i < items.size(); i++)
		{
			builder.append(items.get(i).toString());
		}

		builder.append("</config:config-item-set>");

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

	public java.util.List<IConfigurationItem> getItems() 
	{
		return items;
	}
}
