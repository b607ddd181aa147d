/*
 * Table-family style that combines the common style fields of BaseStyle with one TableProperties
 * object. The reader constructor fills the style:style attributes, then walks the reader to the
 * style's end tag, passing nested table-properties elements to TableProperties and style:map
 * elements to StyleMapping. The table formatting accessors all forward to the held
 * TableProperties. clone copies both the common fields and the properties, and toString hands the
 * serialized properties to BaseStyle as inner content.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class TableStyle extends BaseStyle
{
	/**
	 * Starts as an empty TableProperties so the forwarding accessors work on a style built in
	 * code; the reader constructor replaces it only when a table-properties child is found.
	 */
	private TableProperties tableProperties = new TableProperties();

	public TableStyle()
	{
		super();
		family = StyleFamily.TABLE;
	}
	
	/**
	 * Expects the reader on the style:style start element and stops on its end element, leaving
	 * the step past it to the caller. Every attribute is read first, since next moves the reader
	 * off the start element that holds them.
	 */
	TableStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		family = StyleFamily.TABLE;

		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
		nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
		listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
		masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
		dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");

		String autoUpdateAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
		String defaultOutlineLevelAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");
		
		// Absent or empty auto-update and default-outline-level attributes leave the defaults in
		// place; present ones are parsed and go through the BaseStyle setters.
		if (autoUpdateAtt != null && autoUpdateAtt.length() > 0)
		{
			setEnableAutoUpdate(Util.parseBoolean(autoUpdateAtt));
		}

		if (defaultOutlineLevelAtt != null && defaultOutlineLevelAtt.length() > 0)
		{
			setOutlineNumberingLevel(Util.parseInteger(defaultOutlineLevelAtt));
		}

		// When TableProperties returns, the reader is on the table-properties end tag, which fails
		// the style end test, so next moves on from there. Style mappings are added in document
		// order, and a later table-properties child replaces an earlier one.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				tableProperties = new TableProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				StyleMapping mapping = new StyleMapping(reader);
				styleMappings.add(mapping);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Sets only the name and the TABLE family; every other field keeps its default, and the
	 * no-argument BaseStyle constructor still runs implicitly.
	 */
	public TableStyle(String name)
	{
		family = StyleFamily.TABLE;
		this.name = name;
	}

	/**
	 * Each style mapping and the properties object are cloned, so later edits to the copy's
	 * mappings or table formatting do not reach this style.
	 */
	@Override
	public TableStyle clone() 
	{
		TableStyle copy = new TableStyle();
		copy.className = className;
		copy.dataStyle = dataStyle;
		copy.displayName = displayName;
		copy.enableAutoUpdate = enableAutoUpdate;
		copy.family = family;
		copy.listStyle = listStyle;
		copy.masterPageName = masterPageName;
		copy.name = name;
		copy.nextStyle = nextStyle;
		copy.outlineNumberingLevel = outlineNumberingLevel;
		copy.parentStyle = parentStyle;
		
		for (StyleMapping mapping : styleMappings) 
		{
			copy.styleMappings.add(mapping.clone());
		}
		
		copy.tableProperties = tableProperties.clone();
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		// When the properties text equals the bare self-closing tag, an empty string is passed, so
		// BaseStyle receives no inner content.
		String xml = tableProperties.toString();
		return super.toString(TableProperties.isEmptyTag(xml) ? "" : xml);
	}

	/**
	 * These accessors hold no state of their own: they read and write the held TableProperties, so
	 * after clone the copy and the original change independently.
	 */
	public TableAlignment getAlignment()
	{
		return tableProperties.getAlignment();
	}

	public void setAlignment(TableAlignment alignment)
	{
		tableProperties.setAlignment(alignment);
	}

	public Size getWidth()
	{
		return tableProperties.getWidth();
	}

	public void setWidth(Size width)
	{
		tableProperties.setWidth(width);
	}

	public Size getRelativeWidth()
	{
		return tableProperties.getRelativeWidth();
	}

	public void setRelativeWidth(Size relativeWidth)
	{
		tableProperties.setRelativeWidth(relativeWidth);
	}

	public String getBackgroundColor()
	{
		return tableProperties.getBackgroundColor();
	}

	public void setBackgroundColor(String backgroundColor)
	{
		tableProperties.setBackgroundColor(backgroundColor);
	}

	public Size getMargin()
	{
		return tableProperties.getMargin();
	}

	public void setMargin(Size margin)
	{
		tableProperties.setMargin(margin);
	}

	public Size getLeftMargin()
	{
		return tableProperties.getLeftMargin();
	}

	public void setLeftMargin(Size leftMargin)
	{
		tableProperties.setLeftMargin(leftMargin);
	}

	public Size getRightMargin()
	{
		return tableProperties.getRightMargin();
	}

	public void setRightMargin(Size rightMargin)
	{
		tableProperties.setRightMargin(rightMargin);
	}

	public Size getTopMargin()
	{
		return tableProperties.getTopMargin();
	}

	public void setTopMargin(Size topMargin)
	{
		tableProperties.setTopMargin(topMargin);
	}

	public Size getBottomMargin()
	{
		return tableProperties.getBottomMargin();
	}

	public void setBottomMargin(Size bottomMargin)
	{
		tableProperties.setBottomMargin(bottomMargin);
	}

	public boolean isDisplay()
	{
		return tableProperties.isDisplay();
	}

	public void setDisplay(boolean display)
	{
		tableProperties.setDisplay(display);
	}

	public WritingMode getWritingMode()
	{
		return tableProperties.getWritingMode();
	}

	public void setWritingMode(WritingMode writingMode)
	{
		tableProperties.setWritingMode(writingMode);
	}

	public BorderModel getBorderModel()
	{
		return tableProperties.getBorderModel();
	}

	public void setBorderModel(BorderModel borderModel)
	{
		tableProperties.setBorderModel(borderModel);
	}

	public boolean isEnableBreakBetweenRows()
	{
		return tableProperties.isEnableBreakBetweenRows();
	}

	public void setEnableBreakBetweenRows(boolean enableBreakBetweenRows)
	{
		tableProperties.setEnableBreakBetweenRows(enableBreakBetweenRows);
	}

	public KeepTogether getKeepTogether()
	{
		return tableProperties.getKeepTogether();
	}

	public void setKeepTogether(KeepTogether keepTogether)
	{
		tableProperties.setKeepTogether(keepTogether);
	}

	public String getShadow()
	{
		return tableProperties.getShadow();
	}

	public void setShadow(String shadow)
	{
		tableProperties.setShadow(shadow);
	}

	public Break getBreakBefore()
	{
		return tableProperties.getBreakBefore();
	}

	public void setBreakBefore(Break breakBefore)
	{
		tableProperties.setBreakBefore(breakBefore);
	}

	public Break getBreakAfter()
	{
		return tableProperties.getBreakAfter();
	}

	public void setBreakAfter(Break breakAfter)
	{
		tableProperties.setBreakAfter(breakAfter);
	}

	public String getPageNumber()
	{
		return tableProperties.getPageNumber();
	}

	public void setPageNumber(String pageNumber)
	{
		tableProperties.setPageNumber(pageNumber);
	}

	public BackgroundImage getBackgroundImage() 
	{
		return tableProperties.getBackgroundImage();
	}

	public void setBackgroundImage(BackgroundImage backgroundImage)
	{
		tableProperties.setBackgroundImage(backgroundImage);
	}
}
