/*
 * Describes one table:table-column definition: how many columns it repeats for, its style, its
 * default cell style and its visibility. A reader-built column takes all four from the start tag's
 * attributes and then advances to the element's end tag. toString writes back only those values
 * that differ from their defaults, and clone copies all four fields.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class Column 
{
    /**
     * Zero means the attribute was absent or unset; only values above zero are written out.
     */
    private int numberOfRepeatedColumns;
    private String style;
    private String defaultCellStyle;
	
	private Visibility visibility = Visibility.NONE;
	
	public Column()
	{
		
	}
	
	Column(InternalXMLStreamReader reader) throws XMLStreamException
    {
        readXml(reader);
    }
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{		
	    String columnsStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-columns-repeated");
		
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "style-name");			
		defaultCellStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "default-cell-style-name");		
		
		String visibilityStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "visibility");			

		// Visibility and repeat count are parsed only from non-empty attributes; otherwise NONE
		// and zero remain.
		if (visibilityStr != null && visibilityStr.length() > 0)
		{
		    visibility = EnumUtil.parseVisibility(visibilityStr);
		}
		
		if (columnsStr != null && columnsStr.length() > 0)
        {
		    numberOfRepeatedColumns = Util.parseInteger(columnsStr);
        }
		
		// Leaves the shared reader on the table-column end tag, so the caller continues after this
		// element.
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-column") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")))
		{
			reader.get().next();	
		}
	}
	
	@Override
	public Column clone()
	{
		Column copy = new Column();
		copy.defaultCellStyle = this.defaultCellStyle;
		copy.numberOfRepeatedColumns = this.numberOfRepeatedColumns;
		copy.style = this.style;
		copy.visibility = this.visibility;
			
		return copy;
	}

	@Override
	public String toString()
	{
	    String attr = "";
		// For a value of 3 the output begins <table:table-column
		// table:number-columns-repeated="3"; a value of 0 or below drops the attribute entirely.
		if (numberOfRepeatedColumns > 0)
        {
		    attr = " table:number-columns-repeated=\"" + numberOfRepeatedColumns + "\"";
        }
		
		if (style != null)
        {
			attr += " table:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
        }

		if (defaultCellStyle != null)
        {
			attr += " table:default-cell-style-name=\"" + Util.encodeEscapeCharacters(defaultCellStyle) + "\"";
        }
		
		// Attributes always appear in the order repeat count, style, default cell style,
		// visibility, and the tag ends with " />".
		if (visibility != Visibility.NONE)
		{
			attr += " table:visibility=\"" + EnumUtil.parseVisibility(visibility) + "\"";
		}
		
		return "<table:table-column" + attr + " />";
	}

	public String getStyle() 
	{
		return style;
	}

	public void setStyle(String style) 
	{
		this.style = style;
	}

	public String getDefaultCellStyle() 
	{
		return defaultCellStyle;
	}

	public void setDefaultCellStyle(String defaultCellStyle) 
	{
		this.defaultCellStyle = defaultCellStyle;
	}

	public Visibility getVisibility() 
	{
		return visibility;
	}

	public void setVisibility(Visibility visibility) 
	{
		this.visibility = visibility;
	}

	public int getNumberOfRepeatedColumns()
	{
		return numberOfRepeatedColumns;
	}

	public void setNumberOfRepeatedColumns(int numberOfRepeatedColumns)
	{
		this.numberOfRepeatedColumns = numberOfRepeatedColumns;
	}
}
