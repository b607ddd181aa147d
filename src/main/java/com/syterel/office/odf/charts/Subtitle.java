/*
 * Models a chart subtitle that is either built empty or parsed from a stream reader, and is
 * written back out as chart:subtitle markup. Parsing reads the style name, cell range and x and y
 * positions from the start tag, then walks events up to the matching end tag and picks up the text
 * paragraph on the way. toString writes the same attributes in a fixed order, followed by the
 * paragraph, so a parsed subtitle can be serialised again. The parent link is never set by
 * parsing; it is only assigned through setParent.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Subtitle implements IContentElement 
{
	private String style;
	private Size x;
	private Size y;
	private String cellRange;
	private Paragraph paragraph;
	
	private IContentElement parent;
	
	public Subtitle()
	{
		
	}
	
	/**
	 * Package-private. The reader must already be on the chart:subtitle start tag, because
	 * readSubtitle takes the attributes from the current event before it advances.
	 */
	Subtitle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readSubtitle(reader);
	}
	
	private void readSubtitle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "style-name");
		cellRange = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "cell-range");
		String tempX = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String tempY = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		
		// An absent or empty attribute leaves x null, and a null x makes toString leave out svg:x
		// entirely; the same holds for y.
		if(tempX != null && tempX.length() > 0)
		{
			x = new Size(tempX);
		}
		
		if(tempY != null && tempY.length() > 0)
		{
			y = new Size(tempY);
		}
		
		// Moves forward one event per pass until the chart:subtitle end tag. Each text:p start tag
		// hands the reader to Paragraph, and every new paragraph overwrites the field, so with two
		// paragraphs only the last one is kept.
		while(true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				paragraph = new Paragraph(reader);
			}

			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("subtitle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0"))
			{
				break;
			}
			else
			{
				// Reached on every event that is not the closing subtitle tag, including the event
				// where a Paragraph parse just finished.
				reader.get().next();
			}
		}	
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// Returns a fresh empty list on each call, so the paragraph is never reported as a child
		// element and never gets its parent set here.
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
	public Subtitle clone()
	{
		// The Size and Paragraph objects are deep-copied through clone(), while the strings are
		// shared because they are immutable. The copy's parent stays null until something calls
		// setParent.
		Subtitle copy = new Subtitle();
		
		copy.style = style;
		
		if(x != null)
		{
			copy.x = x.clone();
		}
		
		if(y != null)
		{
			copy.y = y.clone();
		}
		
		copy.cellRange = cellRange;

		if(paragraph != null)
		{
			copy.paragraph = paragraph.clone();
		}

		return copy;
	}
	
	@Override
	public String toString()
	{	
		// Attributes are appended in the order x, y, style name, cell range. With every field
		// null, the result is just <chart:subtitle></chart:subtitle>.
		String output = "";
		
		if(x != null)
		{
			output += " svg:x=" + "\"" + x.toString() + "\"";
		}
		
		if(y != null)
		{
			output += " svg:y=" + "\"" + y.toString() + "\"";
		}
		
		// Only the string fields go through Util.encodeEscapeCharacters; the Size values are
		// written with their own toString.
		if(style != null)
		{
			output += " chart:style-name=" + "\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if(cellRange != null)
		{
			output += " table:cell-range=" + "\"" + Util.encodeEscapeCharacters(cellRange) + "\"";
		}
		
		output = "<chart:subtitle" + output + ">";
						
		if(paragraph != null)
		{
			output += paragraph.toString();
		}
				
		output += "</chart:subtitle>";
		
		return output;
	}

	//getters and setters
	
	public String getStyle()
	{
		return style;
	}

	public void setStyle(String value)
	{
		style = value;
	}
	
	public Size getX()
	{
		return x;
	}

	public void setX(Size value)
	{
		x = value;
	}
	
	public Size getY()
	{
		return y;
	}

	public void setY(Size value)
	{
		y = value;
	}

	public String getCellRange()
	{
		return cellRange;
	}

	public void setCellRange(String value)
	{
		cellRange = value;
	}
	
	public Paragraph getParagraph()
	{
		return paragraph;
	}

	public void setParagraph(Paragraph value)
	{
		paragraph = value;
	}
}
