/*
 * Models a text:printed-by field that holds only a fixed flag and the displayed text. The reader
 * constructor reads the fixed attribute and the element text, then moves the stream on to the
 * closing printed-by tag. toString rebuilds the element and writes the fixed attribute only when
 * it is true. clone2 copies both fields into a new instance.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class PrintedBy extends Field
{
	private boolean fixed;
	private String value;

	public PrintedBy()
	{
	
	}
	
	public PrintedBy(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String fixedString = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed" );
		
		// An absent or empty fixed attribute leaves fixed false; only a non-empty string is passed
		// to Util.parseBoolean.
		if( fixedString != null && fixedString.length() > 0 )
		{
			fixed = Util.parseBoolean( fixedString );
		}

		value = reader.get().getElementText();
	
		// The loop returns only on an end element named printed-by in the text namespace, so the
		// caller carries on after this element.
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if(reader.get().getLocalName().equals("printed-by") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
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
	public PrintedBy clone2()
	{
		// The parent is not copied; the new instance gets one only through setParent.
		PrintedBy clone = new PrintedBy();
		clone.fixed = fixed;
		clone.value = value;

		return clone;
	}
	
	@Override
	public String toString()
	{				
		String output = "<text:printed-by";
		
		if( fixed == true )
		{
			output += " text:fixed=\"true\"";
		}

		output += ">";

		if(value != null)
		{
			output += Util.encodeEscapeCharacters(value);
		}
		
		output += "</text:printed-by>";
		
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
