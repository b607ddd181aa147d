/*
 * Reads a text:variable-input element from the stream into plain fields and writes it back as XML
 * through toString. The constructor taking a reader starts on the element's start tag and steps
 * the reader to its end tag. clone and toString work only from the fields, so an input built with
 * the empty constructor writes just the value type attribute and an empty body.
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
 * Input field for a simple variable (text:variable-input), holding a name, description, value
 * type, data style and displayed value.
 */
public class SimpleVariableInputField extends Field
{    
	private String name;
	private String description;
	/**
	 * Stays STRING when office:value-type is missing or empty.
	 */
	private VariableValueType type = VariableValueType.STRING;
	private DisplayType displayType = DisplayType.VALUE;
	private String style;
	/**
	 * Displayed text of the element, escaped on output; when null, the element body is left empty.
	 */
	private String value;	

	public SimpleVariableInputField()
	{		
	}

	public SimpleVariableInputField(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// A missing name, description or data style stays null, and toString then leaves that
		// attribute out.
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		description = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "description");
		style = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");

		String valueTypeText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value-type");

		if (valueTypeText != null && valueTypeText.length() > 0)
		{
			type = EnumUtil.parseVariableValueType(valueTypeText);
		}

		String displayText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");

		if (displayText != null && displayText.length() > 0)
		{
			displayType = EnumUtil.parseDisplayType(displayText);
		}

		// The text content becomes the displayed value. The loop below then advances until the
		// reader stands on the text:variable-input end tag, matching both local name and
		// namespace, so the caller continues after this field.
		value = xmlReader.get().getElementText();
				
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("variable-input") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Returns a new empty list on every call, since the field has no child content; adding to
		// it changes nothing here.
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
	 * Copies every attribute and the value. The parent is not carried over to the copy.
	 */
	@Override
	public SimpleVariableInputField clone() 
	{
		SimpleVariableInputField copy = new SimpleVariableInputField();
		
		copy.name = name;
		copy.description = description;
		copy.type = type;
		copy.displayType = displayType;
		copy.style = style;
		copy.value = value;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String text = "<text:variable-input";

		if (name != null)
		{
			text += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (description != null)
		{
			text += " text:description=\"" + Util.encodeEscapeCharacters(description) + "\"";
		}

		// Always written, the default STRING included.
		text += " office:value-type=\"" + EnumUtil.parseVariableValueType(type) + "\"";

		// VALUE is the default, so only the other choice (none) is written.
		if (displayType != DisplayType.VALUE)
		{
			text += " text:display=\"" + EnumUtil.parseDisplayType(displayType) + "\"";
		}
		    
		if (style != null)
		{
			text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		// Attributes end here and the value goes inside, so a null value gives an open and close
		// tag pair, not a self-closing element.
		text += ">";

		if (value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}

		text += "</text:variable-input>";

		return text;
	}
}
