/*
 * Represents a chart wall element with only a style name and an optional svg:width. Parsing reads
 * those two attributes and then skips every event up to the chart:wall end tag, so any child
 * content is discarded. toString always writes a self-closing element, and clone copies the width
 * deeply.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Wall implements IContentElement 
{
	private Size width;
	private String style;
	
	private IContentElement parent;
	
	public Wall()
	{
		
	}
	
	/**
	 * The reader must be on the chart:wall start tag, because the attributes come from the current
	 * event.
	 */
	Wall(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readWall(reader);
	}
	
	private void readWall(InternalXMLStreamReader reader) throws XMLStreamException
	{
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "style-name");
		String tempValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		
		// A missing or empty width attribute leaves width null, and toString then omits svg:width.
		if(tempValue != null && tempValue.length() > 0)
		{
			width = new Size(tempValue);
		}
		
		// No child element is inspected; events are skipped one by one until the closing
		// chart:wall tag.
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("wall") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0"))
			{
				break;
			}
			else
			{
				reader.get().next();
			}
		}	
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// Always a new empty list, because a wall keeps no child elements.
		List<IContentElement> list = new ArrayList<IContentElement>();				
		return list;
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}
	
	@Override
	public void setParent(IContentElement value)
	{
		parent = value;
	}
	
	@Override
	public Wall clone()
	{
		// The width is cloned and the style string is shared. The parent is not copied.
		Wall copy = new Wall();
		
		if(width != null)
		{
			copy.width = width.clone();
		}

		copy.style = style;
		
		return copy;
	}
	
	@Override
	public String toString()
	{	
		// The style name is written before the width. With both fields null, the output is
		// <chart:wall/>.
		String output = "";
		
		if(style != null)
		{
			output += " chart:style-name=" + "\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
				
		if(width != null)
		{
			output += " svg:width=" + "\"" + width.toString() + "\"";
		}
						
		output = "<chart:wall" + output + "/>";
		
		return output;
	}

	//getters and setters
	
	public Size getWidth()
	{
		return width;
	}

	public void setWidth(Size value)
	{
		width = value;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String value)
	{
		style = value;
	}
}
