/*
 * Holds the configuration item sets of a settings document, read from raw bytes and written back
 * as a complete XML document string. parse scans the stream for the office:settings element and
 * builds one Configuration per config-item-set found before its end tag. toString rebuilds the
 * shared static header and wraps each configuration's output in it, and isEmpty compares a string
 * against that header.
 */
package com.syterel.office.odf;

import com.syterel.xml.stream.XMLStreamException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class Settings {

	private java.util.List<Configuration> configurations = new ArrayList<Configuration>();
	/**
	 * Static and shared by all instances: it is empty until toString first runs on any instance,
	 * and it then holds the declaration and opening tags that isEmpty relies on.
	 */
	private static String header = "";
		
	public Settings()
	{
	}
	
	public Settings(byte[] buffer) throws XMLStreamException
	{
		parse(buffer);
	}
	
	private void parse(byte[] data) throws XMLStreamException
	{		
		ByteArrayInputStream bais = new ByteArrayInputStream(data);	
		InternalXMLStreamReader reader = new InternalXMLStreamReader(bais);
		Configuration configuration = null;

		// The outer loop runs until the stream has no more events. config-item-set elements
		// outside office:settings are never collected.
		while(reader.get().hasNext() && reader.get().next() > 0)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("settings") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{						
				while(true)
				{								
					// Each Configuration reads its own element from the shared reader; the loop
					// then checks for the settings end tag and advances.
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("config-item-set") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:config:1.0"))
					{
						configuration = new Configuration(reader);
						configurations.add(configuration);
					}			
					
					if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("settings") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
					{
						break;
					}
					
					reader.get().next();
				}			
			}
		}		
	}

	/**
	 * Clones each configuration into the new list; header is static, so it is not part of the
	 * copy.
	 */
	public Settings clone()
	{
		Settings settings = new Settings();
		
		for(Configuration configuration : configurations)
		{
			settings.configurations.add(configuration.clone());
		}
		
		return settings;
	}
	
	@Override
	public String toString()
	{
				// Rewritten on every call, so the static header matches what this method last
				// emitted.
				header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
				header += "<office:document-settings xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:config=\"urn:oasis:names:tc:opendocument:xmlns:config:1.0\" xmlns:ooo=\"http://openoffice.org/2004/office\" office:version=\"1.2\">";
				header += "<office:settings>";
				
				String text = header;
								
				for(int i = 0; i < configurations.size(); i++)
				{
					text += configurations.get(i).toString();
				}
				
				text += "</office:settings></office:document-settings>";
				
				return text;
	}
	
	/**
	 * True only for the exact output of toString on a Settings with no configurations, as from new
	 * Settings().toString(). That match needs header to have been set by an earlier toString call;
	 * before that, only the two closing tags on their own match. value must not be null.
	 */
	public static boolean isEmpty(String value)
	{
		if(value.equals(header + "</office:settings></office:document-settings>"))
		{
			return true;
		}

		return false;
	}
	
	public java.util.List<Configuration> getConfigurations()
	{
		return configurations;
	}	
}
