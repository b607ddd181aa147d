/*
 * Holds the table-level formatting of a style and converts it to and from the
 * style:table-properties XML element. The package-private reader constructor copies attributes
 * from the current start element into fields, keeping the defaults for attributes that are missing
 * or empty. It then steps the shared reader forward to the matching end tag, handing any nested
 * style:background-image element to BackgroundImage. toString writes an attribute only when its
 * field differs from its default, clone gives the copy its own Size and BackgroundImage members,
 * and TableStyle forwards its table accessors to an instance of this class.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class TableProperties
{
	/**
	 * Enum fields start at NONE, which toString treats as unset and leaves out; the Size and
	 * String fields use null for the same purpose.
	 */
	private TableAlignment alignment = TableAlignment.NONE;
	private Size width;
	private Size relativeWidth;
	private String backgroundColor;
	private Size margin;
	private Size leftMargin;
	private Size rightMargin;
	private Size topMargin;
	private Size bottomMargin;
	/**
	 * Booleans default to false and are written only when true, so an explicit false read from a
	 * file is not written back out.
	 */
	private boolean display;
	private WritingMode writingMode = WritingMode.NONE;
	private BorderModel borderModel = BorderModel.NONE;
	private boolean enableBreakBetweenRows;
	/**
	 * Filled from the fo:keep-with-next attribute and written back under that same attribute name.
	 */
	private KeepTogether keepTogether = KeepTogether.NONE;
	private String shadow;
	private Break breakBefore = Break.NONE;
	private Break breakAfter = Break.NONE;
	private String pageNumber;
	private BackgroundImage backgroundImage;

	public TableProperties() {
		
	}
	
	/**
	 * Expects the reader to sit on the style:table-properties start element; on return it sits on
	 * the matching end element, and the caller's loop steps past it.
	 */
	TableProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}

	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Every attribute is read before the loop below calls next, because the attributes belong
		// to the start element the reader is on now. Shadow and page number are stored exactly as
		// read, so an empty value is kept as an empty string rather than treated as absent.
		shadow = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "shadow");
		pageNumber = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "page-number");
		
		String backgroundColorAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
		String alignAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "align");
		String widthAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "width");
		String relativeWidthAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		String marginAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin");
		String leftMarginAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");
		String rightMarginAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-right");
		String topMarginAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-top");
		String bottomMarginAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-bottom");
		String displayAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "display");
		String writingModeAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "writing-mode");
		String borderModelAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "border-model");
		String mayBreakBetweenRowsAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "may-break-between-rows");
		String keepWithNextAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "keep-with-next");
		String breakBeforeAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-before");
		String breakAfterAtt = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-after");
		
		// For each remaining attribute, a null or empty value leaves the field at its default, and
		// a present value is converted by Size, EnumUtil or Util.parseBoolean.
		if (backgroundColorAtt != null && backgroundColorAtt.length() > 0)
		{
			backgroundColor = backgroundColorAtt;
		}

		if (alignAtt != null && alignAtt.length() > 0)
		{
			alignment = EnumUtil.parseTableAlignment(alignAtt);
		}

		if (widthAtt != null && widthAtt.length() > 0)
		{
			width = new Size(widthAtt);
		}

		if (relativeWidthAtt != null && relativeWidthAtt.length() > 0)
		{
			relativeWidth = new Size(relativeWidthAtt);
		}

		if (marginAtt != null && marginAtt.length() > 0)
		{
			margin = new Size(marginAtt);
		}

		if (leftMarginAtt != null && leftMarginAtt.length() > 0)
		{
			leftMargin = new Size(leftMarginAtt);
		}

		if (rightMarginAtt != null && rightMarginAtt.length() > 0)
		{
			rightMargin = new Size(rightMarginAtt);
		}

		if (topMarginAtt != null && topMarginAtt.length() > 0)
		{
			topMargin = new Size(topMarginAtt);
		}

		if (bottomMarginAtt != null && bottomMarginAtt.length() > 0)
		{
			bottomMargin = new Size(bottomMarginAtt);
		}

		if (displayAtt != null && displayAtt.length() > 0)
		{
			display = Util.parseBoolean(displayAtt);
		}

		if (writingModeAtt != null && writingModeAtt.length() > 0)
		{
			writingMode = EnumUtil.parseWritingMode(writingModeAtt);
		}

		if (borderModelAtt != null && borderModelAtt.length() > 0)
		{
			borderModel = EnumUtil.parseBorderModel(borderModelAtt);
		}

		if (mayBreakBetweenRowsAtt != null && mayBreakBetweenRowsAtt.length() > 0)
		{
			enableBreakBetweenRows = Util.parseBoolean(mayBreakBetweenRowsAtt);
		}

		if (keepWithNextAtt != null && keepWithNextAtt.length() > 0)
		{
			keepTogether = EnumUtil.parseKeepTogether(keepWithNextAtt);
		}

		if (breakBeforeAtt != null && breakBeforeAtt.length() > 0)
		{
			breakBefore = EnumUtil.parseBreak(breakBeforeAtt);
		}

		if (breakAfterAtt != null && breakAfterAtt.length() > 0)
		{
			breakAfter = EnumUtil.parseBreak(breakAfterAtt);
		}

		// Walks events until the closing style:table-properties tag; the name and namespace tests
		// follow isStartElement or isEndElement with &&, so they are only asked of element events.
		// If several background-image children appear, the last one read replaces the earlier
		// ones.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				backgroundImage = new BackgroundImage(reader);
			}

			// The break comes before next, which leaves the reader on the end tag itself rather
			// than on the event after it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Enums and Strings are shared between the copy and this object, while each non-null Size and
	 * the background image get their own clone; members that are null here stay null in the copy.
	 */
	@Override
	public TableProperties clone() 
	{
		TableProperties copy = new TableProperties();
		copy.alignment = alignment;
		copy.backgroundColor = backgroundColor;
		copy.borderModel = borderModel;
		
		if (bottomMargin != null) 
		{
			copy.bottomMargin = bottomMargin.clone();
		}
		
		copy.breakAfter = breakAfter;
		copy.breakBefore = breakBefore;
		copy.display = display;
		copy.enableBreakBetweenRows = enableBreakBetweenRows;
		copy.keepTogether = keepTogether;
		
		if (leftMargin != null) 
		{
			copy.leftMargin = leftMargin.clone();
		}
		
		if (margin != null) 
		{
			copy.margin = margin.clone();
		}
		
		copy.pageNumber = pageNumber;
		
		if (relativeWidth != null) 
		{
			copy.relativeWidth = relativeWidth.clone();
		}
		
		if (rightMargin != null) 
		{
			copy.rightMargin = rightMargin.clone();
		}
		
		copy.shadow = shadow;
		
		if (topMargin != null) 
		{
			copy.topMargin = topMargin.clone();
		}
		
		if (width != null) 
		{
			copy.width = width.clone();
		}
		
		copy.writingMode = writingMode;
		
		if (backgroundImage != null) {
			copy.backgroundImage = backgroundImage.clone();
		}
		
		return copy;
	}
	
	/**
	 * Builds the element as text: attributes in a fixed order inside the opening tag, then the
	 * background image markup as child content, then the closing tag. With only width set, the
	 * result is the opening tag carrying a single style:width attribute, followed directly by the
	 * closing tag. Background color, shadow and page number pass through
	 * Util.encodeEscapeCharacters, while Size values and the strings from EnumUtil are inserted
	 * unchanged.
	 */
	@Override
	public String toString()
	{
		String stylesString = "";

		if (width != null)
		{
			stylesString = stylesString + " style:width=\"" + width.toString() + "\"";
		}

		if (relativeWidth != null)
		{
			stylesString = stylesString + " style:rel-width=\"" + relativeWidth.toString() + "\"";
		}

		if (alignment != TableAlignment.NONE)
		{
			stylesString = stylesString + " table:align=\"" + EnumUtil.parseTableAlignment(alignment) + "\"";
		}

		if (backgroundColor != null)
		{
			stylesString = stylesString + " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}

		if (margin != null)
		{
			stylesString = stylesString + " fo:margin=\"" + margin.toString() + "\"";
		}

		if (leftMargin != null)
		{
			stylesString = stylesString + " fo:margin-left=\"" + leftMargin.toString() + "\"";
		}

		if (rightMargin != null)
		{
			stylesString = stylesString + " fo:margin-right=\"" + rightMargin.toString() + "\"";
		}

		if (topMargin != null)
		{
			stylesString = stylesString + " fo:margin-top=\"" + topMargin.toString() + "\"";
		}

		if (bottomMargin != null)
		{
			stylesString = stylesString + " fo:margin-bottom=\"" + bottomMargin.toString() + "\"";
		}

		if (display)
		{
			stylesString = stylesString + " table:display=\"true\"";
		}

		if (writingMode != WritingMode.NONE)
		{
			stylesString = stylesString + " style:writing-mode=\"" + EnumUtil.parseWritingMode(writingMode) + "\"";
		}

		if (borderModel != BorderModel.NONE)
		{
			stylesString = stylesString + " table:border-model=\"" + EnumUtil.parseBorderModel(borderModel) + "\"";
		}

		if (enableBreakBetweenRows)
		{
			stylesString = stylesString + " style:may-break-between-rows=\"true\"";
		}

		if (keepTogether != KeepTogether.NONE)
		{
			stylesString = stylesString + " fo:keep-with-next=\"" + EnumUtil.parseKeepTogether(keepTogether) + "\"";
		}

		if (shadow != null)
		{
			stylesString = stylesString + " style:shadow=\"" + Util.encodeEscapeCharacters(shadow) + "\"";
		}

		// Break before takes precedence: break-after is written only when break-before is NONE, so
		// at most one break attribute appears.
		if (breakBefore != Break.NONE)
		{
			stylesString = stylesString + " fo:break-before=\"" + EnumUtil.parseBreak(breakBefore) + "\"";
		}
		else if (breakAfter != Break.NONE)
		{
			stylesString = stylesString + " fo:break-after=\"" + EnumUtil.parseBreak(breakAfter) + "\"";
		}

		if (pageNumber != null)
		{
			stylesString = stylesString + " style:page-number=\"" + Util.encodeEscapeCharacters(pageNumber) + "\"";
		}

		// Attributes are gathered first so they can all be placed inside the opening tag once the
		// list is complete.
		stylesString = "<style:table-properties" + stylesString + ">";

		if (backgroundImage != null)
		{
			stylesString = stylesString + backgroundImage.toString();
		}

		stylesString = stylesString + "</style:table-properties>";

		return stylesString;
	}
	
	/**
	 * Matches only the exact self-closing form with no attributes and no whitespace; any other
	 * spelling returns false, and a null argument throws NullPointerException.
	 */
	static boolean isEmptyTag(String xml)
	{
		return xml.equals("<style:table-properties/>");
	}
	
	public TableAlignment getAlignment()
	{
		return alignment;
	}

	/**
	 * Setters store the given value as is, with no check; setting a Size or String to null, or an
	 * enum to NONE, drops that attribute from the toString output.
	 */
	public void setAlignment(TableAlignment alignment)
	{
		this.alignment = alignment;
	}

	public Size getWidth()
	{
		return width;
	}

	public void setWidth(Size width)
	{
		this.width = width;
	}

	public Size getRelativeWidth()
	{
		return relativeWidth;
	}

	public void setRelativeWidth(Size relativeWidth)
	{
		this.relativeWidth = relativeWidth;
	}

	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public Size getMargin()
	{
		return margin;
	}

	public void setMargin(Size margin)
	{
		this.margin = margin;
	}

	public Size getLeftMargin()
	{
		return leftMargin;
	}

	public void setLeftMargin(Size leftMargin)
	{
		this.leftMargin = leftMargin;
	}

	public Size getRightMargin()
	{
		return rightMargin;
	}

	public void setRightMargin(Size rightMargin)
	{
		this.rightMargin = rightMargin;
	}

	public Size getTopMargin()
	{
		return topMargin;
	}

	public void setTopMargin(Size topMargin)
	{
		this.topMargin = topMargin;
	}

	public Size getBottomMargin()
	{
		return bottomMargin;
	}

	public void setBottomMargin(Size bottomMargin)
	{
		this.bottomMargin = bottomMargin;
	}

	public boolean isDisplay()
	{
		return display;
	}

	public void setDisplay(boolean display)
	{
		this.display = display;
	}

	public WritingMode getWritingMode()
	{
		return writingMode;
	}

	public void setWritingMode(WritingMode writingMode)
	{
		this.writingMode = writingMode;
	}

	public BorderModel getBorderModel()
	{
		return borderModel;
	}

	public void setBorderModel(BorderModel borderModel)
	{
		this.borderModel = borderModel;
	}

	public boolean isEnableBreakBetweenRows()
	{
		return enableBreakBetweenRows;
	}

	public void setEnableBreakBetweenRows(boolean enableBreakBetweenRows)
	{
		this.enableBreakBetweenRows = enableBreakBetweenRows;
	}

	public KeepTogether getKeepTogether()
	{
		return keepTogether;
	}

	public void setKeepTogether(KeepTogether keepTogether)
	{
		this.keepTogether = keepTogether;
	}

	public String getShadow()
	{
		return shadow;
	}

	public void setShadow(String shadow)
	{
		this.shadow = shadow;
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

	public String getPageNumber()
	{
		return pageNumber;
	}

	public void setPageNumber(String pageNumber)
	{
		this.pageNumber = pageNumber;
	}

	/**
	 * The background image is written as child content of the element, not as an attribute.
	 */
	public BackgroundImage getBackgroundImage()
	{
		return backgroundImage;
	}

	public void setBackgroundImage(BackgroundImage backgroundImage)
	{
		this.backgroundImage = backgroundImage;
	}
}
