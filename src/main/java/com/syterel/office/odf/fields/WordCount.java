/*
 * Holds a text:word-count field: an optional number format and the count text shown in the
 * document. The reading constructor reads num-format from the style namespace and then the element
 * text, then moves the reader to the closing word-count tag in the text namespace. toString writes
 * the element back with escaped strings, and every copy method goes through clone_2, which copies
 * the two fields.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class WordCount extends Field
{    
	private String numberFormat;
	private String value;	

	@Override
	public IParagraphContent clone_3() 
	{
		return clone_2();
	}
	
	public WordCount()
	{		
	}

	public WordCount(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// Null when the attribute is absent, and toString then leaves the attribute out.
		numberFormat = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");
		// The displayed count is kept as text exactly as read, and is not parsed as a number.
		value = xmlReader.get().getElementText();
				
		// Stops on the end tag named word-count in the text namespace, and does not call next if
		// the reader is already there.
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("word-count") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public List<IContentElement> getContentElements()
	{
		// Always a fresh empty list, as the field has no child content elements.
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

	public WordCount clone_2() 
	{
		// Copies numberFormat and value only, and does not set the copy's parent.
		WordCount copy = new WordCount();
		
		copy.numberFormat = numberFormat;
		copy.value = value;
	
		return copy;
	}

	public String toString()
	{
		String text = "<text:word-count";

		if (numberFormat != null)
		{
			text += " style:num-format=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}

		text += ">";

		// A null value gives "<text:word-count></text:word-count>" when no format is set.
		if (value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}

		text += "</text:word-count>";

		return text;
	}

	public String getNumberFormat()
	{
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat)
	{
		this.numberFormat = numberFormat;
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
