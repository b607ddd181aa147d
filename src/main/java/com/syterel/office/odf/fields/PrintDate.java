/*
 * Models a text:print-date field with a data style name, a date-value string, a fixed flag and the
 * displayed text. The reader constructor takes the attributes and element text from a stream
 * sitting on the start tag, then moves on to the matching end tag. toString writes the same four
 * pieces back as XML and leaves out whatever is null or false. clone2 copies those four fields
 * into a new instance, and the parent link is kept in the inherited parent field.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class PrintDate extends Field
{
	private String style;
	private String dateValue;
	private boolean fixed;
	private String value;

	public PrintDate()
	{
	
	}
	
	public PrintDate(InternalXMLStreamReader reader) throws XMLStreamException
	{
		style = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name" );
		dateValue = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "date-value" );
		
		String fixedString = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed" );
		
		// An absent or empty fixed attribute leaves fixed at its default of false; only a
		// non-empty string is passed to Util.parseBoolean.
		if( fixedString != null && fixedString.length() > 0 )
		{
			fixed = Util.parseBoolean( fixedString );
		}

		value = reader.get().getElementText();
	
		// The loop stops only on an end element named print-date in the text namespace. If
		// getElementText already left the reader there, it returns without calling next, so the
		// caller carries on just past this element.
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if(reader.get().getLocalName().equals("print-date") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
				{
					return;
				}
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}

	@Override
	public void setParent( IContentElement parent )
	{
		this.parent = parent;
	}
	
	@Override
	public IParagraphContent clone()
	{
		return clone2();
	}
	
	@Override
	public PrintDate clone2()
	{
		// The parent is not copied; the new instance gets one only through setParent.
		PrintDate clone = new PrintDate();
		clone.dateValue = dateValue;
		clone.fixed = fixed;
		clone.style = style;
		clone.value = value;
		
		return clone;
	}
	
	@Override
	public String toString()
	{				
		String output = "";
		
		if( style != null )
		{
			output += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) +  "\"";
		}

		if( dateValue != null )
		{
			output += " text:date-value=\"" + Util.encodeEscapeCharacters(dateValue) +  "\"";
		}

		if( fixed == true )
		{
			output += " text:fixed=\"true\"";
		}

		// The attributes are gathered first and then wrapped in the opening tag, so they always
		// come in the order style, date-value, fixed. For example, style D1, fixed true, a null
		// dateValue and value 5 give an opening print-date tag with those two attributes, the
		// escaped text 5, then the closing tag.
		output = "<text:print-date" + output + ">";
		
		if(value != null)
		{
			output += Util.encodeEscapeCharacters(value);
		}
		
		output += "</text:print-date>";
		
		return output;
	}
	
	public String getStyle()
	{
		return style;
	}

	public void setStyle( String style )
	{
		this.style = style;
	}

	public String getDateValue()
	{
		return dateValue;
	}

	public void setDateValue( String dateValue )
	{
		this.dateValue = dateValue;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue( String value )
	{
		this.value = value;
	}

	public boolean isFixed()
	{
		return fixed;
	}

	public void setFixed( boolean fixed )
	{
		this.fixed = fixed;
	}
}
