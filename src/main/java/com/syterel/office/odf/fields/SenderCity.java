/*
 * Models a text:sender-city field that holds a fixed flag and a city text. There is no reader
 * constructor, so instances are built empty, from a city string or through the setters. toString
 * writes the element with the fixed attribute only when it is true.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;

import java.util.ArrayList;
import java.util.List;

public class SenderCity extends Field
{
	private boolean fixed;
	private String value;
	
	public SenderCity()
	{
	
	}
	
	/**
	 * Sets only the text; fixed stays false.
	 */
	public SenderCity(String city)
	{
		this.value = city;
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
	public SenderCity clone2()
	{
		// The parent is not copied; the new instance gets one only through setParent.
		SenderCity clone = new SenderCity();
		clone.fixed = fixed;
		clone.value = value;
		
		return clone;
	}
	
	@Override
	public String toString()
	{				
		String output = "<text:sender-city";
		
		if( fixed == true )
		{
			output += " text:fixed=\"true\"";
		}

		output += ">";

		// A null value gives an element with no content between the tags.
		if(value != null)
		{
			output += Util.encodeEscapeCharacters(value);
		}
		
		output += "</text:sender-city>";
		
		return output;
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
