/*
 * Holds the attributes of a style:table-row-properties element (heights, optimal-height flag,
 * background color, breaks and keep-together) plus an optional background-image child. The reader
 * constructor calls parse, which reads the attributes off the current start element. parse then
 * walks forward to the matching end tag, building a BackgroundImage when that child appears. clone
 * copies values and clones the Size and image objects. toString writes only the attributes that
 * are set, and the static isEmptyElement lets RowStyle spot output that carries nothing.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class RowProperties 
{
	private Size height;
	private Size minHeight;
	/**
	 * false doubles as "absent": toString writes the attribute only when true, so a parsed "false"
	 * and a missing attribute produce the same output.
	 */
	private boolean useOptimalHeight;
	private String backgroundColor;
	/**
	 * Break.NONE and KeepTogether.NONE mean the attribute is absent, and toString skips them.
	 */
	private Break breakBefore = Break.NONE;
	private Break breakAfter = Break.NONE;
	private KeepTogether keepTogether = KeepTogether.NONE;
	private BackgroundImage backgroundImage;
    
    public RowProperties()
    {
    	height = null;
    	minHeight = null;
    	useOptimalHeight = false;
    	backgroundColor = null;
    	breakBefore = Break.NONE;
    	breakAfter = Break.NONE;
    	keepTogether = KeepTogether.NONE;
    	backgroundImage = null;
    }
	
	/**
	 * Expects the reader on the table-row-properties start element. Empty attribute values are
	 * skipped like missing ones. The background color is kept as raw text, with no parsing.
	 */
	private void parse(InternalXMLStreamReader xmlreader) throws XMLStreamException
	{
		String backgroundColorString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
		String heightString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "row-height");
		String minHeightString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "min-row-height");
		String useOptimalHeightString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "use-optimal-row-height");
		String breakBeforeString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-before");
		String breakAfterString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-after");
		String keepTogetherString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "keep-together");
		
		if (backgroundColorString != null && backgroundColorString.length() > 0)
		{
			backgroundColor = backgroundColorString;
		}
		
		if (heightString != null && heightString.length() > 0)
		{
			height = new Size(heightString);
		}
		
		if (minHeightString != null && minHeightString.length() > 0)
		{
			minHeight = new Size(minHeightString);
		}
		
		if (useOptimalHeightString != null && useOptimalHeightString.length() > 0)
		{
			useOptimalHeight = Util.parseBoolean(useOptimalHeightString);
		}
		
		if (breakBeforeString != null && breakBeforeString.length() > 0)
		{
			breakBefore = EnumUtil.parseBreak(breakBeforeString);
		}
		
		if (breakAfterString != null && breakAfterString.length() > 0)
		{
			breakAfter = EnumUtil.parseBreak(breakAfterString);
		}
		
		if (keepTogetherString != null && keepTogetherString.length() > 0)
		{
			keepTogether = EnumUtil.parseKeepTogether(keepTogetherString);
		}
		
		// Each event is checked for a background-image start, then for the closing tag, then the
		// reader advances. If several background-image children appear, the last one replaces the
		// earlier ones.
		while (true)
		{
			if (xmlreader.get().isStartElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("background-image") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				backgroundImage = new BackgroundImage(xmlreader);
			}
			
		    if (xmlreader.get().isEndElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("table-row-properties") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
		    {
		    	break;
		    }
		    
		    xmlreader.get().next();
		}
	}
	
	/**
	 * The color string and the enums are immutable and shared. Each non-null Size and the
	 * background image are cloned.
	 */
	public RowProperties clone()
	{
		RowProperties copy = new RowProperties();   	
    	
		copy.backgroundColor = backgroundColor;
		copy.breakAfter = breakAfter;
		copy.breakBefore = breakBefore;
		
		if (height != null)
		{
			copy.height = height.clone();
		}
    	
		copy.keepTogether = keepTogether;
		
		if (minHeight != null)
		{
			copy.minHeight = minHeight.clone();
		}
		
		copy.useOptimalHeight = useOptimalHeight;

		if (backgroundImage != null)
		{
			copy.backgroundImage = backgroundImage.clone();
		}
		
		return copy;
	}
	
	/**
	 * Attributes go out in a fixed order: height, minimum height, optimal flag, color, breaks,
	 * keep-together. Example: with only useOptimalHeight true, the result is
	 * <style:table-row-properties
	 * style:use-optimal-row-height="true"></style:table-row-properties>.
	 */
	public String toString()
	{
		String element = "";

		if (height != null)
		{
			element = element + " style:row-height=\"" + height.toString() + "\"";
		}

		if (minHeight != null)
		{
			element = element + " style:min-row-height=\"" + minHeight.toString() + "\"";
		}

		if (useOptimalHeight == true)
		{
			element = element + " style:use-optimal-row-height=\"true\"";
		}

		if (backgroundColor != null)
		{
			element = element + " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}

		if (breakBefore != Break.NONE)
		{
			element = element + " fo:break-before=\"" + EnumUtil.parseBreak(breakBefore) + "\"";
		}
		if (breakAfter != Break.NONE)
		{
			element = element + " fo:break-after=\"" + EnumUtil.parseBreak(breakAfter) + "\"";
		}

		if (keepTogether != KeepTogether.NONE)
		{
			element = element + " fo:keep-together=\"" + EnumUtil.parseKeepTogether(keepTogether) + "\"";
		}
		
		// The element is always written with a separate end tag, never self-closing. With nothing
		// set the result is exactly the open-close pair that isEmptyElement matches.
		element = "<style:table-row-properties" + element + ">";

		if (backgroundImage != null)
		{
			element = element + backgroundImage.toString();
		}

		element = element + "</style:table-row-properties>";
		
		return element;
	}
	
	/**
	 * Compares the exact text, so any attribute, child or extra whitespace makes it false. Both
	 * the self-closing and the open-close forms count as empty.
	 */
	static boolean isEmptyElement(String element)
	{
		if (element.equals("<style:table-row-properties/>") || element.equals("<style:table-row-properties></style:table-row-properties>"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
    
    /**
     * Does not run the default constructor, so the break and keep-together fields rely on their
     * declared NONE values. The other fields start at null or false until parse sets them.
     */
    RowProperties(InternalXMLStreamReader xmlreader) throws XMLStreamException
	{
		parse(xmlreader);
	}
	
	public Size getHeight()
	{
		return height;
	}
	
	public void setHeight(Size height)
	{
		this.height = height;
	}
	
	public Size getMinHeight()
	{
		return minHeight;
	}
	
	public void setMinHeight(Size minHeight)
	{
		this.minHeight = minHeight;
	}
	
	public boolean useOptimalHeight()
	{
		return useOptimalHeight;
	}
	
	public void setUseOptimalHeight(boolean useOptimalHeight)
	{
		this.useOptimalHeight = useOptimalHeight;
	}
	
	public String getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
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
	
	public KeepTogether getKeepTogether()
	{
		return keepTogether;
	}
	
	public void setKeepTogether(KeepTogether keepTogether)
	{
		this.keepTogether = keepTogether;
	}
	
	public BackgroundImage getBackgroundImage()
	{
		return backgroundImage;
	}
	
	public void setBackgroundImage(BackgroundImage backgroundImage)
	{
		this.backgroundImage = backgroundImage;
	}
}
