/*
 * Holds the default formatting for table cells: cell, paragraph and text properties under a
 * default-style element whose family is fixed to CELL. The reader constructor walks the stream
 * from its current position until the closing default-style tag, replacing each properties object
 * when its child element appears. toString writes the non-empty properties in the order cell,
 * paragraph, text and passes that markup to the DefaultStyle base.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultCellStyle extends DefaultStyle 
{
	/**
	 * All three start as empty objects, so clone and toString can call them without null checks;
	 * the reader constructor replaces only those whose element it meets.
	 */
	private CellProperties cellProperties = new CellProperties();
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private TextProperties textProperties = new TextProperties();
	
	public DefaultCellStyle()
	{
		this.family = StyleFamily.CELL;
	}
	
	DefaultCellStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The family is set in code, not read from the stream, and this constructor reads no
		// attributes.
		this.family = StyleFamily.CELL;
		
		while(true)
		{
			// A repeated child element replaces the object read from an earlier one.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				textProperties = new TextProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("paragraph-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				paragraphProperties = new ParagraphProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-cell-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				cellProperties = new CellProperties(reader);
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("default-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Returning here leaves the reader on the closing default-style tag.
				return;
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public DefaultCellStyle clone()
	{
		DefaultCellStyle copy = new DefaultCellStyle();
		copy.cellProperties = this.cellProperties.clone();
		copy.family = this.family;
		copy.paragraphProperties = this.paragraphProperties.clone();
		copy.textProperties = this.textProperties.clone();
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		// The output order is cell, paragraph, text, whatever order the children had when read.
		String xml = "";
		
		String cellPropertiesString = this.cellProperties.toString();
		if(!CellProperties.isEmptyElement(cellPropertiesString))
		{
			xml += cellPropertiesString;
		}
		
		String paragraphPropertiesString = this.paragraphProperties.toString();
		if(!ParagraphProperties.isEmpty(paragraphPropertiesString))
		{
			xml += paragraphPropertiesString;
		}
		
		String textPropertiesString = this.textProperties.toString();
		if(!TextProperties.isEmpty(textPropertiesString))
		{
			xml += textPropertiesString;
		}
		
		return super.toString(xml);
	}
	
	public TextProperties getTextProperties()
	{
		return this.textProperties;
	}
	
	public ParagraphProperties getParagraphProperties()
	{
		return this.paragraphProperties;
	}
	
	public CellProperties getCellProperties()
	{
		return this.cellProperties;
	}
}
