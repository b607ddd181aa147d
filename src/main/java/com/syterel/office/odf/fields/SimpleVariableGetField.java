/*
 * Reads a text:variable-get field from the stream reader and writes it back as XML. The
 * constructor takes the name, data style and display mode from the start tag, then the element's
 * text as the shown value, and stops on the variable-get end tag. toString rebuilds the element
 * from these fields, and clone copies them without the parent.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field that shows a simple variable by name (text:variable-get).
 */
public class SimpleVariableGetField extends Field
{    
	/**
	 * VALUE is the default and is kept when text:display is missing or empty.
	 */
	private DisplayType displayType = DisplayType.VALUE;
	private String name;
	private String style;
	private String value;

	public SimpleVariableGetField()
	{
		
	}

	public SimpleVariableGetField(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		// Null when style:data-style-name is absent, and toString then leaves the attribute out.
		style = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");

		String displayText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");

		// An empty text:display is treated like a missing one, so VALUE is kept.
		if (displayText != null && displayText.length() > 0)
		{
			displayType = EnumUtil.parseDisplayType(displayText);
		}

		// The element's text becomes the shown value; the loop below then advances until the
		// variable-get end tag is the current event.
		value = xmlReader.get().getElementText();
				
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("variable-get") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// A fresh empty list on every call, since the field holds no child content elements.
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}

	/**
	 * Copies display type, name, style and value. The parent is not carried over to the copy.
	 */
	@Override
	public SimpleVariableGetField clone() 
	{
		SimpleVariableGetField copy = new SimpleVariableGetField();
		
		copy.displayType = displayType;
		copy.name = name;
		copy.style = style;
		copy.value = value;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String text = "<text:variable-get";

		if (name != null)
		{
			text += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		// NONE omits text:display; the element only allows value and formula.
		if (displayType != DisplayType.NONE)
		{
			text += " text:display=\"" + EnumUtil.parseDisplayType(displayType) + "\"";
		}
		    
		if (style != null)
		{
			text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		text += ">";

		// Without a value the element is still written with an open and a close tag, only with no
		// text between them.
		if (value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}
		
		text += "</text:variable-get>";

		return text;
	}
}
