/*
 * Holds a text:title field: a fixed flag and the text shown in the document. The reading
 * constructor parses the fixed attribute, reads the element text, then moves the reader to the
 * closing title tag in the text namespace. toString writes the element back, and every copy method
 * goes through clone_2, which copies the flag and the value.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Title extends Field
{    
	/**
	 * False unless the fixed attribute is present, non-empty and parsed as true.
	 */
	private boolean isFixed;
	private String value;	

	@Override
	public IParagraphContent clone_3() 
	{
		return clone_2();
	}
	
	public Title()
	{		
	}

	public Title(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		String fixed = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		// An empty fixed attribute is ignored, so the flag keeps its default of false.
		if (fixed != null && fixed.length() > 0)
		{
			isFixed = Util.parseBoolean(fixed);
		}

		value = xmlReader.get().getElementText();
				
		while (true)
		{
			// Stops on the end tag named title in the text namespace; if the reader is already
			// there, next is not called.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("title") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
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

	public Title clone_2() 
	{
		Title copy = new Title();
		
		copy.isFixed = isFixed;
		copy.value = value;
	
		return copy;
	}

	public String toString()
	{
		String str = "<text:title";

		// Only true is written, so a title that is not fixed produces a bare "<text:title>" start
		// tag.
		if (isFixed)
		{
			str += " text:fixed=\"true\"";
		}

		str += ">";

		// The text is escaped; a null value leaves the element empty.
		if (value != null)
		{
			str += Util.encodeEscapeCharacters(value);
		}

		str += "</text:title>";

		return str;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public boolean isFixed()
	{
		return isFixed;
	}

	public void setFixed(boolean fixed)
	{
		isFixed = fixed;
	}
}
