/*
 * Holds the layout attributes of an ODF style:header-footer-properties element: sizes, margins,
 * borders, border line widths, padding, color, shadow and an optional background image. It reads
 * them from a streaming XML reader and writes them back as markup. The reader constructor takes
 * every attribute from the current start element, then steps through child events until the
 * matching end element, building a BackgroundImage from a style:background-image child. A field
 * stays null, or false for dynamicSpacing, when its attribute is missing or empty, and toString
 * writes only attributes that are set. Public setters let callers build the same state by hand.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class HeaderFooterProperties {
	/**
	 * Each Size, Border and BorderLineWidth field is null when its attribute is absent. The
	 * shorthand fields margin, border, borderLineWidth and padding are stored apart from the
	 * per-side fields, and reading never merges one into the other.
	 */
	private Size height;
	private Size minHeight;
	/**
	 * Defaults to false; toString writes it only when true, so a false value and an absent
	 * attribute give the same output.
	 */
	private boolean dynamicSpacing;
	private Size margin;
	private Size leftMargin;
	private Size rightMargin;
	private Size topMargin;
	private Size bottomMargin;
	private Border border;
	private Border leftBorder;
	private Border rightBorder;
	private Border topBorder;
	private Border bottomBorder;

	/**
	 * clone copies these by reference, unlike the Border and Size fields, so a clone and its
	 * source share the same BorderLineWidth objects.
	 */
	private BorderLineWidth borderLineWidth;
	private BorderLineWidth leftBorderLineWidth;
	private BorderLineWidth rightBorderLineWidth;
	private BorderLineWidth topBorderLineWidth;
	private BorderLineWidth bottomBorderLineWidth;

	private Size padding;
	private Size leftPadding;
	private Size rightPadding;
	private Size topPadding;
	private Size bottomPadding;
	/**
	 * Kept as raw attribute text; backgroundColor and shadow are the only values passed through
	 * Util.encodeEscapeCharacters when written.
	 */
	private String backgroundColor;
	private String shadow;
	/**
	 * Set from a style:background-image child element rather than from an attribute; null when no
	 * such child appears.
	 */
	private BackgroundImage backgroundImage;
	
	/**
	 * Leaves every field null or false, so toString yields an opening and closing tag with no
	 * attributes and no content.
	 */
	public HeaderFooterProperties() {

	}
		
	/**
	 * Expects the reader to sit on the start event of a style:header-footer-properties element,
	 * and leaves it on that element's end event.
	 */
	HeaderFooterProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readProperties(reader);
	}
	
	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// All attributes are fetched before any parsing or child scanning, because
		// getAttributeValue refers to the current start element and the loop below moves the
		// reader past it.
		shadow = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "shadow");
		String backgroundColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
		// Namespaces matter: height comes from the svg-compatible namespace, shadow,
		// dynamic-spacing and the border line widths from the style namespace, and the rest from
		// xsl-fo-compatible. An attribute with the right local name in another namespace is not
		// picked up.
		String heightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String minHeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "min-height");
		String dynamicSpacingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "dynamic-spacing");
		String marginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin");
		String leftMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");
		String rightMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-right");
		String topMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-top");
		String bottomMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-bottom");
		String borderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border");
		String leftBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-left");
		String rightBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-right");
		String topBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-top");
		String bottomBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-bottom");
		String borderLineWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width");
		String leftBorderLineWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-left");
		String rightBorderLineWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-right");
		String topBorderLineWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-top");
		String bottomBorderLineWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-bottom");
		String paddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding");
		String leftPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-left");
		String rightPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-right");
		String topPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-top");
		String bottomPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-bottom");
		
		// An empty attribute is treated like a missing one, so the field keeps its default instead
		// of being built from an empty value.
		if (backgroundColorValue != null && backgroundColorValue.length() > 0)
		{
			backgroundColor = backgroundColorValue; 
		}
		
		if (heightValue != null && heightValue.length() > 0)
		{
			height = new Size(heightValue); 
		}
		
		if (minHeightValue != null && minHeightValue.length() > 0)
		{
			minHeight = new Size(minHeightValue); 
		}
		
		if (dynamicSpacingValue != null && dynamicSpacingValue.length() > 0)
		{
			// Only a non-empty value reaches Util.parseBoolean; otherwise dynamicSpacing stays
			// false.
			dynamicSpacing = Util.parseBoolean(dynamicSpacingValue);			
		}

		if (marginValue != null && marginValue.length() > 0)
		{
			margin = new Size(marginValue); 
		}
		
		if (leftMarginValue != null && leftMarginValue.length() > 0)
		{
			leftMargin = new Size(leftMarginValue); 
		}
		
		if (rightMarginValue != null && rightMarginValue.length() > 0)
		{
			rightMargin = new Size(rightMarginValue); 
		}
		
		if (topMarginValue != null && topMarginValue.length() > 0)
		{
			topMargin = new Size(topMarginValue); 
		}
		
		if (bottomMarginValue != null && bottomMarginValue.length() > 0)
		{
			bottomMargin = new Size(bottomMarginValue); 
		}
		
		// The shorthand border and each side border are parsed independently; when a document sets
		// both, both are kept.
		if (borderValue != null && borderValue.length() > 0)
		{
			border = new Border(borderValue); 
		}
		
		if (leftBorderValue != null && leftBorderValue.length() > 0)
		{
			leftBorder = new Border(leftBorderValue); 
		}

		if (rightBorderValue != null && rightBorderValue.length() > 0)
		{
			rightBorder = new Border(rightBorderValue); 
		}

		if (topBorderValue != null && topBorderValue.length() > 0)
		{
			topBorder = new Border(topBorderValue); 
		}

		if (bottomBorderValue != null && bottomBorderValue.length() > 0)
		{
			bottomBorder = new Border(bottomBorderValue); 
		}

		if (borderLineWidthValue != null && borderLineWidthValue.length() > 0)
		{
			borderLineWidth = new BorderLineWidth(borderLineWidthValue); 
		}
		
		if (leftBorderLineWidthValue != null && leftBorderLineWidthValue.length() > 0)
		{
			leftBorderLineWidth = new BorderLineWidth(leftBorderLineWidthValue); 
		}
		
		if (rightBorderLineWidthValue != null && rightBorderLineWidthValue.length() > 0)
		{
			rightBorderLineWidth = new BorderLineWidth(rightBorderLineWidthValue); 
		}
		
		if (topBorderLineWidthValue != null && topBorderLineWidthValue.length() > 0)
		{
			topBorderLineWidth = new BorderLineWidth(topBorderLineWidthValue); 
		}
		
		if (bottomBorderLineWidthValue != null && bottomBorderLineWidthValue.length() > 0)
		{
			bottomBorderLineWidth = new BorderLineWidth(bottomBorderLineWidthValue); 
		}
		
		if (paddingValue != null && paddingValue.length() > 0)
		{
			padding = new Size(paddingValue); 
		}
		
		if (leftPaddingValue != null && leftPaddingValue.length() > 0)
		{
			leftPadding = new Size(leftPaddingValue); 
		}
		
		if (rightPaddingValue != null && rightPaddingValue.length() > 0)
		{
			rightPadding = new Size(rightPaddingValue); 
		}
		
		if (topPaddingValue != null && topPaddingValue.length() > 0)
		{
			topPadding = new Size(topPaddingValue); 
		}

		if (bottomPaddingValue != null && bottomPaddingValue.length() > 0)
		{
			bottomPadding = new Size(bottomPaddingValue); 
		}

		// The first pass sees the properties start element itself, which matches neither test, so
		// next() moves on into its children.
		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				// BackgroundImage is handed the shared reader, so any events it consumes are not
				// seen by this loop. With several background-image children, each replaces the one
				// before and the last wins.
				if (reader.get().getLocalName().equals("background-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
				{
					backgroundImage = new BackgroundImage(reader); 
				}
			}	

			// Only an end event in the style namespace with local name header-footer-properties
			// ends the loop; end events of other elements are passed over.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if (reader.get().getLocalName().equals("header-footer-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
				{
					// Breaks without calling next(), so the caller resumes on this end event.
					break;
				}
			}
			reader.get().next();	
		}
	}
	
	/**
	 * Builds the copy through the no-arg constructor, then assigns each field. Strings and the
	 * boolean are assigned directly. Non-null Border, Size and BackgroundImage fields go through
	 * their own clone, and BorderLineWidth fields are assigned by reference.
	 */
	public HeaderFooterProperties clone()
	{
		HeaderFooterProperties copy = new HeaderFooterProperties();

		copy.backgroundColor = backgroundColor;
		
		if (border != null)
		{
			copy.border = border.clone();
		}
		
		copy.borderLineWidth = borderLineWidth;
		
		if (bottomBorder != null)
		{
			copy.bottomBorder = bottomBorder.clone();
		}
		
		copy.bottomBorderLineWidth = bottomBorderLineWidth;
		
		if (bottomMargin != null)
		{
			copy.bottomMargin = bottomMargin.clone();
		}

		if (bottomPadding != null)
		{
			copy.bottomPadding = bottomPadding.clone();
		}

		copy.dynamicSpacing = dynamicSpacing;

		if (height != null)
		{
			copy.height = height.clone();
		}
		
		if (leftBorder != null)
		{
			copy.leftBorder = leftBorder.clone();
		}
		
		copy.leftBorderLineWidth = leftBorderLineWidth;

		if (leftMargin != null)
		{
			copy.leftMargin = leftMargin.clone();
		}
		
		if (leftPadding != null)
		{
			copy.leftPadding = leftPadding.clone();
		}
		
		if (margin != null)
		{
			copy.margin = margin.clone();
		}
		
		if (minHeight != null)
		{
			copy.minHeight = minHeight.clone();
		}
		
		if (padding != null)
		{
			copy.padding = padding.clone();
		}
		
		if (rightBorder != null)
		{
			copy.rightBorder = rightBorder.clone();
		}
		
		copy.rightBorderLineWidth = rightBorderLineWidth;
		
		if (rightMargin != null)
		{
			copy.rightMargin = rightMargin.clone();
		}

		if (rightPadding != null)
		{
			copy.rightPadding = rightPadding.clone();
		}

		copy.shadow = shadow;

		if (topBorder != null)
		{
			copy.topBorder = topBorder.clone();
		}
		
		copy.topBorderLineWidth = topBorderLineWidth;
		
		if (topMargin != null)
		{
			copy.topMargin = topMargin.clone();
		}
		
		if (topPadding != null)
		{
			copy.topPadding = topPadding.clone();
		}
		
		if (backgroundImage != null)
		{
			copy.backgroundImage = backgroundImage.clone();
		}
		
		return copy;
	}
	
	/**
	 * Collects attributes into value in a fixed order, adds the element name in front, then
	 * appends shadow, so shadow always comes last. For example, with height and dynamicSpacing
	 * set, the result is the opening tag with svg:height holding height.toString() and
	 * style:dynamic-spacing="true", then ">", then the closing tag.
	 */
	public String toString()
	{
		String value = "";
		
		if (height != null)
		{
			value = value + " " + "svg:height=\"" + height.toString() + "\"";
		}

		if (minHeight != null)
		{
			value = value + " " + "fo:min-height=\"" + minHeight.toString() + "\"";
		}
		
		if (dynamicSpacing)
		{
			value = value + " " + "style:dynamic-spacing=\"true\"";
		}
		
		if (margin != null)
		{
			value = value + " " + "fo:margin=\"" + margin.toString() + "\"";
		}

		if (leftMargin != null)
		{
			value = value + " " + "fo:margin-left=\"" + leftMargin.toString() + "\"";
		}

		if (rightMargin != null)
		{
			value = value + " " + "fo:margin-right=\"" + rightMargin.toString() + "\"";
		}

		if (topMargin != null)
		{
			value = value + " " + "fo:margin-top=\"" + topMargin.toString() + "\"";
		}

		if (bottomMargin != null)
		{
			value = value + " " + "fo:margin-bottom=\"" + bottomMargin.toString() + "\"";
		}

		// A shorthand border suppresses all four side borders, even those that are set.
		if (border != null)
		{
			value = value + " " + "fo:border=\"" + border.toString() + "\"";
		}
		else
		{
			// Once any side border is set, all four sides are written, with "none" for each
			// missing one. With only leftBorder set, border-left comes from leftBorder, and
			// border-right, border-top and border-bottom are each "none".
			if (leftBorder != null || rightBorder != null || topBorder != null || bottomBorder != null)
			{
				if (leftBorder != null)
				{
					value = value + " " + "fo:border-left=\"" + leftBorder.toString() + "\"";
				}
				else
				{
					value = value + " " + "fo:border-left=\"" + "none" + "\"";
				}

				if (rightBorder != null)
				{
					value = value + " " + "fo:border-right=\"" + rightBorder.toString() + "\"";
				}
				else
				{
					value = value + " " + "fo:border-right=\"" + "none" + "\"";
				}

				if (topBorder != null)
				{
					value = value + " " + "fo:border-top=\"" + topBorder.toString() + "\"";
				}
				else
				{
					value = value + " " + "fo:border-top=\"" + "none" + "\"";
				}

				if (bottomBorder != null)
				{
					value = value + " " + "fo:border-bottom=\"" + bottomBorder.toString() + "\"";
				}
				else
				{
					value = value + " " + "fo:border-bottom=\"" + "none" + "\"";
				}
			}
		}

		// Border line widths and padding have no such rule: the shorthand and each side are
		// written whenever they are non-null.
		if (borderLineWidth != null)
		{
			value = value + " " + "style:border-line-width=\"" + borderLineWidth.toString() + "\"";
		}
		
		if (leftBorderLineWidth != null)
		{
			value = value + " " + "style:border-line-width-left=\"" + leftBorderLineWidth.toString() + "\"";
		}
		
		if (rightBorderLineWidth != null)
		{
			value = value + " " + "style:border-line-width-right=\"" + rightBorderLineWidth.toString() + "\"";
		}
		
		if (topBorderLineWidth != null)
		{
			value = value + " " + "style:border-line-width-top=\"" + topBorderLineWidth.toString() + "\"";
		}
		
		if (bottomBorderLineWidth != null)
		{
			value = value + " " + "style:border-line-width-bottom=\"" + bottomBorderLineWidth.toString() + "\"";
		}
		
		if (padding != null)
		{
			value = value + " " + "fo:padding=\"" + padding.toString() + "\"";
		}
		
		if (leftPadding != null)
		{
			value = value + " " + "fo:padding-left=\"" + leftPadding.toString() + "\"";
		}
		
		if (rightPadding != null)
		{
			value = value + " " + "fo:padding-right=\"" + rightPadding.toString() + "\"";
		}

		if (topPadding != null)
		{
			value = value + " " + "fo:padding-top=\"" + topPadding.toString() + "\"";
		}
		
		if (bottomPadding != null)
		{
			value = value + " " + "fo:padding-bottom=\"" + bottomPadding.toString() + "\"";
		}
		
		if (backgroundColor != null)
		{
			// Escaped because it is raw text from the document or from a setter; Size, Border and
			// BorderLineWidth values are inserted through their own toString with no escaping
			// here.
			value = value + " " + "fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}
						
		String result = "<style:header-footer-properties" + value;

		if (shadow != null)
		{
			result = result + " " + "style:shadow=\"" + Util.encodeEscapeCharacters(shadow) + "\"";
		}

		// The element is always written as a start and end tag pair, never in self-closing form,
		// even with no attributes and no image.
		result = result + ">";

		if (backgroundImage != null)
		{
			result = result + backgroundImage.toString();
		}
					
		result = result + "</style:header-footer-properties>";

		return result;
	}
	
	/**
	 * Returns true only for this exact self-closing text, with no attributes or extra whitespace;
	 * a null value throws NullPointerException from the equals call.
	 */
	static boolean isEmptyElement(String value)
	{
		if (value.equals("<style:header-footer-properties/>"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The accessors below return and store references without copying, so changing a returned
	 * Size, Border or BackgroundImage changes this object. Passing null to a setter drops that
	 * attribute from toString output.
	 */
	public Size getHeight() {
		return height;
	}

	public void setHeight(Size value) {
		this.height = value;
	}

	public Size getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(Size value) {
		this.minHeight = value;
	}

	public boolean isDynamicSpacing() {
		return dynamicSpacing;
	}

	/**
	 * Setting false means toString writes no dynamic-spacing attribute at all.
	 */
	public void setDynamicSpacing(boolean value) {
		this.dynamicSpacing = value;
	}

	public Size getMargin() {
		return margin;
	}

	public void setMargin(Size value) {
		this.margin = value;
	}
	
	public Size getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(Size value) {
		this.leftMargin = value;
	}
	
	public Size getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(Size value) {
		this.rightMargin = value;
	}
	
	public Size getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(Size value) {
		this.topMargin = value;
	}
	
	public Size getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(Size value) {
		this.bottomMargin = value;
	}
	
	public Border getBorder() {
		return border;
	}

	/**
	 * A non-null border here makes toString skip the four side borders.
	 */
	public void setBorder(Border value) {
		this.border = value;
	}

	public Border getLeftBorder() {
		return leftBorder;
	}

	public void setLeftBorder(Border value) {
		this.leftBorder = value;
	}
	
	public Border getRightBorder() {
		return rightBorder;
	}

	public void setRightBorder(Border value) {
		this.rightBorder = value;
	}
	
	public Border getTopBorder() {
		return topBorder;
	}

	public void setTopBorder(Border value) {
		this.topBorder = value;
	}

	public Border getBottomBorder() {
		return bottomBorder;
	}

	public void setBottomBorder(Border value) {
		this.bottomBorder = value;
	}

	public BorderLineWidth getBorderLineWidth() {
		return borderLineWidth;
	}

	public void setBorderLineWidth(BorderLineWidth value) {
		this.borderLineWidth = value;
	}
	
	public BorderLineWidth getLeftBorderLineWidth() {
		return leftBorderLineWidth;
	}

	public void setLeftBorderLineWidth(BorderLineWidth value) {
		this.leftBorderLineWidth = value;
	}

	public BorderLineWidth getRightBorderLineWidth() {
		return rightBorderLineWidth;
	}

	public void setRightBorderLineWidth(BorderLineWidth value) {
		this.rightBorderLineWidth = value;
	}

	public BorderLineWidth getTopBorderLineWidth() {
		return topBorderLineWidth;
	}

	public void setTopBorderLineWidth(BorderLineWidth value) {
		this.topBorderLineWidth = value;
	}

	public BorderLineWidth getBottomBorderLineWidth() {
		return bottomBorderLineWidth;
	}

	public void setBottomBorderLineWidth(BorderLineWidth value) {
		this.bottomBorderLineWidth = value;
	}

	public Size getPadding() {
		return padding;
	}

	public void setPadding(Size value) {
		this.padding = value;
	}
	
	public Size getLeftPadding() {
		return leftPadding;
	}

	public void setLeftPadding(Size value) {
		this.leftPadding = value;
	}
	
	public Size getRightPadding() {
		return rightPadding;
	}

	public void setRightPadding(Size value) {
		this.rightPadding = value;
	}

	public Size getTopPadding() {
		return topPadding;
	}

	public void setTopPadding(Size value) {
		this.topPadding = value;
	}

	public Size getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(Size value) {
		this.bottomPadding = value;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Stored unescaped; escaping happens only when toString writes the value.
	 */
	public void setBackgroundColor(String value) {
		this.backgroundColor = value;
	}
	
	public String getShadow() {
		return shadow;
	}

	/**
	 * toString writes this after all other attributes, escaped like the background color.
	 */
	public void setShadow(String value) {
		this.shadow = value;
	}

	public BackgroundImage getBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * The image is written as content between the start and end tags, not as an attribute.
	 */
	public void setBackgroundImage(BackgroundImage value) {
		this.backgroundImage = value;
	}
}
