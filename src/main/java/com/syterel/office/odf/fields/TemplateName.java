/*
 * Reads a text:template-name element from the streaming reader into a display type and a text
 * value, and writes the same element back as markup in toString. The reading constructor first
 * reads the display attribute and the element text, then steps the reader forward until it stands
 * on the closing template-name tag in the text namespace. clone, clone_2 and clone_3 all go
 * through clone_2, which copies the display type and value into a new instance and does not set
 * the copy's parent.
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

public class TemplateName extends Field
{    
	/**
	 * NONE is kept when the display attribute is absent or empty, and toString writes no display
	 * attribute for it.
	 */
	private TemplateNameDisplayType displayType = TemplateNameDisplayType.NONE;
	private String value;	

	@Override
	public IParagraphContent clone_3() 
	{
		return clone_2();
	}
	
	public TemplateName()
	{		
	}

	public TemplateName(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// Attributes are read before getElementText, while the reader is still on the element's
		// start tag.
		String displayText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");
		
		if (displayText != null && displayText.length() > 0)
		{
			displayType = EnumUtil.parseTemplateNameDisplayType(displayText);
		}

		value = xmlReader.get().getElementText();
				
		// If the reader already stands on the matching end tag, the loop breaks without calling
		// next; otherwise it advances one event at a time, and the null checks skip events that
		// have no name.
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("template-name") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public List<IContentElement> getContentElements()
	{
		// A fresh empty list is returned on each call, because this field holds no child content
		// elements.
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

	public TemplateName clone_2() 
	{
		TemplateName copy = new TemplateName();
		
		copy.displayType = displayType;
		copy.value = value;
	
		return copy;
	}

	public String toString()
	{
		String text = "<text:template-name";

		// EnumUtil turns the enum back into attribute text, the reverse of the parse in the
		// constructor.
		if (displayType != TemplateNameDisplayType.NONE)
		{
			text += " text:display=\"" + EnumUtil.parseTemplateNameDisplayType(displayType) + "\"";
		}

		text += ">";

		// A null value gives an empty element, "<text:template-name></text:template-name>", with
		// no text between the tags.
		if (value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}

		text += "</text:template-name>";

		return text;
	}

	public TemplateNameDisplayType getDisplayType()
	{
		return displayType;
	}

	public void setDisplayType(TemplateNameDisplayType displayType)
	{
		this.displayType = displayType;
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
