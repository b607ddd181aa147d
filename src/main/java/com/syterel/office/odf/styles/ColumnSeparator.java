/*
 * Models a style:column-sep element: a separator line with its pattern, width, height, vertical
 * alignment and colour. It is filled from the attributes of the current start element, and the
 * reader is then advanced to the matching end element. clone deep-copies the Size values. toString
 * writes only the attributes that are set and escapes the colour text.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class ColumnSeparator
{
	private Size width;
	private Size height;
	/**
	 * Stored exactly as read; escaping happens only when writing, in toString.
	 */
	private String color;
	/**
	 * NONE here and on verticalAlignment, like null on the other fields, marks a value as unset,
	 * and toString omits the matching attribute.
	 */
	private ColumnSeparatorLineStyle style = ColumnSeparatorLineStyle.NONE;
	private VerticalLineAlignment verticalAlignment = VerticalLineAlignment.NONE;

	public ColumnSeparator()
	{
	}

	ColumnSeparator(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parseElement(reader);
	}
	
	/**
	 * Empty attribute values are treated like missing ones, so the field defaults survive.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String colorString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "color");
		String styleString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "style");
		String widthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "width");
		String heightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "height");
		String verticalAlignString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "vertical-align");
		
		if (colorString != null && colorString.length() > 0)
		{
			color = colorString;
		}
	
		if (styleString != null && styleString.length() > 0)
		{
			style = EnumUtil.parseColumnSeparatorLineStyle(styleString);
		}
	
		if (widthString != null && widthString.length() > 0)
		{
			width = new Size(widthString);
		}
	
		if (heightString != null && heightString.length() > 0)
		{
			height = new Size(heightString);
		}
	
		if (verticalAlignString != null && verticalAlignString.length() > 0)
		{
			verticalAlignment = EnumUtil.parseVerticalLineAlignment(verticalAlignString);
		}

		// Children are skipped; the loop ends on the column-sep end event, which is where the
		// caller finds the reader.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column-sep") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/**
	 * Sizes are cloned only when present. Enum and String values are immutable and are shared.
	 */
	public ColumnSeparator clone()
	{
		ColumnSeparator copy = new ColumnSeparator();
		copy.color = this.color;
		
		if (height != null)
		{
			copy.height = this.height.clone();
		}
		
		copy.style = this.style;
		copy.verticalAlignment = this.verticalAlignment;
		
		if (width != null)
		{
			copy.width = this.width.clone();
		}
	
		return copy;
	}
	
	/**
	 * Attributes are written in a fixed order (style, width, height, vertical-align, color)
	 * regardless of parse order. With every field unset, the result is "<style:column-sep/>".
	 */
	public String toString()
	{
		String attributes = "";
	
		if (style != ColumnSeparatorLineStyle.NONE)
		{	
			attributes += " style:style=\"" + EnumUtil.parseColumnSeparatorLineStyle(style) + "\"";	
		}
	
		if (width != null)
		{
			attributes += " style:width=\"" + width.toString() + "\"";
		}
	
		if (height != null)
		{
			attributes += " style:height=\"" + height.toString() + "\"";
		}
	
		if (verticalAlignment != VerticalLineAlignment.NONE)
		{
			attributes += " style:vertical-align=\"" + EnumUtil.parseVerticalLineAlignment(verticalAlignment) + "\"";
		}
	
		if (color != null)
		{
			attributes += " style:color=\"" + Util.encodeEscapeCharacters(color) + "\"";
		}
		
		return "<style:column-sep" + attributes + "/>";
	}

	public ColumnSeparatorLineStyle getStyle()
	{
		return style;
	}

	public void setStyle(ColumnSeparatorLineStyle style)
	{
		this.style = style;
	}

	public Size getWidth()
	{
		return width;
	}

	public void setWidth(Size width)
	{
		this.width = width;
	}

	public Size getHeight()
	{
		return height;
	}

	public void setHeight(Size height)
	{
		this.height = height;
	}

	public VerticalLineAlignment getVerticalAlignment()
	{
		return verticalAlignment;
	}

	public void setVerticalAlignment(VerticalLineAlignment verticalAlignment)
	{
		this.verticalAlignment = verticalAlignment;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}
}
