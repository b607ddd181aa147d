/*
 * Represents an office:script element as a language name plus a content string. Reading keeps only
 * the script:language attribute and skips the element's body up to its end tag. Content therefore
 * starts out null and is set only through setContent. toString writes the language and the content
 * back inside office:script.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class Script 
{
	private String content;
	private String language;
	
	public Script()
	{
		
	}
	
	Script(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readScript(reader);
	}
	
	/**
	 * Expects the reader on the office:script start tag, where the language is read, and leaves it
	 * on the matching end tag.
	 */
	private void readScript(InternalXMLStreamReader reader) throws XMLStreamException 
	{		
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:script:1.0", "language");

		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("script") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
		    {
				// the script body is not read
		    }
			else if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("script") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
		    {
				break;
		    }
			
			reader.get().next();
		}
	}
	
	/**
	 * Both fields are strings, so sharing them between original and copy is enough.
	 */
	@Override
	public Script clone()
	{
		Script script = new Script();
		
		script.content = content;
		script.language = language;
		
		return script;
	}

	@Override
	public String toString()
	{
		String xmlString = "<office:script" + ((language != null) ? " script:language=\"" + Util.encodeEscapeCharacters(language) + "\"" : "") + ">";

		// Content is inserted as is, without the escaping that is applied to the language
		// attribute.
		if (content != null)
		{
			xmlString += content;
		}

		xmlString += "</office:script>";

		return xmlString;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String value)
	{
		content = value;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String value)
	{
		language = value;
	}
}
