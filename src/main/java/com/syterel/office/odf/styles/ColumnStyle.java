/*
 * Represents a table-column style: the shared BaseStyle fields plus one ColumnProperties group and
 * any conditional style mappings. It can be created empty, created by name, or read from a
 * style:style element in the stream. When read, a table-column-properties child replaces the
 * default group and each style:map child is appended. The width and break accessors forward to the
 * held ColumnProperties, so they read and change the same object that clone copies and toString
 * serialises.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class ColumnStyle extends BaseStyle
{
	/**
	 * Starts as a default group so the forwarding accessors work before any parsing or setter
	 * call.
	 */
	private ColumnProperties columnProperties = new ColumnProperties();

	public ColumnStyle()
	{
		this.family = StyleFamily.COLUMN;
	}
	
	/**
	 * The reader must be on the style:style start element; the constructor returns with it on the
	 * matching end event.
	 */
	ColumnStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.family = StyleFamily.COLUMN;
		
		this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		this.displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		this.parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
		this.nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
		this.listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
		this.masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
		this.dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		this.className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");
		
		// Only these two attributes are converted; empty or missing values keep the BaseStyle
		// defaults.
		String autoUpdateString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
		String defaultOutlineLevelString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");
		
		if (autoUpdateString != null && autoUpdateString.length() > 0)
		{
			setEnableAutoUpdate(Util.parseBoolean(autoUpdateString));
		}
		
		if (defaultOutlineLevelString != null && defaultOutlineLevelString.length() > 0)
		{
			setOutlineNumberingLevel(Util.parseInteger(defaultOutlineLevelString));
		}
		
		// Scans child events in document order. A second table-column-properties child would
		// replace the first, and map children accumulate, duplicates included.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-column-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				this.columnProperties = new ColumnProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				StyleMapping map = new StyleMapping(reader);
				this.styleMappings.add(map);
			}
			
			// Checked before next(), so the reader is left on the style:style end event for the
			// caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}
					
			reader.get().next();
		}
	}
	
	public ColumnStyle(String name)
	{
		this.family = StyleFamily.COLUMN;
		this.name = name;
	}
	
	/**
	 * The property group and each mapping are cloned, so the copy can be edited independently of
	 * this style.
	 */
	public ColumnStyle clone()
	{
		ColumnStyle copy = new ColumnStyle();
		copy.columnProperties = this.columnProperties.clone();
		copy.className = this.className;
		copy.dataStyle = this.dataStyle;
		copy.displayName = this.displayName;
		copy.enableAutoUpdate = this.enableAutoUpdate;
		copy.family = this.family;
		copy.listStyle = this.listStyle;
		copy.masterPageName = this.masterPageName;
		copy.name = this.name;
		copy.nextStyle = this.nextStyle;
		copy.outlineNumberingLevel = this.outlineNumberingLevel;
		copy.parentStyle = this.parentStyle;
		
		for (StyleMapping map : this.styleMappings)
		{
			copy.styleMappings.add(map.clone());
		}
	
		return copy;
	}
	
	/**
	 * The column properties element is included only when isEmptyElement reports that it carries
	 * attributes. For example, a style with only a name passes an empty string to BaseStyle's
	 * toString(String).
	 */
	public String toString()
	{
		String output = "";
		
		String columnPropertiesString = columnProperties.toString();
		if (!ColumnProperties.isEmptyElement(columnPropertiesString))
		{
			output = output + columnPropertiesString;
		}
		
		output = super.toString(output);
		
		return output;
	}

	/**
	 * Forwards to columnProperties; the result is null when no column width was parsed or set.
	 */
	public Size getWidth()
	{
		return columnProperties.getWidth();
	}

	public void setWidth(Size width)
	{
		columnProperties.setWidth(width);
	}

	/**
	 * -1 here means no relative width was parsed or set.
	 */
	public int getRelativeWidth()
	{
		return columnProperties.getRelativeWidth();
	}

	public void setRelativeWidth(int relativeWidth)
	{
		columnProperties.setRelativeWidth(relativeWidth);
	}

	public boolean useOptimalWidth()
	{
		return columnProperties.useOptimalWidth();
	}

	public void setUseOptimalWidth(boolean useOptimalWidth)
	{
		columnProperties.setUseOptimalWidth(useOptimalWidth);
	}

	public Break getBreakBefore()
	{
		return columnProperties.getBreakBefore();
	}

	public void setBreakBefore(Break breakBefore)
	{
		columnProperties.setBreakBefore(breakBefore);
	}

	public Break getBreakAfter()
	{
		return columnProperties.getBreakAfter();
	}

	public void setBreakAfter(Break breakAfter)
	{
		columnProperties.setBreakAfter(breakAfter);
	}
}
