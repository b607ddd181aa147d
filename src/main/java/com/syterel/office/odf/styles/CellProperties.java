/*
 * Models the formatting of an ODF table cell, read from and written back as a
 * style:table-cell-properties element. The package-private constructor reads attributes from the
 * reader's current start element and turns each non-empty one into a field. It then advances the
 * stream, building a BackgroundImage from any style:background-image child, until the matching end
 * tag. toString rebuilds the element as markup and mostly writes only fields that differ from
 * their unset defaults, so absent attributes stay absent. clone copies every field, making fresh
 * Border and BackgroundImage objects while sharing the other object references.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class CellProperties {

	private boolean						repeatContent;
	private boolean						printContent;
	private boolean						enableWrap;
	/**
	 * Each boolean defaults to false, and toString writes its attribute only when it is true, so a
	 * parsed "false" and an absent attribute give the same output.
	 */
	private boolean						shrinkToFit;
	private String						shadow;
	private BackgroundImage 			backgroundImage;
	private String 						backgroundColor;
	/**
	 * This is the shorthand for all four sides; when it is non-null, toString writes only
	 * fo:border and drops the per-side borders.
	 */
	private Border 						border;
	private Border 						leftBorder;
	private Border 						rightBorder;
	private Border 						topBorder;
	private Border 						bottomBorder;
	/**
	 * Line widths are written independently of which border form is written, so a shorthand border
	 * can appear next to per-side line widths.
	 */
	private BorderLineWidth				borderLineWidth;
	private BorderLineWidth				leftBorderLineWidth;
	private BorderLineWidth				rightBorderLineWidth;
	private BorderLineWidth				topBorderLineWidth;
	private BorderLineWidth				bottomBorderLineWidth;
	/**
	 * Null means unset for every Size field here; toString skips null ones.
	 */
	private Size						padding;
	private Size						leftPadding;
	private Size						rightPadding;
	private Size						topPadding;
	private Size						bottomPadding;
	private Size						margin;
	private Size						leftMargin;
	private Size						rightMargin;
	private Size						topMargin;
	private Size						bottomMargin;
	/**
	 * Enum fields use NONE as the unset value, and toString writes no attribute for NONE.
	 */
	private CellVerticalAlignment 		verticalAlignment		 		= CellVerticalAlignment.NONE;
	private TextAlignmentSource 		textAlignmentSource		 		= TextAlignmentSource.NONE;
	private Direction 					direction		 				= Direction.NONE;
	private VerticalGlyphOrientation 	verticalGlyphOrientation		= VerticalGlyphOrientation.NONE;
	/**
	 * -1 marks unset; toString writes the attribute only when the value is 0 or more.
	 */
	private int 						decimalPlaces						= -1;
	private CellProtectType			 	cellProtect						= CellProtectType.NONE;
	private RotationAlignment		 	rotationAlignment						= RotationAlignment.NONE;	
	/**
	 * Same -1 convention as decimalPlaces: any negative angle is left out of the output.
	 */
	private int							rotationAngle 					= -1;
	private WritingMode  				writingMode	 					= WritingMode.NONE;
	

	public CellProperties() {

	}

	/**
	 * The reader must sit on the style:table-cell-properties start element, because attributes are
	 * read from the current event; on return it sits on that element's end tag.
	 */
	CellProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		parseElement(xmlReader);
	}

	/**
	 * Reads every attribute first, while the reader is still on the start element, and only then
	 * moves the stream; reversing this would read attributes from a later event.
	 */
	private void parseElement(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		// Unlike the other attributes, shadow is stored without an emptiness check, so an empty
		// attribute is kept as an empty string and written back by toString.
		shadow = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "shadow");
		
		String backgroundColorValue	= xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
		String verticalAlignmentValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "vertical-align");
		String borderValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border");
		String borderLeftValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-left");
		String borderRightValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-right");
		String borderTopValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-top");
		String borderBottomValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-bottom");
		String borderLineWidthValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width");
		String borderLineWidthLeftValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-left");
		String borderLineWidthRightValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-right");
		String borderLineWidthTopValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-top");
		String borderLineWidthBottomValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-bottom");
		String paddingValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding");
		String paddingLeftValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-left");
		String paddingRightValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-right");
		String paddingTopValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-top");
		String paddingBottomValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-bottom");
		String marginValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin");
		String marginLeftValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");
		String marginRightValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-right");
		String marginTopValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-top");
		String marginBottomValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-bottom");
		String textAlignmentSourceValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-align-source");
		String directionValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "direction");
		String glyphOrientationVerticalValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "glyph-orientation-vertical");
		String shrinkToFitValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "shrink-to-fit");
		String repeatContentValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "repeat-content");
		String decimalPlacesValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "decimal-places");
		String printContentValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "print-content");
		String cellProtectValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "cell-protect");
		String rotationAlignmentValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rotation-align");
		String rotationAngleValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rotation-angle");
		String wrapOptionValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "wrap-option");
		String writingModeValue  = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "writing-mode");

		// Every block below applies an attribute only when it is present and non-empty, so missing
		// or empty attributes leave the field at its default: null, false, NONE or -1.
		if (backgroundColorValue != null && backgroundColorValue.length() > 0) {
			backgroundColor = backgroundColorValue;
		}
		
		if (verticalAlignmentValue != null && verticalAlignmentValue.length() > 0) {
			// EnumUtil.parseCellVerticalAlignment is overloaded: here it maps text to an enum,
			// while toString uses the enum-to-text form.
			verticalAlignment = EnumUtil.parseCellVerticalAlignment(verticalAlignmentValue);
		}
		
		if (borderValue  != null && borderValue.length() > 0) {
			// Each side gets its own Border built from its own text; the shorthand is not split
			// into the side fields.
			border = new Border(borderValue);
		}
		
		if (borderLeftValue  != null && borderLeftValue.length() > 0) {
			leftBorder = new Border(borderLeftValue);
		}
		
		if (borderRightValue  != null && borderRightValue.length() > 0) {
			rightBorder = new Border(borderRightValue);
		}
		
		if (borderTopValue  != null && borderTopValue.length() > 0) {
			topBorder = new Border(borderTopValue);
		}
		
		if (borderBottomValue  != null && borderBottomValue.length() > 0) {
			bottomBorder = new Border(borderBottomValue);
		}
		
		if (borderLineWidthValue  != null && borderLineWidthValue.length() > 0) {
			borderLineWidth = new BorderLineWidth(borderLineWidthValue);
		}
		
		if (borderLineWidthLeftValue  != null && borderLineWidthLeftValue.length() > 0) {
			leftBorderLineWidth = new BorderLineWidth(borderLineWidthLeftValue);
		}
		
		if (borderLineWidthRightValue  != null && borderLineWidthRightValue.length() > 0) {
			rightBorderLineWidth = new BorderLineWidth(borderLineWidthRightValue);
		}
		
		if (borderLineWidthTopValue  != null && borderLineWidthTopValue.length() > 0) {
			topBorderLineWidth = new BorderLineWidth(borderLineWidthTopValue);
		}
		
		if (borderLineWidthBottomValue  != null && borderLineWidthBottomValue.length() > 0) {
			bottomBorderLineWidth = new BorderLineWidth(borderLineWidthBottomValue);
		}
		
		if (paddingValue  != null && paddingValue.length() > 0) {
			padding = new Size(paddingValue);
		}
		
		if (paddingLeftValue  != null && paddingLeftValue.length() > 0) {
			leftPadding = new Size(paddingLeftValue);
		}
		
		if (paddingRightValue  != null && paddingRightValue.length() > 0) {
			rightPadding = new Size(paddingRightValue);
		}
		
		if (paddingTopValue  != null && paddingTopValue.length() > 0) {
			topPadding = new Size(paddingTopValue);
		}
		
		if (paddingBottomValue  != null && paddingBottomValue.length() > 0) {
			bottomPadding = new Size(paddingBottomValue);
		}
		
		if (marginValue  != null && marginValue.length() > 0) {
			margin = new Size(marginValue);
		}
		
		if (marginLeftValue  != null && marginLeftValue.length() > 0) {
			leftMargin = new Size(marginLeftValue);
		}
		
		if (marginRightValue  != null && marginRightValue.length() > 0) {
			rightMargin = new Size(marginRightValue);
		}
		
		if (marginTopValue  != null && marginTopValue.length() > 0) {
			topMargin = new Size(marginTopValue);
		}
		
		if (marginBottomValue  != null && marginBottomValue.length() > 0) {
			bottomMargin = new Size(marginBottomValue);
		}
		
		if (textAlignmentSourceValue  != null && textAlignmentSourceValue.length() > 0) {
			textAlignmentSource = EnumUtil.parseTextAlignmentSource(textAlignmentSourceValue);
		}
		
		if (directionValue  != null && directionValue.length() > 0) {
			direction = EnumUtil.parseDirection(directionValue);
		}
		
		if (glyphOrientationVerticalValue  != null && glyphOrientationVerticalValue.length() > 0) {
			verticalGlyphOrientation = EnumUtil.parseVerticalGlyphOrientation(glyphOrientationVerticalValue);
		}
		
		if (shrinkToFitValue  != null && shrinkToFitValue.length() > 0) {
			shrinkToFit = Util.parseBoolean(shrinkToFitValue);
		}
		
		if (repeatContentValue  != null && repeatContentValue.length() > 0) {
			repeatContent = Util.parseBoolean(repeatContentValue);
		}
		
		// A parsed value below 0 is stored but will not be written back, since toString only
		// writes values of 0 or more.
		if (decimalPlacesValue  != null && decimalPlacesValue.length() > 0) {
			decimalPlaces = Util.parseInteger(decimalPlacesValue);
		}
		
		if (printContentValue  != null && printContentValue.length() > 0) {
			printContent = Util.parseBoolean(printContentValue);
		}
		
		if (cellProtectValue  != null && cellProtectValue.length() > 0) {
			cellProtect = EnumUtil.parseCellProtectType(cellProtectValue);
		}
		
		if (rotationAlignmentValue  != null && rotationAlignmentValue.length() > 0) {
			rotationAlignment = EnumUtil.parseRotationAlignment(rotationAlignmentValue);
		}
		
		if (rotationAngleValue  != null && rotationAngleValue.length() > 0) {
			rotationAngle = Util.parseInteger(rotationAngleValue);
		}

		// Only the exact value "wrap" sets the flag; any other value leaves it false, so toString
		// writes either fo:wrap-option="wrap" or nothing.
		if (wrapOptionValue  != null && wrapOptionValue.equals("wrap")) {
			enableWrap = true;
		}
		
		if (writingModeValue  != null && writingModeValue.length() > 0) {
			writingMode = EnumUtil.parseWritingMode(writingModeValue);
		}
		
		// Scanning starts at the current event, the start element itself, and calls next only at
		// the end of each pass, so the end-tag check sees every event once.
		while (true) {
			// The reader is handed to BackgroundImage at this event; if several such children
			// occur, the last one built is kept.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("background-image") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				backgroundImage = new BackgroundImage(xmlReader);
			}
			
			// The loop stops without calling next, leaving the reader on this end tag for the
			// caller.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("table-cell-properties") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Borders and the background image get new objects via their own clone; BorderLineWidth and
	 * Size objects are shared with the original; strings, enums and primitives are copied by
	 * value.
	 */
	@Override
	public CellProperties clone()
	{
		// Starts from the no-arg constructor, so every field is then overwritten explicitly; a
		// field added to the class must also be added here or the copy will hold its default.
		CellProperties rPr = new CellProperties();
		
		rPr.backgroundColor = this.backgroundColor;

		if(this.border != null)
		{
			rPr.border = this.border.clone();
		}
		
		// The copy and the original refer to the same BorderLineWidth object.
		rPr.borderLineWidth = this.borderLineWidth;
		
		if(this.bottomBorder != null)
		{
			rPr.bottomBorder = this.bottomBorder.clone();
		}
		
		rPr.bottomBorderLineWidth = this.bottomBorderLineWidth;
		
		// Size values are shared by reference, as with the other Size fields below.
		if(this.bottomMargin != null)
		{
			rPr.bottomMargin = this.bottomMargin;
		}
		
		if(this.bottomPadding != null)
		{
			rPr.bottomPadding = this.bottomPadding;
		}
		
		rPr.cellProtect = this.cellProtect;
		rPr.decimalPlaces = this.decimalPlaces;
		rPr.direction = this.direction;
		rPr.enableWrap = this.enableWrap;

		if(this.leftBorder != null)
		{
			rPr.leftBorder = this.leftBorder.clone();
		}
		
		rPr.leftBorderLineWidth = this.leftBorderLineWidth;
		
		if(this.leftMargin != null)
		{
			rPr.leftMargin = this.leftMargin;
		}
		
		if(this.leftPadding != null)
		{
			rPr.leftPadding = this.leftPadding;
		}
		
		if(this.margin != null)
		{
			rPr.margin = this.margin;
		}
		
		if(this.padding != null)
		{
			rPr.padding = this.padding;
		}
		
		rPr.printContent = this.printContent;
		rPr.repeatContent = this.repeatContent;

		if(this.rightBorder != null)
		{
			rPr.rightBorder = this.rightBorder.clone();
		}
		
		rPr.rightBorderLineWidth = this.rightBorderLineWidth;
		
		if(this.rightMargin != null)
		{
			rPr.rightMargin = this.rightMargin;
		}
		
		if(this.rightPadding != null)
		{
			rPr.rightPadding = this.rightPadding;
		}
		
		rPr.rotationAlignment = this.rotationAlignment;
		rPr.rotationAngle = this.rotationAngle;
		rPr.shadow = this.shadow;
		rPr.shrinkToFit = this.shrinkToFit;
		rPr.textAlignmentSource = this.textAlignmentSource;

		if(this.topBorder != null)
		{
			rPr.topBorder = this.topBorder.clone();
		}
		
		rPr.topBorderLineWidth = this.topBorderLineWidth;
		
		if(this.topMargin != null)
		{
			rPr.topMargin = this.topMargin;
		}
		
		if(this.topPadding != null)
		{
			rPr.topPadding = this.topPadding;
		}
		
		rPr.verticalAlignment = this.verticalAlignment;
		rPr.verticalGlyphOrientation = this.verticalGlyphOrientation;
		rPr.writingMode = this.writingMode;
		
		// The background image is cloned last, but order does not matter since each assignment
		// only touches its own field.
		if(this.backgroundImage != null)
		{
			rPr.backgroundImage = this.backgroundImage.clone();
		}
		
		return rPr;
	}
	
	/**
	 * Builds the attribute text, each piece starting with a space, then wraps it in an open and
	 * close tag pair. For example, with backgroundColor "#ff0000" and decimalPlaces 2 set and all
	 * else unset, it returns <style:table-cell-properties fo:background-color="#ff0000"
	 * style:decimal-places="2"></style:table-cell-properties>.
	 */
	@Override
	public String toString() {
		String result = "";

		if (verticalAlignment != CellVerticalAlignment.NONE) {
			result += " style:vertical-align=\"" + EnumUtil.parseCellVerticalAlignment(verticalAlignment) + "\"";
		}
		
		if (backgroundColor != null) {
			// backgroundColor and shadow are passed through Util.encodeEscapeCharacters; other
			// values are written from their own toString or enum text.
			result += " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}
		
		// When only some sides are set, all four side attributes are written and the missing ones
		// become "none". For example, leftBorder alone yields border-left with its value plus
		// border-right, border-top and border-bottom all "none", so parsing that output back fills
		// every side.
		if (border != null) {
			result += " fo:border=\"" + border.toString() + "\"";
		} else if(leftBorder != null || rightBorder != null || topBorder != null || bottomBorder != null) {
			
			if(leftBorder != null)
			{
				result += " fo:border-left=\"" + leftBorder.toString() + "\"";
			}
			else
			{
				result += " fo:border-left=\"none\"";
			}
			
			if(rightBorder != null)
			{
				result += " fo:border-right=\"" + rightBorder.toString() + "\"";
			}
			else
			{
				result += " fo:border-right=\"none\"";
			}
			
			if(topBorder != null)
			{
				result += " fo:border-top=\"" + topBorder.toString() + "\"";
			}
			else
			{
				result += " fo:border-top=\"none\"";
			}
			
			if(bottomBorder != null)
			{
				result += " fo:border-bottom=\"" + bottomBorder.toString() + "\"";
			}
			else
			{
				result += " fo:border-bottom=\"none\"";
			}
		}

		// Line widths are written whether the shorthand or per-side borders were chosen above.
		if(borderLineWidth != null)
		{
			result += " style:border-line-width=\"" + borderLineWidth.toString() + "\"";
		}
		
		if(leftBorderLineWidth != null)
		{
			result += " style:border-line-width-left=\"" + leftBorderLineWidth.toString() + "\"";
		}
		
		if(rightBorderLineWidth != null)
		{
			result += " style:border-line-width-right=\"" + rightBorderLineWidth.toString() + "\"";
		}
		
		if(topBorderLineWidth != null)
		{
			result += " style:border-line-width-top=\"" + topBorderLineWidth.toString() + "\"";
		}
		
		if(bottomBorderLineWidth != null)
		{
			result += " style:border-line-width-bottom=\"" + bottomBorderLineWidth.toString() + "\"";
		}

		// Shorthand and per-side padding are both written when set; unlike borders, neither hides
		// the other, and margins below follow the same rule.
		if(padding != null)
		{
			result += " fo:padding=\"" + padding.toString() + "\"";
		}
		
		if(leftPadding != null)
		{
			result += " fo:padding-left=\"" + leftPadding.toString() + "\"";
		}
		
		if(rightPadding != null)
		{
			result += " fo:padding-right=\"" + rightPadding.toString() + "\"";
		}
		
		if(topPadding != null)
		{
			result += " fo:padding-top=\"" + topPadding.toString() + "\"";
		}
		
		if(bottomPadding != null)
		{
			result += " fo:padding-bottom=\"" + bottomPadding.toString() + "\"";
		}


		if(margin != null)
		{
			result += " fo:margin=\"" + margin.toString() + "\"";
		}
		
		if(leftMargin != null)
		{
			result += " fo:margin-left=\"" + leftMargin.toString() + "\"";
		}

		if(rightMargin != null)
		{
			result += " fo:margin-right=\"" + rightMargin.toString() + "\"";
		}
		
		if(topMargin != null)
		{
			result += " fo:margin-top=\"" + topMargin.toString() + "\"";
		}
		
		if(bottomMargin != null)
		{
			result += " fo:margin-bottom=\"" + bottomMargin.toString() + "\"";
		}

		if (textAlignmentSource != TextAlignmentSource.NONE) {
			result +=  " style:text-align-source=\"" + EnumUtil.parseTextAlignmentSource(textAlignmentSource) + "\"";
		}
		
		if (direction != Direction.NONE) {
			result += " style:direction=\"" + EnumUtil.parseDirection(direction) + "\"";
		}
		
		if (verticalGlyphOrientation != VerticalGlyphOrientation.NONE) {
			result += " style:glyph-orientation-vertical=\"" + EnumUtil.parseVerticalGlyphOrientation(verticalGlyphOrientation) + "\"";
		}
		
		// True is written as the literal "true" rather than through a conversion helper.
		if (shrinkToFit == true) {
			result += " style:shrink-to-fit=\"true\"";
		}
		
		if (repeatContent == true) {
			result += " style:repeat-content=\"true\"";
		}
		
		// 0 is a valid value and is written; only the -1 default and other negatives are skipped.
		if (decimalPlaces >= 0) {
			result += " style:decimal-places=\"" + decimalPlaces + "\"";
		}
		
		if (printContent == true) {
			result += " style:print-content=\"true\"";
		}
		
		if (cellProtect != CellProtectType.NONE) {
			result += " style:cell-protect=\"" + EnumUtil.parseCellProtectType(cellProtect) + "\"";
		}
		
		if (rotationAlignment != RotationAlignment.NONE) {
			result += " style:rotation-align=\"" + EnumUtil.parseRotationAlignment(rotationAlignment) + "\"";
		}
		
		// An angle of 0 is written; negatives, including the -1 default, are not.
		if (rotationAngle >= 0) {
			result += " style:rotation-angle=\"" + rotationAngle + "\"";
		}

		if (enableWrap == true) {
			result += " fo:wrap-option=\"wrap\"";
		}
		
		if (shadow != null) {
			result += " style:shadow=\"" + Util.encodeEscapeCharacters(shadow) + "\"";
		}
		
		// writing-mode is appended after all other attributes, then the open tag is prefixed. With
		// no attributes at all the result is an empty open and close tag pair.
		result = "<style:table-cell-properties" + (writingMode != WritingMode.NONE ?  result + " style:writing-mode=\"" + EnumUtil.parseWritingMode(writingMode) + "\"" : result) + ">";

		// The background image markup is placed between the open and close tags.
		if (backgroundImage != null) {
			result = result + backgroundImage.toString();
		}
		
		result += "</style:table-cell-properties>";
		return result;
	}
	
	/**
	 * Exact string comparison with the self-closing form, so any whitespace or attribute
	 * difference gives false; value must be non-null or equals throws.
	 */
	static boolean isEmptyElement(String value) {
		return value.equals("<style:table-cell-properties/>");
	}
	public CellVerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	/**
	 * Passing NONE rather than null is what makes toString leave the attribute out.
	 */
	public void setVerticalAlignment(CellVerticalAlignment verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Stored as given; toString escapes it when writing.
	 */
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public Border getBorder() {
		return border;
	}

	/**
	 * A non-null value here makes toString ignore all four side borders.
	 */
	public void setBorder(Border border) {
		this.border = border;
	}

	public Border getLeftBorder() {
		return leftBorder;
	}

	/**
	 * With the shorthand null, setting any one side makes toString write all four sides, using
	 * "none" for unset ones.
	 */
	public void setLeftBorder(Border leftBorder) {
		this.leftBorder = leftBorder;
	}

	public Border getRightBorder() {
		return rightBorder;
	}

	public void setRightBorder(Border rightBorder) {
		this.rightBorder = rightBorder;
	}

	public Border getTopBorder() {
		return topBorder;
	}

	public void setTopBorder(Border topBorder) {
		this.topBorder = topBorder;
	}

	public Border getBottomBorder() {
		return bottomBorder;
	}

	public void setBottomBorder(Border bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	public BorderLineWidth getBorderLineWidth() {
		return borderLineWidth;
	}

	/**
	 * The object is stored, not copied, so later changes to it through the caller's reference show
	 * up in this instance.
	 */
	public void setBorderLineWidth(BorderLineWidth borderLineWidth) {
		this.borderLineWidth = borderLineWidth;
	}

	public BorderLineWidth getLeftBorderLineWidth() {
		return leftBorderLineWidth;
	}

	public void setLeftBorderLineWidth(BorderLineWidth leftBorderLineWidth) {
		this.leftBorderLineWidth = leftBorderLineWidth;
	}

	public BorderLineWidth getRightBorderLineWidth() {
		return rightBorderLineWidth;
	}

	public void setRightBorderLineWidth(BorderLineWidth rightBorderLineWidth) {
		this.rightBorderLineWidth = rightBorderLineWidth;
	}

	public BorderLineWidth getTopBorderLineWidth() {
		return topBorderLineWidth;
	}

	public void setTopBorderLineWidth(BorderLineWidth topBorderLineWidth) {
		this.topBorderLineWidth = topBorderLineWidth;
	}

	public BorderLineWidth getBottomBorderLineWidth() {
		return bottomBorderLineWidth;
	}

	public void setBottomBorderLineWidth(BorderLineWidth bottomBorderLineWidth) {
		this.bottomBorderLineWidth = bottomBorderLineWidth;
	}

	public Size getPadding() {
		return padding;
	}

	/**
	 * Null clears the value so toString omits fo:padding.
	 */
	public void setPadding(Size padding) {
		this.padding = padding;
	}

	public Size getLeftPadding() {
		return leftPadding;
	}

	public void setLeftPadding(Size leftPadding) {
		this.leftPadding = leftPadding;
	}

	public Size getRightPadding() {
		return rightPadding;
	}

	public void setRightPadding(Size rightPadding) {
		this.rightPadding = rightPadding;
	}

	public Size getTopPadding() {
		return topPadding;
	}

	public void setTopPadding(Size topPadding) {
		this.topPadding = topPadding;
	}

	public Size getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(Size bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	public Size getMargin() {
		return margin;
	}

	public void setMargin(Size margin) {
		this.margin = margin;
	}

	public Size getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(Size leftMargin) {
		this.leftMargin = leftMargin;
	}

	public Size getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(Size rightMargin) {
		this.rightMargin = rightMargin;
	}

	public Size getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(Size topMargin) {
		this.topMargin = topMargin;
	}

	public Size getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(Size bottomMargin) {
		this.bottomMargin = bottomMargin;
	}
	
	public TextAlignmentSource getTextAlignmentSource() {
		return textAlignmentSource;
	}

	/**
	 * Use NONE to leave style:text-align-source out of the output.
	 */
	public void setTextAlignmentSource(TextAlignmentSource textAlignmentSource) {
		this.textAlignmentSource = textAlignmentSource;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public VerticalGlyphOrientation getVerticalGlyphOrientation() {
		return verticalGlyphOrientation;
	}

	public void setVerticalGlyphOrientation(VerticalGlyphOrientation verticalGlyphOrientation) {
		this.verticalGlyphOrientation = verticalGlyphOrientation;
	}

	public boolean isShrinkToFit() {
		return shrinkToFit;
	}

	public void setShrinkToFit(boolean shrinkToFit) {
		this.shrinkToFit = shrinkToFit;
	}

	public boolean isRepeatContent() {
		return repeatContent;
	}

	public void setRepeatContent(boolean repeatContent) {
		this.repeatContent = repeatContent;
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	/**
	 * Any negative value, such as -1, means unset and is omitted by toString.
	 */
	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	public boolean isPrintContent() {
		return printContent;
	}

	/**
	 * Only true produces output; false and unset cannot be told apart when writing.
	 */
	public void setPrintContent(boolean printContent) {
		this.printContent = printContent;
	}

	public CellProtectType getCellProtect() {
		return cellProtect;
	}

	/**
	 * NONE makes toString omit style:cell-protect.
	 */
	public void setCellProtect(CellProtectType cellProtect) {
		this.cellProtect = cellProtect;
	}

	public RotationAlignment getRotationAlignment() {
		return rotationAlignment;
	}

	public void setRotationAlignment(RotationAlignment rotationAlignment) {
		this.rotationAlignment = rotationAlignment;
	}

	public int getRotationAngle() {
		return rotationAngle;
	}

	/**
	 * A negative angle is treated as unset; 0 is written.
	 */
	public void setRotationAngle(int rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public boolean isEnableWrap() {
		return enableWrap;
	}

	/**
	 * True writes fo:wrap-option="wrap"; false writes no wrap option at all.
	 */
	public void setEnableWrap(boolean enableWrap) {
		this.enableWrap = enableWrap;
	}

	public String getShadow() {
		return shadow;
	}

	/**
	 * Any non-null value, even empty, is written as style:shadow after escaping.
	 */
	public void setShadow(String shadow) {
		this.shadow = shadow;
	}
	
	public WritingMode getWritingMode() {
		return writingMode;
	}

	/**
	 * A non-NONE mode is written as the last attribute of the open tag.
	 */
	public void setWritingMode(WritingMode writingMode) {
		this.writingMode = writingMode;
	}
	
	public BackgroundImage getBackgroundImage()
	{
		// Returns the held object itself, not a copy; clone is the way to get an independent one.
		return this.backgroundImage;
	}
	
	public void setBackgroundImage(BackgroundImage backgroundImage)
	{
		// Null drops the background image child from toString's output.
		this.backgroundImage = backgroundImage;
	}
}
