/*
 * Holds a text:user-field-get field, which shows a named user variable: its name, its data style,
 * a display type and the displayed text. The reading constructor takes three attributes, reads the
 * element text, then moves the reader to the closing user-field-get tag in the text namespace.
 * toString rebuilds the markup and leaves the text out for the NONE display type, and every copy
 * method goes through clone_2, which copies all four fields.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class UserVariableGetField extends Field
{    
	/**
	 * VALUE is kept when the display attribute is absent or empty.
	 */
	private DisplayType displayType = DisplayType.VALUE;
	private String name;
	private String style;
	private String value;

	@Override
	public IParagraphContent clone_3() 
	{
		return clone_2();
	}
	
	public UserVariableGetField()
	{
		
	}

	public UserVariableGetField(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		// The data style name comes from the style namespace, and the name comes from the text
		// namespace.
		style = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");

		String displayText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");

		if (displayText != null && displayText.length() > 0)
		{
			displayType = EnumUtil.parseDisplayType(displayText);
		}

		// The element text becomes the value whatever the display type read above.
		value = xmlReader.get().getElementText();
				
		while (true)
		{
			// Stops on the end tag named user-field-get in the text namespace, and does not call
			// next if the reader is already there.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("user-field-get") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public List<IContentElement> getContentElements()
	{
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

	public UserVariableGetField clone_2() 
	{
		UserVariableGetField copy = new UserVariableGetField();
		
		copy.displayType = displayType;
		copy.name = name;
		copy.style = style;
		copy.value = value;
	
		return copy;
	}

	public String toString()
	{
		String text = "";

		if (name != null)
		{
			text += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		// Every type writes text:display, including the default VALUE and NONE.
		if (displayType != null)
		{
			// This branch is skipped only after setDisplayType(null), which leaves out the display
			// attribute.
			text += " text:display=\"" + EnumUtil.parseDisplayType(displayType) + "\"";
		}
		
		// Name and display come before the tag name is put in front, and the data style is
		// appended after them.
		text = "<text:user-field-get" + text;
		    
		if (style != null)
		{
			text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		text += ">";

		// NONE hides the text even when a value is set; for example, value "5" with NONE gives
		// nothing between the tags.
		if (value != null && displayType != DisplayType.NONE)
		{
			text += Util.encodeEscapeCharacters(value);
		}
		
		text += "</text:user-field-get>";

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

	public DisplayType getDisplayType()
	{
		return displayType;
	}

	public void setDisplayType(DisplayType displayType)
	{
		this.displayType = displayType;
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
