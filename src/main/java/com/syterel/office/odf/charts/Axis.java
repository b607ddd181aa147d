/*
 * Models a chart axis with a dimension, an optional style and name, an optional title and any
 * number of grids. Reading takes the attributes from the axis start tag, then walks the shared
 * reader. It hands each grid or title start tag to the matching child constructor, which reads
 * from that same reader, and stops on the axis end tag. clone_2 makes deep copies of the grids and
 * title but does not copy the parent. toString always writes the dimension. It then writes the
 * name and style when they are set, and the title before the grids, whatever order they were read
 * in.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Axis implements IContentElement
{
	/**
	 * X is used when the dimension attribute is missing or empty. Because toString always writes
	 * the dimension, an axis read without that attribute is written with an explicit one.
	 */
	private Dimension dimension = Dimension.X;
	private String style;
	private String name;
	
	private Title title;
	private List<Grid> grids = new ArrayList<Grid>();
	private IContentElement parent;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}
	
	public Axis()
	{
		
	}
	
	Axis(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}

	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "style-name");
		
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "name");
		
		String dimensionString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "dimension");
		
		if (dimensionString != null && dimensionString.length() > 0)
		{
			dimension = EnumUtil.parseDimension(dimensionString);
		}

		while (true)
		{
			// Every grid is kept, in document order.
			if  (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("grid") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0"))
			{
				Grid grid = new Grid(reader);
				grids.add(grid);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("title") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0"))
			{
				// Only one title is kept; if a second title element appears, it replaces the
				// first.
				title = new Title(reader);
			}
			
			// After a child constructor returns, the reader is not on the axis end tag, so the
			// loop calls next and keeps scanning. It breaks only on this element's own end tag.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("axis") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Grids and the title are not reported here, so anything that walks getContentElements
		// does not reach them.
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
	public Axis clone_2()
	{
		Axis axis = new Axis();
		axis.dimension = dimension;
		axis.style = style;
		axis.name = name;
		
		for (Grid grid : grids)
		{
			// Each grid is cloned so that the copy and the original can be changed independently.
			axis.grids.add(grid.clone());
		}
		
		if (title != null)
		{
			axis.title = title.clone();
		}
		
		return axis;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Attributes are written in a fixed order: dimension, then name, then style.
		String parameters = " chart:dimension=\"" + EnumUtil.parseDimension(dimension) + "\"";
		
		if (name != null)
		{
			parameters += " chart:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if (style != null)
		{
			parameters += " chart:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		builder.append("<chart:axis" + parameters + ">");
		
		if (title != null)
		{
			builder.append(title.toString());
		}
		
		for (int i = 0; i < grids.size(); i++)
		{
			builder.append(grids.get(i).toString());
		}
		
		builder.append("</chart:axis>");
		
		return builder.toString();
	}	

	public Dimension getDimension()
	{
		return dimension;
	}

	public void setDimension(Dimension dimension)
	{
		this.dimension = dimension;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<Grid> getGrids()
	{
		// Returns the live list: grids added or removed through it are cloned and written along
		// with the axis.
		return grids;
	}
	
	public Title getTitle()
	{
		return title;
	}

	public void setTitle(Title title)
	{
		this.title = title;
	}
}
