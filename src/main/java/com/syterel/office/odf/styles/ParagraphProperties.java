/*
 * Holds a paragraph style's formatting as read from an ODF style:paragraph-properties element, and
 * writes it back as XML text. Parsing enters through the package-private reader constructor and
 * runs in parseElement. It first pulls every attribute off the start tag and converts each
 * non-empty one into a field. It then walks the child events, collecting tab stops and a
 * background image, until the closing tag. clone makes a deep copy of the mutable values, and
 * toString rebuilds the element, leaving out every attribute still at its unset marker. isEmpty
 * recognises the exact string toString yields when no attribute and no child is set, so the two
 * must change together.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Paragraph formatting of a style, backed by the style:paragraph-properties element, with its
 * style:tab-stops and style:background-image children.
 */
public class ParagraphProperties
{
	/**
	 * NONE on an enum field, null on an object field and -1 on an int field mean the attribute is
	 * unset, and toString leaves it out. Flags whose ODF default is false are written only when
	 * true; joinBorder, snapToLayoutGrid, writingModeAutomatic and numberLines default to true
	 * and are written only when false.
	 */
	private TextAlignment textAlignment = TextAlignment.NONE;
	/**
	 * Like textAlignment, this stays NONE unless a non-empty fo:text-align-last is read or set.
	 * EnumUtil converts it both ways: from attribute text in parseElement and back to text in
	 * toString.
	 */
	private TextAlignmentLastLine textAlignmentLastLine = TextAlignmentLastLine.NONE;
	private boolean justifySingleWord;
	/**
	 * Kept as the raw attribute text rather than parsed into a Size like lineHeightAtLeast and
	 * lineSpacing, so whatever form the document used is stored unchanged. toString passes it
	 * through Util.encodeEscapeCharacters before quoting it.
	 */
	private String lineHeight;
	/**
	 * Each Size field is built from the attribute text by Size's string constructor and written
	 * back with Size.toString. clone copies it rather than sharing it.
	 */
	private Size lineHeightAtLeast;
	private Size lineSpacing;
	private boolean fontIndependentLineSpacing;
	private Size textIndent;
	private boolean autoTextIndent;
	private Size margin;
	private Size leftMargin;
	private Size rightMargin;
	private Size topMargin;
	private Size bottomMargin;
	private Size padding;
	private Size leftPadding;
	private Size rightPadding;
	private Size topPadding;
	private Size bottomPadding;
	/**
	 * The shorthand border and the four side borders are stored separately, and a document may
	 * give both. toString writes each one that is set: border first, then left, right, top and
	 * bottom.
	 */
	private Border border;
	private Border leftBorder;
	private Border rightBorder;
	private Border topBorder;
	private Border bottomBorder;
	private BorderLineWidth borderLineWidth;
	private BorderLineWidth leftBorderLineWidth;
	private BorderLineWidth rightBorderLineWidth;
	private BorderLineWidth topBorderLineWidth;
	private BorderLineWidth bottomBorderLineWidth;
	private boolean joinBorder = true;
	private String shadow;
	private String backgroundColor;
	private String backgroundTransparency;
	private Break breakBefore = Break.NONE;
	private Break breakAfter = Break.NONE;
	private KeepTogether keepTogether = KeepTogether.NONE;
	private KeepTogether keepWithNext = KeepTogether.NONE;
	/**
	 * Read through Util.parseInteger. toString writes it whenever it is 0 or more, so 0 counts as
	 * set, and only a negative value such as the -1 start value is left out.
	 */
	private int orphans = -1;
	private int widows = -1;
	private String pageNumber;
	private String hyphenationKeep;
	/**
	 * Kept as text, not as an int like orphans and widows, so it is written back exactly as read,
	 * after Util.encodeEscapeCharacters.
	 */
	private String hyphenationLadderCount;
	private boolean registerTrue;
	private Size tabStopDistance;
	private LineBreakType lineBreak = LineBreakType.NONE;
	private PunctuationWrap punctuationWrap = PunctuationWrap.NONE;
	private TextAutospace textAutospace = TextAutospace.NONE;
	private boolean snapToLayoutGrid = true;
	private VerticalAlignment verticalAlignment = VerticalAlignment.NONE;
	private WritingMode writingMode = WritingMode.NONE;
	private boolean writingModeAutomatic = true;
	private boolean numberLines = true;
	/**
	 * Same rule as orphans: a value of 0 is written as text:line-number="0", and anything below 0
	 * is dropped.
	 */
	private int lineNumber = -1;
	/**
	 * Never null, because it is created here and only ever added to, so clone and toString iterate
	 * it without a check. An empty list means no style:tab-stops child is written.
	 */
	private List<TabStop> tabStops = new ArrayList<TabStop>();
	/**
	 * Null when the element has no style:background-image child. If several are present, each one
	 * replaces the previous, so the last one read wins.
	 */
	private BackgroundImage backgroundImage;

	/**
	 * Leaves every field at its unset value, so toString on a fresh object returns the bare
	 * self-closing element and isEmpty reports true. clone also starts from this constructor.
	 */
	public ParagraphProperties()
	{
	}

	/**
	 * The reader must be on the style:paragraph-properties start tag. It is left on the matching
	 * end tag.
	 */
	ParagraphProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// All reading is delegated to parseElement, which both fills the fields and moves the
		// reader. By the time construction ends, the reader is already past any children.
		parseElement(reader);
	}

	/**
	 * Reads every attribute first, since they can no longer be read once the reader moves on.
	 * An empty attribute is treated like a missing one.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each lookup goes by namespace URI and local name, not by prefix, so a document that
		// binds these namespaces to other prefixes still parses. The fo: attributes live in the
		// xsl-fo-compatible namespace and most others in the style namespace, while toString
		// always writes the fixed prefixes fo:, style: and text:.
		String textAlignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "text-align");
		String textAlignmentLastLineValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "text-align-last");
		String justifySingleWordValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "justify-single-word");
		String lineHeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "line-height");
		String lineHeightAtLeastValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "line-height-at-least");
		String lineSpacingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "line-spacing");
		String fontIndependentLineSpacingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-independent-line-spacing");
		String textIndentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "text-indent");
		String autoTextIndentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-text-indent");
		String marginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin");
		String leftMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");
		String rightMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-right");
		String topMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-top");
		String bottomMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-bottom");
		String paddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding");
		String leftPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-left");
		String rightPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-right");
		String topPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-top");
		String bottomPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-bottom");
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
		String joinBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "join-border");
		String shadowValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "shadow");
		String backgroundColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
		String backgroundTransparencyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "background-transparency");
		String breakBeforeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-before");
		String breakAfterValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "break-after");
		String keepTogetherValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "keep-together");
		String keepWithNextValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "keep-with-next");
		String orphansValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "orphans");
		String widowsValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "widows");
		String pageNumberValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "page-number");
		String hyphenationKeepValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "hyphenation-keep");
		String hyphenationLadderCountValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "hyphenation-ladder-count");
		String registerTrueValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "register-true");
		String tabStopDistanceValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "tab-stop-distance");
		String lineBreakValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "line-break");
		String punctuationWrapValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "punctuation-wrap");
		String textAutospaceValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-autospace");
		String snapToLayoutGridValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "snap-to-layout-grid");
		String verticalAlignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "vertical-align");
		String writingModeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "writing-mode");
		String writingModeAutomaticValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "writing-mode-automatic");
		// number-lines and line-number are the only attributes read from the text namespace, and
		// toString writes them with the text: prefix.
		String numberLinesValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "number-lines");
		String lineNumberValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "line-number");

		// Every block from here on has the same shape: a non-empty value replaces the field's
		// start value. Enums go through an EnumUtil parse method, flags through Util.parseBoolean
		// and counts through Util.parseInteger. Lengths become a Size, border values become a
		// Border or BorderLineWidth, and the rest is kept as the raw string.
		if (textAlignmentValue != null && textAlignmentValue.length() > 0)
		{
			textAlignment = EnumUtil.parseTextAlignment(textAlignmentValue);
		}

		if (textAlignmentLastLineValue != null && textAlignmentLastLineValue.length() > 0)
		{
			textAlignmentLastLine = EnumUtil.parseTextAlignmentLastLine(textAlignmentLastLineValue);
		}

		// A flag read as false leaves the field as it started. An explicit
		// style:justify-single-word="false" and a missing attribute therefore give the same object
		// and the same output.
		if (justifySingleWordValue != null && justifySingleWordValue.length() > 0)
		{
			justifySingleWord = Util.parseBoolean(justifySingleWordValue);
		}

		// Any non-empty text is accepted with no conversion step, since lineHeight stays a string.
		if (lineHeightValue != null && lineHeightValue.length() > 0)
		{
			lineHeight = lineHeightValue;
		}

		if (lineHeightAtLeastValue != null && lineHeightAtLeastValue.length() > 0)
		{
			lineHeightAtLeast = new Size(lineHeightAtLeastValue);
		}

		if (lineSpacingValue != null && lineSpacingValue.length() > 0)
		{
			lineSpacing = new Size(lineSpacingValue);
		}

		if (fontIndependentLineSpacingValue != null && fontIndependentLineSpacingValue.length() > 0)
		{
			fontIndependentLineSpacing = Util.parseBoolean(fontIndependentLineSpacingValue);
		}

		if (textIndentValue != null && textIndentValue.length() > 0)
		{
			textIndent = new Size(textIndentValue);
		}

		if (autoTextIndentValue != null && autoTextIndentValue.length() > 0)
		{
			autoTextIndent = Util.parseBoolean(autoTextIndentValue);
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

		// margin, padding and border each come as one shorthand plus four sides, and every value
		// is kept independently. Nothing here derives a side from the shorthand or the shorthand
		// from the sides.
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

		// The BorderLineWidth attributes come from the style namespace, while the Border
		// attributes above come from the fo namespace.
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

		// For the flags that start as true, an explicit "true" changes nothing and toString will
		// not write it back. Only "false" is kept through a read and write.
		if (joinBorderValue != null && joinBorderValue.length() > 0)
		{
			joinBorder = Util.parseBoolean(joinBorderValue);
		}

		if (shadowValue != null && shadowValue.length() > 0)
		{
			shadow = shadowValue;
		}

		if (backgroundColorValue != null && backgroundColorValue.length() > 0)
		{
			backgroundColor = backgroundColorValue;
		}

		if (backgroundTransparencyValue != null && backgroundTransparencyValue.length() > 0)
		{
			backgroundTransparency = backgroundTransparencyValue;
		}

		if (breakBeforeValue != null && breakBeforeValue.length() > 0)
		{
			breakBefore = EnumUtil.parseBreak(breakBeforeValue);
		}

		if (breakAfterValue != null && breakAfterValue.length() > 0)
		{
			breakAfter = EnumUtil.parseBreak(breakAfterValue);
		}

		if (keepTogetherValue != null && keepTogetherValue.length() > 0)
		{
			keepTogether = EnumUtil.parseKeepTogether(keepTogetherValue);
		}

		if (keepWithNextValue != null && keepWithNextValue.length() > 0)
		{
			keepWithNext = EnumUtil.parseKeepTogether(keepWithNextValue);
		}

		// widows and lineNumber take the same path. Whatever Util.parseInteger returns is stored,
		// and toString writes it back only if it is not negative.
		if (orphansValue != null && orphansValue.length() > 0)
		{
			orphans = Util.parseInteger(orphansValue);
		}

		if (widowsValue != null && widowsValue.length() > 0)
		{
			widows = Util.parseInteger(widowsValue);
		}

		if (pageNumberValue != null && pageNumberValue.length() > 0)
		{
			pageNumber = pageNumberValue;
		}

		if (hyphenationKeepValue != null && hyphenationKeepValue.length() > 0)
		{
			hyphenationKeep = hyphenationKeepValue;
		}

		if (hyphenationLadderCountValue != null && hyphenationLadderCountValue.length() > 0)
		{
			hyphenationLadderCount = hyphenationLadderCountValue;
		}

		if (registerTrueValue != null && registerTrueValue.length() > 0)
		{
			registerTrue = Util.parseBoolean(registerTrueValue);
		}

		if (tabStopDistanceValue != null && tabStopDistanceValue.length() > 0)
		{
			tabStopDistance = new Size(tabStopDistanceValue);
		}

		if (lineBreakValue != null && lineBreakValue.length() > 0)
		{
			lineBreak = EnumUtil.parseLineBreakType(lineBreakValue);
		}

		if (punctuationWrapValue != null && punctuationWrapValue.length() > 0)
		{
			punctuationWrap = EnumUtil.parsePunctuationWrap(punctuationWrapValue);
		}

		if (textAutospaceValue != null && textAutospaceValue.length() > 0)
		{
			textAutospace = EnumUtil.parseTextAutospace(textAutospaceValue);
		}

		if (snapToLayoutGridValue != null && snapToLayoutGridValue.length() > 0)
		{
			snapToLayoutGrid = Util.parseBoolean(snapToLayoutGridValue);
		}

		if (verticalAlignmentValue != null && verticalAlignmentValue.length() > 0)
		{
			verticalAlignment = EnumUtil.parseVerticalAlignment(verticalAlignmentValue);
		}

		if (writingModeValue != null && writingModeValue.length() > 0)
		{
			writingMode = EnumUtil.parseWritingMode(writingModeValue);
		}

		if (writingModeAutomaticValue != null && writingModeAutomaticValue.length() > 0)
		{
			writingModeAutomatic = Util.parseBoolean(writingModeAutomaticValue);
		}

		// numberLines starts true, so only a parsed false changes it.
		if (numberLinesValue != null && numberLinesValue.length() > 0)
		{
			numberLines = Util.parseBoolean(numberLinesValue);
		}

		if (lineNumberValue != null && lineNumberValue.length() > 0)
		{
			lineNumber = Util.parseInteger(lineNumberValue);
		}

		// The walk starts on the paragraph-properties start tag itself, which matches none of the
		// branches, so the first pass just advances. Each pass checks the current event for a
		// child of interest, then for the closing tag, and only then moves on.
		while (true)
		{
			// TabStop has no reader constructor, so each style:tab-stop is read here and handed over
			// through its setters. Tab stops are kept in document order.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tab-stop") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// A fresh TabStop is made for each style:tab-stop element. Attributes that are
				// absent or empty never reach a setter, so those properties keep whatever
				// TabStop's no-argument constructor gave them.
				TabStop tabStop = new TabStop();
				// The nine attributes are read up front, while the reader is still on this start
				// tag, in the same way as the paragraph attributes above.
				String positionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "position");
				String typeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "type");
				String charValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "char");
				String leaderTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "leader-type");
				String leaderStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "leader-style");
				String leaderWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "leader-width");
				String leaderColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "leader-color");
				String leaderTextValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "leader-text");
				String leaderTextStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "leader-text-style");

				// position and leader-width are handed over as text, and TabStop decides how to
				// store them.
				if (positionValue != null && positionValue.length() > 0)
				{
					tabStop.setPosition(positionValue);
				}

				if (typeValue != null && typeValue.length() > 0)
				{
					// type, leader-type and leader-style are converted to enums here through
					// EnumUtil before they reach TabStop.
					tabStop.setType(EnumUtil.parseTabStopType(typeValue));
				}

				if (charValue != null && charValue.length() > 0)
				{
					// The style:char attribute is stored under the name delimiter.
					tabStop.setDelimiter(charValue);
				}

				if (leaderTypeValue != null && leaderTypeValue.length() > 0)
				{
					tabStop.setLeaderLineType(EnumUtil.parseLineType(leaderTypeValue));
				}

				if (leaderStyleValue != null && leaderStyleValue.length() > 0)
				{
					tabStop.setLeaderLineStyle(EnumUtil.parseLineStyle(leaderStyleValue));
				}

				if (leaderWidthValue != null && leaderWidthValue.length() > 0)
				{
					tabStop.setLeaderLineWidth(leaderWidthValue);
				}

				if (leaderColorValue != null && leaderColorValue.length() > 0)
				{
					tabStop.setLeaderLineColor(leaderColorValue);
				}

				if (leaderTextValue != null && leaderTextValue.length() > 0)
				{
					tabStop.setLeaderText(leaderTextValue);
				}

				if (leaderTextStyleValue != null && leaderTextStyleValue.length() > 0)
				{
					tabStop.setLeaderTextStyle(leaderTextStyleValue);
				}

				// Added even when none of its attributes were set, so the number of tab stops
				// equals the number of style:tab-stop elements read.
				tabStops.add(tabStop);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// BackgroundImage reads from the reader itself, so the reader may be moved. The
				// end-tag check below then runs on whatever event it left the reader on, before
				// next is called.
				backgroundImage = new BackgroundImage(reader);
			}

			// Compared by namespace and local name, like the children. The style:tab-stops wrapper
			// and any other child match neither this check nor the branches above, so their events
			// are simply stepped over.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("paragraph-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Leaving the loop before next keeps the reader on the closing tag rather than on
				// the event after it.
				break;
			}

			// Every event not handled above, such as whitespace text or unrecognised elements, is
			// passed over one at a time.
			reader.get().next();
		}
	}

	/**
	 * Size, Border, BorderLineWidth, TabStop and BackgroundImage values are cloned, so changing them
	 * on the copy leaves this object as it is. Enums, Strings and primitives are copied directly.
	 */
	@Override
	public ParagraphProperties clone()
	{
		// Starting from the no-argument constructor gives the copy its own empty tabStops list,
		// which the loop further down fills.
		ParagraphProperties copy = new ParagraphProperties();

		copy.textAlignment = textAlignment;
		copy.textAlignmentLastLine = textAlignmentLastLine;
		copy.justifySingleWord = justifySingleWord;
		copy.lineHeight = lineHeight;

		// The null check keeps an unset Size null on the copy instead of calling clone on null.
		// The same guard is repeated for each Size, Border and BorderLineWidth field.
		if (lineHeightAtLeast != null)
		{
			copy.lineHeightAtLeast = lineHeightAtLeast.clone();
		}

		if (lineSpacing != null)
		{
			copy.lineSpacing = lineSpacing.clone();
		}

		copy.fontIndependentLineSpacing = fontIndependentLineSpacing;

		if (textIndent != null)
		{
			copy.textIndent = textIndent.clone();
		}

		copy.autoTextIndent = autoTextIndent;

		if (margin != null)
		{
			copy.margin = margin.clone();
		}

		if (leftMargin != null)
		{
			copy.leftMargin = leftMargin.clone();
		}

		if (rightMargin != null)
		{
			copy.rightMargin = rightMargin.clone();
		}

		if (topMargin != null)
		{
			copy.topMargin = topMargin.clone();
		}

		if (bottomMargin != null)
		{
			copy.bottomMargin = bottomMargin.clone();
		}

		if (padding != null)
		{
			copy.padding = padding.clone();
		}

		if (leftPadding != null)
		{
			copy.leftPadding = leftPadding.clone();
		}

		if (rightPadding != null)
		{
			copy.rightPadding = rightPadding.clone();
		}

		if (topPadding != null)
		{
			copy.topPadding = topPadding.clone();
		}

		if (bottomPadding != null)
		{
			copy.bottomPadding = bottomPadding.clone();
		}

		if (border != null)
		{
			copy.border = border.clone();
		}

		if (leftBorder != null)
		{
			copy.leftBorder = leftBorder.clone();
		}

		if (rightBorder != null)
		{
			copy.rightBorder = rightBorder.clone();
		}

		if (topBorder != null)
		{
			copy.topBorder = topBorder.clone();
		}

		if (bottomBorder != null)
		{
			copy.bottomBorder = bottomBorder.clone();
		}

		if (borderLineWidth != null)
		{
			copy.borderLineWidth = borderLineWidth.clone();
		}

		if (leftBorderLineWidth != null)
		{
			copy.leftBorderLineWidth = leftBorderLineWidth.clone();
		}

		if (rightBorderLineWidth != null)
		{
			copy.rightBorderLineWidth = rightBorderLineWidth.clone();
		}

		if (topBorderLineWidth != null)
		{
			copy.topBorderLineWidth = topBorderLineWidth.clone();
		}

		if (bottomBorderLineWidth != null)
		{
			copy.bottomBorderLineWidth = bottomBorderLineWidth.clone();
		}

		copy.joinBorder = joinBorder;
		copy.shadow = shadow;
		copy.backgroundColor = backgroundColor;
		copy.backgroundTransparency = backgroundTransparency;
		copy.breakBefore = breakBefore;
		copy.breakAfter = breakAfter;
		copy.keepTogether = keepTogether;
		copy.keepWithNext = keepWithNext;
		// Ints are copied as they are, so an unset -1 stays unset on the copy.
		copy.orphans = orphans;
		copy.widows = widows;
		copy.pageNumber = pageNumber;
		copy.hyphenationKeep = hyphenationKeep;
		copy.hyphenationLadderCount = hyphenationLadderCount;
		copy.registerTrue = registerTrue;

		if (tabStopDistance != null)
		{
			copy.tabStopDistance = tabStopDistance.clone();
		}

		copy.lineBreak = lineBreak;
		copy.punctuationWrap = punctuationWrap;
		copy.textAutospace = textAutospace;
		copy.snapToLayoutGrid = snapToLayoutGrid;
		copy.verticalAlignment = verticalAlignment;
		copy.writingMode = writingMode;
		copy.writingModeAutomatic = writingModeAutomatic;
		copy.numberLines = numberLines;
		copy.lineNumber = lineNumber;
		// Each TabStop is cloned in list order, so the copy keeps the same sequence. Editing a tab
		// stop on either object does not affect the other.
		for (TabStop tabStop : tabStops)
		{
			copy.tabStops.add(tabStop.clone());
		}

		// backgroundImage stays null on the copy when it is null here.
		if (backgroundImage != null)
		{
			copy.backgroundImage = backgroundImage.clone();
		}

		return copy;
	}

	/**
	 * Attributes that are unset are left out. With nothing set the result is exactly
	 * "<style:paragraph-properties/>", which isEmpty recognises.
	 */
	@Override
	public String toString()
	{
		// Attributes are appended in field order, not in the order they had in the source
		// document. For example, joinBorder false and orphans 2 with nothing else set give
		// <style:paragraph-properties style:join-border="false" fo:orphans="2"/>.
		String attributes = "";

		if (textAlignment != TextAlignment.NONE)
		{
			// EnumUtil's overload that takes the enum turns it back into attribute text, the
			// reverse of the string overload used in parseElement.
			attributes += " fo:text-align=\"" + EnumUtil.parseTextAlignment(textAlignment) + "\"";
		}

		if (textAlignmentLastLine != TextAlignmentLastLine.NONE)
		{
			attributes += " fo:text-align-last=\"" + EnumUtil.parseTextAlignmentLastLine(textAlignmentLastLine) + "\"";
		}

		// Flags whose start value is false are written only as true, since false and absent read
		// back the same.
		if (justifySingleWord)
		{
			attributes += " style:justify-single-word=\"true\"";
		}

		if (lineHeight != null)
		{
			// The free-text values (lineHeight, shadow, the background strings, pageNumber and the
			// hyphenation strings) go through Util.encodeEscapeCharacters. Size, Border,
			// BorderLineWidth and enum text are inserted without it.
			attributes += " fo:line-height=\"" + Util.encodeEscapeCharacters(lineHeight) + "\"";
		}

		if (lineHeightAtLeast != null)
		{
			// Size.toString is called explicitly, and its result is placed between the quotes
			// unchanged.
			attributes += " style:line-height-at-least=\"" + lineHeightAtLeast.toString() + "\"";
		}

		if (lineSpacing != null)
		{
			attributes += " style:line-spacing=\"" + lineSpacing.toString() + "\"";
		}

		if (fontIndependentLineSpacing)
		{
			attributes += " style:font-independent-line-spacing=\"true\"";
		}

		if (textIndent != null)
		{
			attributes += " fo:text-indent=\"" + textIndent.toString() + "\"";
		}

		if (autoTextIndent)
		{
			attributes += " style:auto-text-indent=\"true\"";
		}

		if (margin != null)
		{
			attributes += " fo:margin=\"" + margin.toString() + "\"";
		}

		if (leftMargin != null)
		{
			attributes += " fo:margin-left=\"" + leftMargin.toString() + "\"";
		}

		if (rightMargin != null)
		{
			attributes += " fo:margin-right=\"" + rightMargin.toString() + "\"";
		}

		if (topMargin != null)
		{
			attributes += " fo:margin-top=\"" + topMargin.toString() + "\"";
		}

		if (bottomMargin != null)
		{
			attributes += " fo:margin-bottom=\"" + bottomMargin.toString() + "\"";
		}

		if (padding != null)
		{
			attributes += " fo:padding=\"" + padding.toString() + "\"";
		}

		if (leftPadding != null)
		{
			attributes += " fo:padding-left=\"" + leftPadding.toString() + "\"";
		}

		if (rightPadding != null)
		{
			attributes += " fo:padding-right=\"" + rightPadding.toString() + "\"";
		}

		if (topPadding != null)
		{
			attributes += " fo:padding-top=\"" + topPadding.toString() + "\"";
		}

		if (bottomPadding != null)
		{
			attributes += " fo:padding-bottom=\"" + bottomPadding.toString() + "\"";
		}

		if (border != null)
		{
			attributes += " fo:border=\"" + border.toString() + "\"";
		}

		if (leftBorder != null)
		{
			attributes += " fo:border-left=\"" + leftBorder.toString() + "\"";
		}

		if (rightBorder != null)
		{
			attributes += " fo:border-right=\"" + rightBorder.toString() + "\"";
		}

		if (topBorder != null)
		{
			attributes += " fo:border-top=\"" + topBorder.toString() + "\"";
		}

		if (bottomBorder != null)
		{
			attributes += " fo:border-bottom=\"" + bottomBorder.toString() + "\"";
		}

		if (borderLineWidth != null)
		{
			attributes += " style:border-line-width=\"" + borderLineWidth.toString() + "\"";
		}

		if (leftBorderLineWidth != null)
		{
			attributes += " style:border-line-width-left=\"" + leftBorderLineWidth.toString() + "\"";
		}

		if (rightBorderLineWidth != null)
		{
			attributes += " style:border-line-width-right=\"" + rightBorderLineWidth.toString() + "\"";
		}

		if (topBorderLineWidth != null)
		{
			attributes += " style:border-line-width-top=\"" + topBorderLineWidth.toString() + "\"";
		}

		if (bottomBorderLineWidth != null)
		{
			attributes += " style:border-line-width-bottom=\"" + bottomBorderLineWidth.toString() + "\"";
		}

		// Written only when false, because true is the start value and is left implicit.
		if (!joinBorder)
		{
			attributes += " style:join-border=\"false\"";
		}

		if (shadow != null)
		{
			attributes += " style:shadow=\"" + Util.encodeEscapeCharacters(shadow) + "\"";
		}

		if (backgroundColor != null)
		{
			attributes += " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}

		if (backgroundTransparency != null)
		{
			attributes += " style:background-transparency=\"" + Util.encodeEscapeCharacters(backgroundTransparency) + "\"";
		}

		if (breakBefore != Break.NONE)
		{
			attributes += " fo:break-before=\"" + EnumUtil.parseBreak(breakBefore) + "\"";
		}

		if (breakAfter != Break.NONE)
		{
			attributes += " fo:break-after=\"" + EnumUtil.parseBreak(breakAfter) + "\"";
		}

		if (keepTogether != KeepTogether.NONE)
		{
			attributes += " fo:keep-together=\"" + EnumUtil.parseKeepTogether(keepTogether) + "\"";
		}

		if (keepWithNext != KeepTogether.NONE)
		{
			attributes += " fo:keep-with-next=\"" + EnumUtil.parseKeepTogether(keepWithNext) + "\"";
		}

		// Written for 0 and above; the -1 start value and any other negative number are skipped.
		if (orphans >= 0)
		{
			attributes += " fo:orphans=\"" + orphans + "\"";
		}

		if (widows >= 0)
		{
			attributes += " fo:widows=\"" + widows + "\"";
		}

		if (pageNumber != null)
		{
			attributes += " style:page-number=\"" + Util.encodeEscapeCharacters(pageNumber) + "\"";
		}

		if (hyphenationKeep != null)
		{
			attributes += " fo:hyphenation-keep=\"" + Util.encodeEscapeCharacters(hyphenationKeep) + "\"";
		}

		if (hyphenationLadderCount != null)
		{
			attributes += " fo:hyphenation-ladder-count=\"" + Util.encodeEscapeCharacters(hyphenationLadderCount) + "\"";
		}

		if (registerTrue)
		{
			attributes += " style:register-true=\"true\"";
		}

		// tabStopDistance is a Size like the margins and is unrelated to the tabStops list, which
		// is written as child elements further down.
		if (tabStopDistance != null)
		{
			attributes += " style:tab-stop-distance=\"" + tabStopDistance.toString() + "\"";
		}

		if (lineBreak != LineBreakType.NONE)
		{
			attributes += " style:line-break=\"" + EnumUtil.parseLineBreakType(lineBreak) + "\"";
		}

		if (punctuationWrap != PunctuationWrap.NONE)
		{
			attributes += " style:punctuation-wrap=\"" + EnumUtil.parsePunctuationWrap(punctuationWrap) + "\"";
		}

		if (textAutospace != TextAutospace.NONE)
		{
			attributes += " style:text-autospace=\"" + EnumUtil.parseTextAutospace(textAutospace) + "\"";
		}

		if (!snapToLayoutGrid)
		{
			attributes += " style:snap-to-layout-grid=\"false\"";
		}

		if (verticalAlignment != VerticalAlignment.NONE)
		{
			attributes += " style:vertical-align=\"" + EnumUtil.parseVerticalAlignment(verticalAlignment) + "\"";
		}

		if (writingMode != WritingMode.NONE)
		{
			attributes += " style:writing-mode=\"" + EnumUtil.parseWritingMode(writingMode) + "\"";
		}

		// writingModeAutomatic, snapToLayoutGrid and numberLines follow the joinBorder rule: each
		// is written only when false.
		if (!writingModeAutomatic)
		{
			attributes += " style:writing-mode-automatic=\"false\"";
		}

		if (!numberLines)
		{
			attributes += " text:number-lines=\"false\"";
		}

		// Same non-negative rule as orphans and widows.
		if (lineNumber >= 0)
		{
			attributes += " text:line-number=\"" + lineNumber + "\"";
		}

		// The children make the element non-empty, so it is only written self-closing without them.
		if (tabStops.size() == 0 && backgroundImage == null)
		{
			return "<style:paragraph-properties" + attributes + "/>";
		}

		// From here the element has an opening and a closing tag. For example, one tab stop and no
		// attributes give
		// <style:paragraph-properties><style:tab-stops>...</style:tab-stops></style:paragraph-properties>,
		// with TabStop.toString supplying the middle.
		String element = "<style:paragraph-properties" + attributes + ">";

		// All tab stops share one style:tab-stops wrapper and are written in list order.
		// parseElement's loop steps over that wrapper when reading them back.
		if (tabStops.size() > 0)
		{
			element += "<style:tab-stops>";

			for (TabStop tabStop : tabStops)
			{
				element += tabStop.toString();
			}

			element += "</style:tab-stops>";
		}

		if (backgroundImage != null)
		{
			// The background image always follows the tab stops, whatever order they had in the
			// source.
			element += backgroundImage.toString();
		}

		// The closing tag is added only on this path; the self-closing return above covers the
		// case with no children.
		element += "</style:paragraph-properties>";

		return element;
	}

	/**
	 * Returns NONE when fo:text-align was absent or empty.
	 */
	public TextAlignment getTextAlignment()
	{
		return textAlignment;
	}

	/**
	 * To unset, pass NONE, because toString leaves the attribute out only when the field equals
	 * NONE.
	 */
	public void setTextAlignment(TextAlignment textAlignment)
	{
		this.textAlignment = textAlignment;
	}

	/**
	 * Returns the stored Size itself, not a copy, or null when no fo:text-indent is set.
	 */
	public Size getTextIndent()
	{
		return textIndent;
	}

	/**
	 * Stores the given Size reference unchanged, whereas clone copies it. Passing null unsets the
	 * attribute.
	 */
	public void setTextIndent(Size textIndent)
	{
		this.textIndent = textIndent;
	}

	/**
	 * Must match what toString returns when nothing is set.
	 */
	static boolean isEmpty(String value)
	{
		// An exact string comparison, so any attribute, including join-border="false", or any
		// child makes this false. The value must not be null, since equals is called on it.
		return value.equals("<style:paragraph-properties/>");
	}
}
