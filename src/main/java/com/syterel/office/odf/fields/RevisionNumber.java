/*
 * Models the text field stored as a text:editing-cycles element, which holds a fixed flag and the
 * displayed text. The reader constructor reads the fixed attribute and the element text, then
 * moves on to the closing editing-cycles tag. toString writes an editing-cycles element back, with
 * the fixed attribute only when it is true. clone2 copies both fields into a new instance.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class RevisionNumber extends Field
{
	private boolean fixed;
	private String value;

	public RevisionNumber()
	{
	
	}
	
	public RevisionNumber(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String fixedString = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed" );
		
		// An absent or empty fixed attribute leaves fixed false; only a non-empty string is passed
		// to Util.parseBoolean.
		if( fixedString != null && fixedString.length() > 0 )
		{
			fixed = Util.parseBoolean( fixedString );
		}

		value = reader.get().getElementText();
	
		// The loop looks for the editing-cycles end tag in the text namespace, the same element
		// name that toString writes.
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if(reader.get().getLocalName().equals("editing-cycles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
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
	public RevisionNumber clone2()
	{
		// The parent is not copied; the new instance gets one only through setParent.
		RevisionNumber clone = new RevisionNumber();
		clone.fixed = fixed;
		clone.value = value;
		
		return clone;
	}
	
	@Override
	public String toString()
	{				
		String output = "<text:editing-cycles";
		
		if( fixed == true )
		{
			output += " text:fixed=\"true\"";
		}

		output += ">";

		if(value != null)
		{
			output += Util.encodeEscapeCharacters(value);
		}
		
		output += "</text:editing-cycles>";
		
		return output;
	}

	public boolean isFixed()
	{
		return fixed;
	}

	public void setFixed( boolean fixed )
	{
		this.fixed = fixed;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue( String value )
	{
		this.value = value;
	}
}
