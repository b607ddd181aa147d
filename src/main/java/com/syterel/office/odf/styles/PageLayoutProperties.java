/*
 * Holds the page layout properties of an ODF page layout style: page size, margins, borders,
 * padding, print and numbering settings, layout grid values, columns, a footnote separator and a
 * background image. The package-private reader constructor fills the fields from the attributes of
 * the current style:page-layout-properties start element. It then walks that element's children
 * until the matching end element. toString turns the fields back into that element as XML text,
 * and clone copies them into a fresh object. Unset values are kept as null references, the NONE
 * constants, -1 for scaleTo, 0 for the other ints and false for the booleans, and each of these is
 * left out of the output.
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
 * Mutable holder with a getter and setter per property, except columns, which is changed only
 * through the list that getColumns returns.
 */
public class PageLayoutProperties {

	private FootnoteSeparator footnoteSeparator;
	private PrintOrientation printOrientation;
	private ColumnSeparator columnSeparator;
	/**
	 * Read from the style:columns child, not from the properties element itself, and written back
	 * only while the columns list is non-empty.
	 */
	private Size columnGap;
	private PrintPageOrder printPageOrder;
	private TableCentering tableCentering;
	private WritingMode writingMode;
	private LayoutGridMode layoutGridMode;
	private BackgroundImage backgroundImage;
	private Size pageWidth;
	private Size pageHeight;
	private String numberFormat;
	private String numberPrefix;
	private String numberSuffix;
	private String paperTray;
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
	private String backgroundColor;
	private String shadow;
	private String registerTruth;
	private Print print;
	/**
	 * Percentage for style:scale-to. -1 means unset, so toString writes it only when it is 0 or
	 * more; 0 itself is a value that gets written.
	 */
	private int scaleTo;
	/**
	 * Page count for style:scale-to-pages. It is written only when above 0, so the default 0 means
	 * unset.
	 */
	private int scaleToPages;
	private Size footnoteMaxHeight;
	private String firstPageNumber;
	private Size layoutGridBaseHeight;
	private Size layoutGridRubyHeight;
	/**
	 * Written only when above 0, and left at 0 when the attribute is missing.
	 */
	private int layoutGridLineCount;
	private String layoutGridColor;
	/**
	 * The three layout grid flags are written only when true, so a false value and an absent
	 * attribute give the same output.
	 */
	private boolean layoutGridRubyBelow;
	private boolean layoutGridPrint;
	private boolean layoutGridDisplay;
	/**
	 * Never null after construction. Its size becomes fo:column-count when the XML is written.
	 */
	private List<SectionColumn> columns;

	/**
	 * Sets the unset markers that toString tests for. The NONE constants stop the matching
	 * attributes being written, and scaleTo -1 keeps style:scale-to out because 0 is a valid
	 * percentage. Fields not named here keep Java defaults (null, 0, false), which also mean
	 * unset.
	 */
	public PageLayoutProperties() {
		printOrientation = PrintOrientation.NONE;
		columns = new ArrayList<SectionColumn>();
		printPageOrder = PrintPageOrder.NONE;
		scaleTo = -1;
		tableCentering = TableCentering.NONE;
		writingMode = WritingMode.NONE;
		layoutGridMode = LayoutGridMode.NONE;
	}

	/**
	 * Expects the reader to sit on the start element of style:page-layout-properties, and returns
	 * with the reader on that element's end tag. Calling this() first matters, because
	 * readProperties only overwrites fields whose attributes are present and non-empty.
	 */
	PageLayoutProperties(InternalXMLStreamReader reader) throws XMLStreamException {
		this();
		readProperties(reader);
	}

	/**
	 * Works in two passes over the same element. All attributes are read first, while the reader
	 * is still on the start tag; then the reader is advanced through the child events. The
	 * attributes must be fetched before the first next() call, since after it the reader no longer
	 * points at this start element.
	 */
	private void readProperties(InternalXMLStreamReader reader) throws XMLStreamException {
		// These seven strings are stored exactly as read. A missing attribute leaves null, and an
		// empty one is kept as an empty string, unlike the values handled below.
		numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");
		numberPrefix = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-prefix");
		numberSuffix = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-suffix");
		paperTray = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "paper-tray-name");
		shadow = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "shadow");
		registerTruth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "register-truth-ref-style-name");
		firstPageNumber = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "first-page-number");
		
		// Two namespaces are used. The xsl-fo-compatible one covers page size, margins, borders,
		// padding and background colour, and the style one covers the rest; toString writes them
		// with the fo and style prefixes.
		String fo_backgroundColor = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");		
		String fo_layoutGridColor = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-color");
		String fo_pageWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "page-width");
		String fo_pageHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "page-height");
		String fo_printOrientation = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "print-orientation");
		String fo_margin = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin");
		String fo_leftMargin = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");
		String fo_rightMargin = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-right");
		String fo_topMargin = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-top");
		String fo_bottomMargin = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-bottom");
		String fo_border = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border");
		String fo_leftBorder = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-left");
		String fo_rightBorder = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-right");
		String fo_topBorder = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-top");
		String fo_bottomBorder = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-bottom");
		String fo_borderLineWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width");
		String fo_leftBorderLineWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-left");
		String fo_rightBorderLineWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-right");
		String fo_topBorderLineWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-top");
		String fo_bottomBorderLineWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "border-line-width-bottom");
		String fo_padding = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding");
		String fo_leftPadding = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-left");
		String fo_rightPadding = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-right");
		String fo_topPadding = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-top");
		String fo_bottomPadding = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-bottom");
		String fo_print = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "print");
		String fo_printPageOrder = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "print-page-order");
		String fo_scaleTo = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "scale-to");
		String fo_scaleToPages = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "scale-to-pages");
		String fo_tableCentering = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "table-centering");
		String fo_footnoteMaxHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "footnote-max-height");
		String fo_writingMode = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "writing-mode");
		String fo_layoutGridMode = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-mode");
		String fo_layoutGridBaseHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-base-height");
		String fo_layoutGridRubyHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-ruby-height");
		String fo_layoutGridLines = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-lines");
		String fo_layoutGridRubyBelow = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-ruby-below");
		String fo_layoutGridPrint = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-print");
		String fo_layoutGridDisplay = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "layout-grid-display");
		
		// Each value below is taken only when present and non-empty; otherwise the field keeps the
		// constructor's default. Parsing goes to Size, Border, BorderLineWidth, Print, EnumUtil or
		// Util, and their handling of malformed text decides whether a bad attribute throws.
		if (fo_backgroundColor != null && fo_backgroundColor.length() > 0) {
			backgroundColor = fo_backgroundColor;
		}		
		
		if (fo_layoutGridColor != null && fo_layoutGridColor.length() > 0) {
			layoutGridColor = fo_layoutGridColor;
		}
		
		if (fo_pageWidth != null && fo_pageWidth.length() > 0) {
			pageWidth = new Size(fo_pageWidth);
		}
		
		if (fo_pageHeight != null && fo_pageHeight.length() > 0) {
			pageHeight = new Size(fo_pageHeight);
		}
		
		if (fo_printOrientation != null && fo_printOrientation.length() > 0) {
			printOrientation = EnumUtil.parsePrintOrientation(fo_printOrientation);
		}
		
		if (fo_margin != null && fo_margin.length() > 0) {
			margin = new Size(fo_margin);
		}
		
		if (fo_leftMargin != null && fo_leftMargin.length() > 0) {
			leftMargin = new Size(fo_leftMargin);
		}
		
		if (fo_rightMargin != null && fo_rightMargin.length() > 0) {
			rightMargin = new Size(fo_rightMargin);
		}
		
		if (fo_topMargin != null && fo_topMargin.length() > 0) {
			topMargin = new Size(fo_topMargin);
		}
		
		if (fo_bottomMargin != null && fo_bottomMargin.length() > 0) {
			bottomMargin = new Size(fo_bottomMargin);
		}
		
		if (fo_border != null && fo_border.length() > 0) {
			border = new Border(fo_border);
		}
		
		if (fo_leftBorder != null && fo_leftBorder.length() > 0) {
			leftBorder = new Border(fo_leftBorder);
		}
		
		if (fo_rightBorder != null && fo_rightBorder.length() > 0) {
			rightBorder = new Border(fo_rightBorder);
		}
		
		if (fo_topBorder != null && fo_topBorder.length() > 0) {
			topBorder = new Border(fo_topBorder);
		}
		
		if (fo_bottomBorder != null && fo_bottomBorder.length() > 0) {
			bottomBorder = new Border(fo_bottomBorder);
		}
		
		if (fo_borderLineWidth != null && fo_borderLineWidth.length() > 0) {
			borderLineWidth = new BorderLineWidth(fo_borderLineWidth);
		}
		
		if (fo_leftBorderLineWidth != null && fo_leftBorderLineWidth.length() > 0) {
			leftBorderLineWidth = new BorderLineWidth(fo_leftBorderLineWidth);
		}
		
		if (fo_rightBorderLineWidth != null && fo_rightBorderLineWidth.length() > 0) {
			rightBorderLineWidth = new BorderLineWidth(fo_rightBorderLineWidth);
		}
		
		if (fo_topBorderLineWidth != null && fo_topBorderLineWidth.length() > 0) {
			topBorderLineWidth = new BorderLineWidth(fo_topBorderLineWidth);
		}
		
		if (fo_bottomBorderLineWidth != null && fo_bottomBorderLineWidth.length() > 0) {
			bottomBorderLineWidth = new BorderLineWidth(fo_bottomBorderLineWidth);
		}
		
		if (fo_padding != null && fo_padding.length() > 0) {
			padding = new Size(fo_padding);
		}
		
		if (fo_leftPadding != null && fo_leftPadding.length() > 0) {
			leftPadding = new Size(fo_leftPadding);
		}
		
		if (fo_rightPadding != null && fo_rightPadding.length() > 0) {
			rightPadding = new Size(fo_rightPadding);
		}
		
		if (fo_topPadding != null && fo_topPadding.length() > 0) {
			topPadding = new Size(fo_topPadding);
		}
		
		if (fo_bottomPadding != null && fo_bottomPadding.length() > 0) {
			bottomPadding = new Size(fo_bottomPadding);
		}
		
		if (fo_print != null && fo_print.length() > 0) {
			print = new Print(fo_print);
		}

		if (fo_printPageOrder != null && fo_printPageOrder.length() > 0) {
			printPageOrder = EnumUtil.parsePrintPageOrder(fo_printPageOrder);
		}
		
		// Replaces the -1 marker only when the attribute has text. The parsed number is stored as
		// returned, and toString shows it only when it is 0 or more.
		if (fo_scaleTo != null && fo_scaleTo.length() > 0) {
			scaleTo = Util.parseIntegerPercent(fo_scaleTo);
		}
		
		if (fo_scaleToPages != null && fo_scaleToPages.length() > 0) {
			scaleToPages = Util.parseInteger(fo_scaleToPages);
		}
		
		if (fo_tableCentering != null && fo_tableCentering.length() > 0) {
			tableCentering = EnumUtil.parseTableCentering(fo_tableCentering);
		}

		if (fo_footnoteMaxHeight != null && fo_footnoteMaxHeight.length() > 0) {
			footnoteMaxHeight = new Size(fo_footnoteMaxHeight);
		}

		if (fo_writingMode != null && fo_writingMode.length() > 0) {
			writingMode = EnumUtil.parseWritingMode(fo_writingMode);
		}
		
		if (fo_layoutGridMode != null && fo_layoutGridMode.length() > 0) {
			layoutGridMode = EnumUtil.parseLayoutGridMode(fo_layoutGridMode);
		}

		if (fo_layoutGridBaseHeight != null && fo_layoutGridBaseHeight.length() > 0) {
			layoutGridBaseHeight = new Size(fo_layoutGridBaseHeight);
		}
		
		if (fo_layoutGridRubyHeight != null && fo_layoutGridRubyHeight.length() > 0) {
			layoutGridRubyHeight = new Size(fo_layoutGridRubyHeight);
		}
		
		if (fo_layoutGridLines != null && fo_layoutGridLines.length() > 0) {
			layoutGridLineCount = Util.parseInteger(fo_layoutGridLines);
		}
		
		if (fo_layoutGridRubyBelow != null && fo_layoutGridRubyBelow.length() > 0) {
			layoutGridRubyBelow = Util.parseBoolean(fo_layoutGridRubyBelow);
		}
		
		if (fo_layoutGridPrint != null && fo_layoutGridPrint.length() > 0) {
			layoutGridPrint = Util.parseBoolean(fo_layoutGridPrint);
		}
		
		if (fo_layoutGridDisplay != null && fo_layoutGridDisplay.length() > 0) {
			layoutGridDisplay = Util.parseBoolean(fo_layoutGridDisplay);
		}

		// Scans child events until the closing style:page-layout-properties tag. A child
		// constructor for footnote-sep or background-image is handed the reader and reads from it;
		// after it returns, the current event is tested for the closing tag before next() moves
		// on. Other elements and text are skipped. For a self-closing element, the first next()
		// reaches the end tag and the loop exits with only the attributes read.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footnote-sep") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				// A second footnote-sep child would replace the first; only the last one is kept.
				// The same holds for background-image below.
				footnoteSeparator = new FootnoteSeparator(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				backgroundImage = new BackgroundImage(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("columns") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				// The gap is an attribute of style:columns itself, so it has to be read now,
				// before the inner loop calls next().
				String fo_columnGap = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "column-gap");
				
				if (fo_columnGap != null && fo_columnGap.length() > 0) {
					columnGap = new Size(fo_columnGap);
				}
				
				// Inner scan over the children of style:columns. On entry the reader is still on
				// the columns start tag, which matches neither branch, so the first pass only
				// advances. Column entries are appended in document order, so the list keeps the
				// source order.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
						SectionColumn column = new SectionColumn(reader);
						columns.add(column);

					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column-sep") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
						// Only one separator is kept; a second column-sep replaces the first.
						columnSeparator = new ColumnSeparator(reader);
					}

					// Stops on the columns end tag without calling next(). The outer loop then
					// tests that same end tag, finds it is not the properties end tag, and
					// advances past it.
					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("columns") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
						break;
					} 

					reader.get().next();
				}
			}

			// Stops with the reader on the closing tag and leaves advancing past it to the caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-layout-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Builds a copy from the no-argument constructor, then overwrites every field. Size, Border,
	 * Print, ColumnSeparator and BackgroundImage values are cloned when non-null. BorderLineWidth
	 * values and the footnote separator are assigned directly, so the copy shares those objects
	 * with the original. Strings and the NONE-style constants are shared as they are.
	 */
	@Override
	public PageLayoutProperties clone() {
		PageLayoutProperties copy = new PageLayoutProperties();
		copy.backgroundColor = backgroundColor;

		if (border != null) {
			copy.border = border.clone();
		}

		copy.borderLineWidth = borderLineWidth;

		if (bottomBorder != null) {
			copy.bottomBorder = bottomBorder.clone();
		}

		copy.bottomBorderLineWidth = bottomBorderLineWidth;

		if (bottomMargin != null) {
			copy.bottomMargin = bottomMargin.clone();
		}

		if (bottomPadding != null) {
			copy.bottomPadding = bottomPadding.clone();
		}

		if (columnGap != null) {
			copy.columnGap = columnGap.clone();
		}

		// A new list, so adding or removing columns on the copy leaves this object's list alone.
		// The SectionColumn objects themselves are the same instances in both lists.
		copy.columns = new ArrayList<SectionColumn>(columns);
		copy.firstPageNumber = firstPageNumber;

		if (footnoteMaxHeight != null) {
			copy.footnoteMaxHeight = footnoteMaxHeight.clone();
		}

		copy.footnoteSeparator = footnoteSeparator;

		if (layoutGridBaseHeight != null) {
			copy.layoutGridBaseHeight = layoutGridBaseHeight.clone();
		}

		copy.layoutGridColor = layoutGridColor;
		copy.layoutGridDisplay = layoutGridDisplay;
		copy.layoutGridLineCount = layoutGridLineCount;
		copy.layoutGridMode = layoutGridMode;
		copy.layoutGridPrint = layoutGridPrint;
		copy.layoutGridRubyBelow = layoutGridRubyBelow;

		if (layoutGridRubyHeight != null) {
			copy.layoutGridRubyHeight = layoutGridRubyHeight.clone();
		}

		if (leftBorder != null) {
			copy.leftBorder = leftBorder.clone();
		}

		copy.leftBorderLineWidth = leftBorderLineWidth;

		if (leftMargin != null) {
			copy.leftMargin = leftMargin.clone();
		}

		if (leftPadding != null) {
			copy.leftPadding = leftPadding.clone();
		}

		if (margin != null) {
			copy.margin = margin.clone();
		}

		copy.numberFormat = numberFormat;
		copy.numberPrefix = numberPrefix;
		copy.numberSuffix = numberSuffix;

		if (padding != null) {
			copy.padding = padding.clone();
		}

		if (pageHeight != null) {
			copy.pageHeight = pageHeight.clone();
		}

		if (pageWidth != null) {
			copy.pageWidth = pageWidth.clone();
		}

		copy.paperTray = paperTray;

		if (print != null) {
			copy.print = print.clone();
		}

		copy.printOrientation = printOrientation;
		copy.printPageOrder = printPageOrder;
		copy.registerTruth = registerTruth;

		if (rightBorder != null) {
			copy.rightBorder = rightBorder.clone();
		}

		copy.rightBorderLineWidth = rightBorderLineWidth;

		if (rightMargin != null) {
			copy.rightMargin = rightMargin.clone();
		}

		if (rightPadding != null) {
			copy.rightPadding = rightPadding.clone();
		}

		// Copies the -1 marker as well, so an unset scaleTo stays unset in the copy.
		copy.scaleTo = scaleTo;
		copy.scaleToPages = scaleToPages;

		if (columnSeparator != null) {
			copy.columnSeparator = columnSeparator.clone();
		}

		copy.shadow = shadow;
		copy.tableCentering = tableCentering;

		if (topBorder != null) {
			copy.topBorder = topBorder.clone();
		}

		copy.topBorderLineWidth = topBorderLineWidth;

		if (topMargin != null) {
			copy.topMargin = topMargin.clone();
		}

		if (topPadding != null) {
			copy.topPadding = topPadding.clone();
		}

		copy.writingMode = writingMode;

		if (backgroundImage != null) {
			copy.backgroundImage = backgroundImage.clone();
		}
		
		return copy;
	}

	/**
	 * Writes the element as XML text. Attributes are built up in str in a fixed order, then come
	 * the opening tag, the columns, footnote separator and background image children, and the
	 * closing tag. The output always has separate open and close tags, even when nothing is set.
	 * The fo and style prefixes are written with no namespace declarations, so the enclosing
	 * document must bind them.
	 */
	@Override
	public String toString() {
		String str = "";
		
		if(pageWidth != null){
			str +=" fo:page-width=\"" + pageWidth.toString() + "\"";
		}		
		
		if(pageHeight != null){
			str += " fo:page-height=\"" + pageHeight.toString() + "\"";
		}
		
		if(numberFormat != null){
			// Free-text strings go through Util.encodeEscapeCharacters before being placed inside
			// quotes. Size, Border and other typed values are written with their own toString
			// output unchanged.
			str += " style:num-format=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}
		
		if(numberPrefix != null){
			str += " style:num-prefix=\"" + Util.encodeEscapeCharacters(numberPrefix) + "\"";
		}
		
		if(numberSuffix != null){
			str += " style:num-suffix=\"" + Util.encodeEscapeCharacters(numberSuffix) + "\"";
		}
		
		if(paperTray != null){
			str += " style:paper-tray-name=\"" + Util.encodeEscapeCharacters(paperTray) + "\"";
		}
	
		// NONE means unset. Any other value is turned back into attribute text by the overload of
		// the same EnumUtil helper that parsed it.
		if(printOrientation != PrintOrientation.NONE){
			str += " style:print-orientation=\"" + EnumUtil.parsePrintOrientation(printOrientation) + "\"";
		}
		
		if(margin != null){
			str += " fo:margin=\"" + margin.toString() + "\"";
		}
		
		if(leftMargin != null){
			str += " fo:margin-left=\"" + leftMargin.toString() + "\"";
		}
				
		if(rightMargin != null){
			str += " fo:margin-right=\"" + rightMargin.toString() + "\"";
		}
		
		if(topMargin != null){
			str += " fo:margin-top=\"" + topMargin.toString() + "\"";
		}
		
		if(bottomMargin != null){
			str += " fo:margin-bottom=\"" + bottomMargin.toString() + "\"";
		}
		
		// A set fo:border takes precedence, and the four side values are then not written at all.
		// Otherwise, if any side is set, all four sides are written and the unset ones become
		// none. For example, with only leftBorder set, the output is border-left with its value
		// plus border-right, border-top and border-bottom as none. With no border field set, no
		// border attribute appears.
		if (border != null) {
			str += " fo:border=\"" + border.toString() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (leftBorder != null || rightBorder != null || topBorder != null || bottomBorder != null) {
			if (leftBorder != null) {
				str += " fo:border-left=\"" + leftBorder.toString() + "\""; //$NON-NLS-1$//$NON-NLS-2$
			} else {
				str += " fo:border-left=\"none\""; //$NON-NLS-1$
			}
			if (rightBorder != null) {
				str += " fo:border-right=\"" + rightBorder.toString() + "\""; //$NON-NLS-1$//$NON-NLS-2$
			} else {
				str += " fo:border-right=\"none\""; //$NON-NLS-1$
			}
			if (topBorder != null) {
				str += " fo:border-top=\"" + topBorder.toString() + "\""; //$NON-NLS-1$//$NON-NLS-2$
			} else {
				str += " fo:border-top=\"none\""; //$NON-NLS-1$
			}
			if (bottomBorder != null) {
				str += " fo:border-bottom=\"" + bottomBorder.toString() + "\""; //$NON-NLS-1$//$NON-NLS-2$
			} else {
				str += " fo:border-bottom=\"none\""; //$NON-NLS-1$
			}
		}
		
		if(borderLineWidth != null){
			str += " style:border-line-width=\"" + borderLineWidth.toString() + "\"";
		}
		
		if(leftBorderLineWidth != null){
			str += " style:border-line-width-left=\"" + leftBorderLineWidth.toString() + "\"";
		}
		
		if(rightBorderLineWidth != null){
			str += " style:border-line-width-right=\"" + rightBorderLineWidth.toString() + "\"";
		}
		
		if(topBorderLineWidth != null){
			str += " style:border-line-width-top=\"" + topBorderLineWidth.toString() + "\"";
		}
		
		if(bottomBorderLineWidth != null){
			str += " style:border-line-width-bottom=\"" + bottomBorderLineWidth.toString() + "\"";
		}
		
		if (padding != null){
			str += " fo:padding=\"" + padding.toString() + "\"";
		}
		
		if (leftPadding != null){
			str += " fo:padding-left=\"" + leftPadding.toString() + "\"";
		}
		
		if (rightPadding != null){
			str += " fo:padding-right=\"" + rightPadding.toString() + "\"";
		}
		
		if (topPadding != null){
			str += " fo:padding-top=\"" + topPadding.toString() + "\"";
		}
		
		if (bottomPadding != null){
			str += " fo:padding-bottom=\"" + bottomPadding.toString() + "\"";
		}
		
		if (backgroundColor != null){
			str += " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}	
		
		if (shadow != null){
			str += " style:shadow=\"" + Util.encodeEscapeCharacters(shadow) + "\"";
		}	
		
		if (registerTruth != null){
			str += " style:register-truth-ref-style-name=\"" + Util.encodeEscapeCharacters(registerTruth) + "\"";
		}
		
		if (print != null){
			str += " style:print=\"" + print.toString() + "\"";
		}
		
		if (printPageOrder != PrintPageOrder.NONE){
			str += " style:print-page-order=\"" + EnumUtil.parsePrintPageOrder(printPageOrder) + "\"";
		}
		
		// 0 is written and -1 is not. For example, scaleTo 75 produces style:scale-to="75%", with
		// the percent sign appended here.
		if (scaleTo >= 0){
			str += " style:scale-to=\"" + scaleTo + "%\"";
		}
		
		// The default 0 and any negative value are left out; a value of 2 gives
		// style:scale-to-pages="2".
		if (scaleToPages > 0){
			str += " style:scale-to-pages=\"" + scaleToPages + "\"";
		}
		
		if (tableCentering != TableCentering.NONE){
			str += " style:table-centering=\"" + EnumUtil.parseTableCentering(tableCentering) + "\"";
		}
		
		if (footnoteMaxHeight != null){
			str += " style:footnote-max-height=\"" + footnoteMaxHeight.toString() + "\"";
		}
		
		if (writingMode != WritingMode.NONE){
			str += " style:writing-mode=\"" + EnumUtil.parseWritingMode(writingMode) + "\"";
		}

		if (firstPageNumber != null){
			str += " style:first-page-number=\"" + Util.encodeEscapeCharacters(firstPageNumber) + "\"";
		}
		
		if (layoutGridMode != LayoutGridMode.NONE){
			str += " style:layout-grid-mode=\"" + EnumUtil.parseLayoutGridMode(layoutGridMode) + "\"";
		}
		
		if (layoutGridBaseHeight != null){
			str += " style:layout-grid-base-height=\"" + layoutGridBaseHeight.toString() + "\"";
		}

		if (layoutGridRubyHeight != null){
			str += " style:layout-grid-ruby-height=\"" + layoutGridRubyHeight.toString() + "\"";
		}

		// A count of 0 is treated as unset and is not written.
		if (layoutGridLineCount > 0){
			str += " style:layout-grid-lines=\"" + layoutGridLineCount + "\"";
		}
		
		if (layoutGridColor != null){
			str += " style:layout-grid-color=\"" + Util.encodeEscapeCharacters(layoutGridColor) + "\"";
		}
		
		// Only true is written. A false flag is dropped, and reading the output back leaves the
		// field at its default false, so the value survives the round trip.
		if (layoutGridRubyBelow == true){
			str += " style:layout-grid-ruby-below=\"true\"";
		}
		
		if (layoutGridPrint == true){
			str += " style:layout-grid-print=\"true\"";
		}
				
		if (layoutGridDisplay == true){
			str += " style:layout-grid-display=\"true\"";
		}
		
		// Attributes go into the opening tag; everything appended after this line is child
		// content.
		String xml = "<style:page-layout-properties" + str + ">";

		// The column count is derived from the list size rather than stored; with three
		// SectionColumn entries it becomes fo:column-count="3". With an empty list, style:columns,
		// column-gap and the column separator are all left out, even if those fields are set.
		if (columns.size() > 0) {
			String columnCountString = " fo:column-count=\"" + columns.size() + "\"";

			String columnGapString = "";
			if (columnGap != null) {
				columnGapString = " fo:column-gap=\"" + columnGap.toString() + "\"";
			}

			xml += "<style:columns " + columnCountString + columnGapString + ">";

			// The separator is written before the column entries, inside style:columns.
			if (columnSeparator != null) {
				xml += columnSeparator.toString();
			}

			for (int i = 0; i < columns.size(); i++) {
				xml += columns.get(i).toString();
			}

			xml += "</style:columns>";
		}

		// The footnote separator and background image follow the columns block, in that order,
		// each as its own child element.
		if (footnoteSeparator != null) {
			xml += footnoteSeparator.toString();
		}
		
		if (backgroundImage != null) {
			xml += backgroundImage.toString();
		}

		xml += "</style:page-layout-properties>";

		return xml;
	}

	/**
	 * Returns true only for the exact self-closing text with no attributes; any other spacing, or
	 * an open and close pair, gives false. A null argument throws NullPointerException from the
	 * equals call.
	 */
	static boolean isEmptyElement(String str) {
		return str.equals("<style:page-layout-properties/>");
	}

	public FootnoteSeparator getFootnoteSeparator() {
		return footnoteSeparator;
	}

	/**
	 * Written after the columns block, so in the output it follows style:columns. clone shares
	 * this object rather than copying it.
	 */
	public void setFootnoteSeparator(FootnoteSeparator footnoteSeparator) {
		this.footnoteSeparator = footnoteSeparator;
	}

	/**
	 * Reads the columnSeparator field, which is written inside style:columns only when at least
	 * one column is present.
	 */
	public ColumnSeparator getSeparator() {
		return columnSeparator;
	}

	/**
	 * Stores the given separator for columnSeparator. It has no effect on the output while the
	 * columns list is empty.
	 */
	public void setSeparator(ColumnSeparator separator) {
		columnSeparator = separator;
	}

	public Size getColumnGap() {
		return columnGap;
	}

	/**
	 * The gap is written as fo:column-gap on style:columns, so it shows only once at least one
	 * column has been added.
	 */
	public void setColumnGap(Size columnGap) {
		this.columnGap = columnGap;
	}

	/**
	 * Returns the live list rather than a copy. Adding SectionColumn objects here is the only way
	 * to set columns, and each one raises fo:column-count by one.
	 */
	public List<SectionColumn> getColumns() {
		return columns;
	}

	public Size getPageWidth() {
		return pageWidth;
	}

	/**
	 * Stores the given object itself, so later changes to it show up in this object's output. The
	 * other object setters below behave the same way.
	 */
	public void setPageWidth(Size pageWidth) {
		this.pageWidth = pageWidth;
	}

	public Size getPageHeight() {
		return pageHeight;
	}

	public void setPageHeight(Size pageHeight) {
		this.pageHeight = pageHeight;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public String getNumberPrefix() {
		return numberPrefix;
	}

	public void setNumberPrefix(String numberPrefix) {
		this.numberPrefix = numberPrefix;
	}

	public String getNumberSuffix() {
		return numberSuffix;
	}

	public void setNumberSuffix(String numberSuffix) {
		this.numberSuffix = numberSuffix;
	}

	public String getPaperTray() {
		return paperTray;
	}

	public void setPaperTray(String paperTray) {
		this.paperTray = paperTray;
	}

	public PrintOrientation getPrintOrientation() {
		return printOrientation;
	}

	/**
	 * PrintOrientation.NONE drops style:print-orientation from the output.
	 */
	public void setPrintOrientation(PrintOrientation printOrientation) {
		this.printOrientation = printOrientation;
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

	public Border getBorder() {
		return border;
	}

	/**
	 * A non-null border hides the four side borders from toString, though their fields keep their
	 * values and return once border is set back to null.
	 */
	public void setBorder(Border border) {
		this.border = border;
	}

	public Border getLeftBorder() {
		return leftBorder;
	}

	/**
	 * While border is null, setting only a side border makes toString write all four sides, with
	 * none for the others.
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
	 * clone does not copy BorderLineWidth values, so one set here is shared by this object and any
	 * copy made from it.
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

	public String getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Written escaped as fo:background-color; null drops the attribute.
	 */
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getShadow() {
		return shadow;
	}

	public void setShadow(String shadow) {
		this.shadow = shadow;
	}

	public String getRegisterTruth() {
		return registerTruth;
	}

	public void setRegisterTruth(String registerTruth) {
		this.registerTruth = registerTruth;
	}

	public Print getPrint() {
		return print;
	}

	/**
	 * clone copies a non-null Print with its own clone, so the copy and this object hold separate
	 * Print objects.
	 */
	public void setPrint(Print print) {
		this.print = print;
	}

	public PrintPageOrder getPrintPageOrder() {
		return printPageOrder;
	}

	/**
	 * PrintPageOrder.NONE drops style:print-page-order from the output.
	 */
	public void setPrintPageOrder(PrintPageOrder printPageOrder) {
		this.printPageOrder = printPageOrder;
	}

	public int getScaleTo() {
		return scaleTo;
	}

	/**
	 * Any negative value drops style:scale-to. Values of 0 and above are written with a percent
	 * sign.
	 */
	public void setScaleTo(int scaleTo) {
		this.scaleTo = scaleTo;
	}

	public int getScaleToPages() {
		return scaleToPages;
	}

	/**
	 * Values of 0 or below drop style:scale-to-pages.
	 */
	public void setScaleToPages(int scaleToPages) {
		this.scaleToPages = scaleToPages;
	}

	public TableCentering getTableCentering() {
		return tableCentering;
	}

	/**
	 * TableCentering.NONE drops style:table-centering from the output.
	 */
	public void setTableCentering(TableCentering tableCentering) {
		this.tableCentering = tableCentering;
	}
	
	public Size getFootnoteMaxHeight() {
		return footnoteMaxHeight;
	}
	
	/**
	 * Written as style:footnote-max-height; clone gives the copy its own Size object.
	 */
	public void setFootnoteMaxHeight(Size footnoteMaxHeight) {
		this.footnoteMaxHeight = footnoteMaxHeight;
	}
	
	public WritingMode getWritingMode() {
		return writingMode;
	}
	
	/**
	 * WritingMode.NONE drops style:writing-mode from the output.
	 */
	public void setWritingMode(WritingMode writingMode) {
		this.writingMode = writingMode;
	}
	
	public String getFirstPageNumber() {
		return firstPageNumber;
	}
	
	/**
	 * Kept as text, not a number, and escaped when written as style:first-page-number.
	 */
	public void setFirstPageNumber(String firstPageNumber) {
		this.firstPageNumber = firstPageNumber;
	}
	
	public LayoutGridMode getLayoutGridMode() {
		return layoutGridMode;
	}
	
	/**
	 * LayoutGridMode.NONE drops style:layout-grid-mode from the output.
	 */
	public void setLayoutGridMode(LayoutGridMode layoutGridMode) {
		this.layoutGridMode = layoutGridMode;
	}
	
	public Size getLayoutGridBaseHeight() {
		return layoutGridBaseHeight;
	}
	
	public void setLayoutGridBaseHeight(Size layoutGridBaseHeight) {
		this.layoutGridBaseHeight = layoutGridBaseHeight;
	}
	
	public Size getLayoutGridRubyHeight() {
		return layoutGridRubyHeight;
	}
	
	public void setLayoutGridRubyHeight(Size layoutGridRubyHeight) {
		this.layoutGridRubyHeight = layoutGridRubyHeight;
	}
	
	public int getLayoutGridLineCount() {
		return layoutGridLineCount;
	}
	
	/**
	 * Values of 0 or below drop style:layout-grid-lines.
	 */
	public void setLayoutGridLineCount(int layoutGridLineCount) {
		this.layoutGridLineCount = layoutGridLineCount;
	}
	
	public String getLayoutGridColor() {
		return layoutGridColor;
	}
	
	public void setLayoutGridColor(String layoutGridColor) {
		this.layoutGridColor = layoutGridColor;
	}
	
	public boolean isLayoutGridRubyBelow() {
		return layoutGridRubyBelow;
	}
	
	/**
	 * false is never written out, so only true shows up as style:layout-grid-ruby-below.
	 */
	public void setLayoutGridRubyBelow(boolean layoutGridRubyBelow) {
		this.layoutGridRubyBelow = layoutGridRubyBelow;
	}
	
	public boolean isLayoutGridPrint() {
		return layoutGridPrint;
	}
	
	/**
	 * As with the other grid flags, only true is written as style:layout-grid-print.
	 */
	public void setLayoutGridPrint(boolean layoutGridPrint) {
		this.layoutGridPrint = layoutGridPrint;
	}
	
	public boolean isLayoutGridDisplay() {
		return layoutGridDisplay;
	}
	
	/**
	 * Only true is written as style:layout-grid-display; false leaves the attribute out.
	 */
	public void setLayoutGridDisplay(boolean layoutGridDisplay) {
		this.layoutGridDisplay = layoutGridDisplay;
	}
	
	public BackgroundImage getBackgroundImage() {
		return backgroundImage;
	}
	
	/**
	 * Written after the footnote separator as the last child of the element. clone gives the copy
	 * its own clone of it.
	 */
	public void setBackgroundImage(BackgroundImage backgroundImage) {
		this.backgroundImage = backgroundImage;
	}
}
