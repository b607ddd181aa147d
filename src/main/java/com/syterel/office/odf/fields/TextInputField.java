/*
 * Holds a text:text-input field, with an optional description attribute and the text shown in the
 * document. The reading constructor takes the description and the element text, then moves the
 * reader to the closing text-input tag in the text namespace. toString rebuilds the markup from
 * the two fields, and every copy method goes through clone_2, which copies only the description
 * and value.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class TextInputField extends Field
{    
	private String description;
	private String value;	

	@Override
	public IParagraphContent clone_3() 
	{
		return clone_2();
	}
	
	public TextInputField()
	{		
	}

	public TextInputField(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// The description stays null when the attribute is absent, and toString then leaves it
		// out.
		description = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "description");
		value = xmlReader.get().getElementText();
				
		// The loop stops only at the end tag named text-input in the text namespace, and it breaks
		// at once if the reader is already there.
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("text-input") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public List<IContentElement> getContentElements()
	{
		// Always a new empty list, since the field has no child content elements.
		return new ArrayList<IContentElement>();
	}
	
	public IContentElement getParent()
	{
		return parent;
	}

	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return clone_2();
	}

	public TextInputField clone_2() 
	{
		TextInputField copy = new TextInputField();
		
		copy.description = description;
		copy.value = value;
	
		return copy;
	}

	public String toString()
	{
		String text = "<text:text-input";

		// A null description is skipped, but an empty string is still written as
		// text:description="".
		if (description != null)
		{
			text += " text:description=\"" + Util.encodeEscapeCharacters(description) + "\"";
		}

		text += ">";

		// Text is escaped before it goes between the tags, and a null value leaves the element
		// empty.
		if (value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}

		text += "</text:text-input>";

		return text;
	}

	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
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
