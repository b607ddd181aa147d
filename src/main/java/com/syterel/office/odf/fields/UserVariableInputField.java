/*
 * Holds a text:user-field-input field: a variable name, a description, a data style and the
 * displayed text. The reading constructor takes the three attributes, reads the element text, then
 * moves the reader to the closing user-field-input tag in the text namespace. toString writes the
 * attributes back in a fixed order with every string escaped, and every copy method goes through
 * clone_2.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class UserVariableInputField extends Field
{    
	private String name;
	private String description;
	private String style;
	private String value;	

	@Override
	public IParagraphContent clone_3() 
	{
		return clone_2();
	}
	
	public UserVariableInputField()
	{		
	}

	public UserVariableInputField(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// Each attribute stays null when absent; the data style is read from the style namespace,
		// and the other two from the text namespace.
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		description = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "description");
		style = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");

		// The text is read only after the attributes, while the reader is still on the start tag.
		value = xmlReader.get().getElementText();
				
		// Stops on the end tag named user-field-input in the text namespace, and breaks at once if
		// the reader is already there.
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("user-field-input") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public List<IContentElement> getContentElements()
	{
		// A new empty list is returned each time, as this field has no child content elements.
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

	public UserVariableInputField clone_2() 
	{
		// Copies name, description, style and value, and does not set the copy's parent.
		UserVariableInputField copy = new UserVariableInputField();
		
		copy.description = description;
		copy.name = name;
		copy.style = style;
		copy.value = value;
	
		return copy;
	}

	public String toString()
	{
		// The output order is text:name, text:description, then style:data-style-name, and each
		// null field is skipped.
		String text = "";

		if (name != null)
		{
			text += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (description != null)
		{
			text += " text:description=\"" + Util.encodeEscapeCharacters(description) + "\"";
		}

		text = "<text:user-field-input" + text;
		    
		if (style != null)
		{
			text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		text += ">";

		// A null value leaves the element empty between its tags.
		if (value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}

		text += "</text:user-field-input>";

		return text;
	}

	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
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
