/*
 * Holds the attributes of a style:table-column-properties element: fixed width, relative width, an
 * optimal-width flag, and breaks before and after. Parsing reads the attributes from the current
 * start element, then skips ahead to the matching end element. toString writes back only the
 * attributes that differ from their defaults, and isEmptyElement recognises the result when none
 * do.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class ColumnProperties
{
	private Size width;
	private boolean useOptimalWidth;
	/**
	 * -1 marks the relative width as unset; toString writes it only when it is zero or more.
	 */
	private int relativeWidth = -1;
	private Break breakBefore = Break.NONE;
	private Break breakAfter = Break.NONE;

	public ColumnProperties()
	{
	}

	/**
	 * Expects the reader on the table-column-properties start element and leaves it on that
	 * element's end event.
	 */
	ColumnProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parseElement(reader);
	}
	
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String columnWidthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "column-width");
		String relColumnWidthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-column-width");
		String useOptimalColumnWidthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "use-optimal-column-width");
		String breakBeforeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-before");
		String breakAfterString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-after");
		
		if (columnWidthString != null && columnWidthString.length() > 0)
		{
			width = new Size(columnWidthString);
		}
	
		// The value is passed through Util.trim with "*" before integer parsing, which matches
		// toString appending "*". For example, relativeWidth 3 is written as
		// rel-column-width="3*".
		if (relColumnWidthString != null && relColumnWidthString.length() > 0)
		{
			relativeWidth = Util.parseInteger(Util.trim(relColumnWidthString, "*"));
		}

		if (useOptimalColumnWidthString != null && useOptimalColumnWidthString.length() > 0)
		{
			useOptimalWidth = Util.parseBoolean(useOptimalColumnWidthString);
		}

		if (breakBeforeString != null && breakBeforeString.length() > 0)
		{
			breakBefore = EnumUtil.parseBreak(breakBeforeString);
		}

		if (breakAfterString != null && breakAfterString.length() > 0)
		{
			breakAfter = EnumUtil.parseBreak(breakAfterString);
		}
		
		// Any child content is skipped unread. The loop stops on the end tag so the caller's loop
		// resumes from there.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-column-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/**
	 * Width is cloned only when set, so the copy keeps null for an unset width; the other fields
	 * are primitives or enums and are copied directly.
	 */
	public ColumnProperties clone()
	{
		ColumnProperties copy = new ColumnProperties();
		copy.breakAfter = this.breakAfter;
		copy.breakBefore = this.breakBefore;
		copy.relativeWidth = this.relativeWidth;
		copy.useOptimalWidth = this.useOptimalWidth;
	
		if (width != null)
		{
			copy.width = this.width.clone();
		}
	
		return copy;
	}
	
	public String toString()
	{
		String attributes = "";
		
		if (width != null)
		{
			attributes += " style:column-width=\"" + width.toString()+ "\"";
		}
	
		if (relativeWidth >= 0)
		{
			attributes += " style:rel-column-width=\"" + relativeWidth + "*\"";
		}
	
		if (useOptimalWidth)
		{
			attributes += " style:use-optimal-column-width=\"true\"";
		}
	
		if (breakBefore != Break.NONE)
		{
			attributes += " fo:break-before=\"" + EnumUtil.parseBreak(breakBefore) + "\"";
		}
	
		if (breakAfter != Break.NONE)
		{
			attributes += " fo:break-after=\"" + EnumUtil.parseBreak(breakAfter) + "\"";
		}
	
		return "<style:table-column-properties" + attributes + "/>";
	}
	
	/**
	 * True exactly when toString produced no attributes, that is, when width is null,
	 * relativeWidth is negative, useOptimalWidth is false and both breaks are NONE.
	 */
	static boolean isEmptyElement(String value)
	{
		return value.equals("<style:table-column-properties/>");
	}
	
	public Size getWidth()
	{
		return width;
	}

	public void setWidth(Size width)
	{
		this.width = width;
	}

	public int getRelativeWidth()
	{
		return relativeWidth;
	}

	public void setRelativeWidth(int relativeWidth)
	{
		this.relativeWidth = relativeWidth;
	}

	public boolean useOptimalWidth()
	{
		return useOptimalWidth;
	}

	public void setUseOptimalWidth(boolean useOptimalWidth)
	{
		this.useOptimalWidth = useOptimalWidth;
	}

	public Break getBreakBefore()
	{
		return breakBefore;
	}

	public void setBreakBefore(Break breakBefore)
	{
		this.breakBefore = breakBefore;
	}

	public Break getBreakAfter()
	{
		return breakAfter;
	}

	public void setBreakAfter(Break breakAfter)
	{
		this.breakAfter = breakAfter;
	}
}
