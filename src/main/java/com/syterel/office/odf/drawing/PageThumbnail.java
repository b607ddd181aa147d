/*
 * Models a draw:page-thumbnail shape that shows one page of the document. The reader constructor
 * reads identity, style, position, size, z-index, relative size and page number attributes,
 * converts the numeric and length values, and advances the reader to the element's end. clone
 * builds an independent copy, and toString writes the fields back as a self-closing element.
 * Thumbnails have no child content elements.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/** Page thumbnail shows an image of a page of the document.
*/
public class PageThumbnail extends Shape 
{
	
	/** Relative height of the object
	*/
	private String relativeHeight;

	/** Relative width of the object
	*/
	private String relativeWidth;

	/** Page number specifies which page should be shown in the thumbnail
	*/
	private int pageNumber;

	public PageThumbnail()
	{
		
	}

	/**
	 * Attributes come from the drawing, style and SVG-compatible namespaces; an absent or empty
	 * numeric or length attribute is skipped, so the field keeps its default rather than being
	 * parsed from an empty string.
	 */
	public PageThumbnail(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");

		String zIndexString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String widthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String pageNumberString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "page-number");
		String xString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		
		if (zIndexString != null && zIndexString.length() > 0)
		{
			// Util.parseInteger turns the text into the integer stacking order, which toString
			// writes again only when it is zero or more.
			zIndex = Util.parseInteger(zIndexString);
		}
		
		if (widthString != null && widthString.length() > 0)
		{
			// Width, height, x and y are held as Size objects built from the attribute text, and
			// toString writes them back through Size.toString.
			width = new Size(widthString);
		}
		
		if (heightString != null && heightString.length() > 0)
		{
			height = new Size(heightString);
		}

		if (pageNumberString != null && pageNumberString.length() > 0)
		{
			pageNumber = Util.parseInteger(pageNumberString);
		}
		
		if (xString != null && xString.length() > 0)
		{
			x = new Size(xString);
		}
		
		if (yString != null && yString.length() > 0)
		{
			y = new Size(yString);
		}

		// Skips everything up to the closing draw:page-thumbnail tag, so the caller's reader
		// resumes after this element.
		while(!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || !reader.get().getLocalName().equals("page-thumbnail") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
		{
			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// A new empty list is returned on each call because a thumbnail holds no child elements.
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		return contentElements;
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
	
	/**
	 * Size fields are cloned so the copy's lengths are independent, while strings and numbers are
	 * shared by value. The parent is not copied.
	 */
	@Override
	public PageThumbnail clone()
	{
		PageThumbnail copy = new PageThumbnail();

		if (height != null) 
		{
			copy.height = height.clone();
		}

		copy.id = id;
		copy.layer = layer;
		copy.name = name;
		copy.pageNumber = pageNumber;
		copy.relativeHeight = relativeHeight;
		copy.relativeWidth = relativeWidth;
		copy.style = style;
		copy.textStyle = textStyle;
		copy.transform = transform;

		if (width != null) 
		{
			copy.width = width.clone();
		}

		if (x != null) 
		{
			copy.x = x.clone();
		}
		
		if (y != null) 
		{
			copy.y = y.clone();
		}

		copy.zIndex= zIndex;

		return copy;
	}

	@Override
	public String toString() 
	{
		// Attributes are written in a fixed order; text values pass through
		// Util.encodeEscapeCharacters, while Size values and numbers are inserted directly.
		String xml = "";

		if (id != null) 
		{
			xml += " " + "draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}

		if (name != null) 
		{
			xml += " " + "draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (layer != null) 
		{
			xml += " " + "draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}

		if (style != null) 
		{
			xml += " " + "draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (textStyle != null) 
		{
			xml += " " + "draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}

		if (zIndex >=  0) 
		{
			xml += " " + "draw:z-index=\"" + zIndex + "\"";
		}

		if (transform != null) 
		{
			xml += " " + "draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}

		if (x != null) 
		{
			xml += " " + "svg:x=\"" + x.toString() + "\"";
		}

		if (y != null) 
		{
			xml += " " + "svg:y=\"" + y.toString() + "\"";
		}

		if (relativeHeight != null) 
		{
			xml += " " + "style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}

		if (relativeWidth != null) 
		{
			xml += " " + "style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}

		if (width != null) 
		{
			xml += " " + "svg:width=\"" + width.toString() + "\"";
		}

		if (height != null) 
		{
			xml += " " + "svg:height=\"" + height.toString() + "\"";
		}

		// A page number of zero or below is omitted, so a thumbnail built with the no-argument
		// constructor and no setPageNumber call carries no draw:page-number attribute.
		if (pageNumber > 0)
		{
			xml += " " + "draw:page-number=\"" + pageNumber + "\"";
		}

		
		xml = "<draw:page-thumbnail" + xml + "/>";

		return xml;
	}

	public String getRelativeWidth()
	{
		return relativeWidth;
	}

	public void setRelativeWidth(String relativeWidth)
	{
		this.relativeWidth = relativeWidth;
	}

	public String getRelativeHeight()
	{
		return relativeHeight;
	}

	public void setRelativeHeight(String relativeHeight) 
	{
		this.relativeHeight = relativeHeight;
	}

	public int getPageNumber()
	{
		return pageNumber;
	}

	public void setPageNumber(int pageNumber)
	{
		this.pageNumber = pageNumber;
	}
}
