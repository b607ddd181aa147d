/*
 * Holds the name text of a text:sheet-name field and writes it back with toString, with no
 * attributes. The reader constructor scans events until the closing sheet-name tag and takes the
 * element text on the way, so it can start on the opening tag or on an earlier event.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class SheetName extends Field{
	
	private String value;
	
	public SheetName()
	{
		
	}
	
	public SheetName(String name)
	{
		this.value = name;
	}
	
	public SheetName(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// Only the sheet-name start tag in the text namespace supplies value; other events are
			// passed over.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sheet-name") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				this.value = reader.get().getElementText();
			}	
			
			// This test follows the start-tag branch in the same pass, so if reading the text
			// leaves the reader on the closing tag, the loop ends without stepping past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sheet-name") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) 
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>(); 
		return elements;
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
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}

	public SheetName clone_2()
	{
		SheetName copy = new SheetName();		
		copy.value = this.value;
		
		return copy;
	}
	
	public IParagraphContent clone_3()
	{
		return clone_2();
	}
	
	@Override
	public String toString()
	{
		StringBuilder str = new StringBuilder();
		str.append("<text:sheet-name>");
		
		// If no start tag was seen, value stays null and the output is
		// <text:sheet-name></text:sheet-name>.
		if (value != null)
		{
			str.append(Util.encodeEscapeCharacters(value));
		}
		
		str.append("</text:sheet-name>");
		
		return str.toString();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
}
