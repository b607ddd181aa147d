/*
 * Reads a text:subject field with its fixed flag and displayed text, and writes it back as XML
 * through toString.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject field for text:subject, holding a fixed flag and the displayed text.
 */
public class Subject extends Field
{    
	/**
	 * False unless text:fixed is present, non-empty and parsed as true. toString writes the
	 * attribute only when true, so false and absent both come out without it.
	 */
	private boolean isFixed;
	private String value;	

	public Subject()
	{		
	}

	public Subject(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		String fixed = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		if (fixed != null && fixed.length() > 0)
		{
			isFixed = Util.parseBoolean(fixed);
		}

		// The text content becomes the value. The loop then advances to the text:subject end tag,
		// so the caller resumes after it.
		value = xmlReader.get().getElementText();
				
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("subject") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Returns a new empty list each call; the subject holds no child content.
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

	@Override
	public Subject clone() 
	{
		// Copies the flag and the value; the parent is not copied.
		Subject copy = new Subject();
		
		copy.isFixed = isFixed;
		copy.value = value;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String str = "<text:subject";

		if (isFixed)
		{
			str += " text:fixed=\"true\"";
		}

		str += ">";

		if (value != null)
		{
			str += Util.encodeEscapeCharacters(value);
		}

		str += "</text:subject>";

		return str;
	}
}
