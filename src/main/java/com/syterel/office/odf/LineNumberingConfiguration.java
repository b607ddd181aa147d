/*
 * Reads a text:linenumbering-configuration element's attributes from a stream reader positioned on
 * its start tag, then walks the reader to the matching end tag, parsing a linenumbering-separator
 * child on the way. The fields use "not set" markers: -1 for increment, NumberPosition.NONE for
 * position, and null for strings, offset and separator. toString checks those markers to decide
 * which attributes to write back. The reader is shared with the caller, so after construction it
 * sits on this element's end tag and the caller continues from there.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

/**
 * Represents the configuration for line numbering.
 *
 */
public class LineNumberingConfiguration {

	private boolean lineNumberingEnabled;
	private String numberFormat;
	private String style;
	/**
	 * -1 marks an increment absent from the source; toString writes text:increment only for values
	 * of zero or more.
	 */
	private int increment = -1;
	/**
	 * NONE marks that no position was given, and toString then omits text:number-position.
	 */
	private NumberPosition position = NumberPosition.NONE;
	private Size offset;
	private boolean countEmptyLines;
	private boolean countLinesInTextBoxes;
	private boolean restartOnPage;
	private LineNumberingSeparator separator;
	
	/**
	 * Initializes a new instance of LineNumberingConfiguration class.
	 */
	public LineNumberingConfiguration() {

	}

	/**
	 * The reader must be on the configuration element's start tag, because attributes are read
	 * from the current event; it returns on that element's end tag.
	 */
	public LineNumberingConfiguration(InternalXMLStreamReader parser) throws XMLStreamException {
		readElement(parser);
	}

	private void readElement(InternalXMLStreamReader parser) throws XMLStreamException {
		numberFormat = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");
		style = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");

		String strLineNumber = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "number-lines");
		String strIncrement = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "increment");
		String strNumberPosition = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "number-position");
		String strOffset = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "offset");
		String strCountEmptyLines = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "count-empty-lines");
		String strCountInTextBoxes = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "count-in-text-boxes");
		String strRestartOnPage = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "restart-on-page");

		// Absent or empty attributes leave the field at its default, so a missing number-lines
		// keeps numbering disabled and a missing increment keeps -1.
		if (strLineNumber != null && strLineNumber.length() > 0) {
			lineNumberingEnabled = Util.parseBoolean(strLineNumber);
		}

		if (strIncrement != null && strIncrement.length() > 0) {
			increment = Util.parseInteger(strIncrement);
		}

		if (strNumberPosition != null && strNumberPosition.length() > 0) {
			position = EnumUtil.parseNumberPosition(strNumberPosition);
		}

		if (strOffset != null && strOffset.length() > 0) {
			offset = new Size(strOffset);
		}

		if (strCountEmptyLines != null && strCountEmptyLines.length() > 0) {
			countEmptyLines = Util.parseBoolean(strCountEmptyLines);
		}

		if (strCountInTextBoxes != null && strCountInTextBoxes.length() > 0) {
			countLinesInTextBoxes = Util.parseBoolean(strCountInTextBoxes);
		}

		if (strRestartOnPage != null && strRestartOnPage.length() > 0) {
			restartOnPage = Util.parseBoolean(strRestartOnPage);
		}

		// Scans events until this element's end tag; the start event itself is tested first but
		// matches neither name. A separator start hands the reader to LineNumberingSeparator,
		// which returns on the separator's end tag, and next() then moves past it. If several
		// separators appear, the last one wins. Without the end-tag break the loop would run on
		// into sibling content.
		while (true) {
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("linenumbering-separator") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				separator = new LineNumberingSeparator(parser);
			}

			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("linenumbering-configuration") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			parser.get().next();
		}
	}
	
	/**
	 * Primitive, enum and string fields are assigned directly, while offset and separator go
	 * through their own clone methods and stay null when they are null here.
	 */
	public LineNumberingConfiguration clone() {
		LineNumberingConfiguration copy = new LineNumberingConfiguration();
		copy.lineNumberingEnabled = this.lineNumberingEnabled;
		copy.numberFormat = this.numberFormat;
		copy.style = this.style;
		copy.increment = this.increment;
		copy.position = this.position;

		if (offset != null) {
			copy.offset = this.offset.clone();
		}

		copy.countEmptyLines = this.countEmptyLines;
		copy.countLinesInTextBoxes = this.countLinesInTextBoxes;
		copy.restartOnPage = this.restartOnPage;

		if (separator != null) {
			copy.separator = this.separator.clone();
		}

		return copy;
	}

	/**
	 * Builds the element as one XML string. number-lines is always written as true or false, but
	 * the three counting flags are written only when true, so a false flag and an absent one
	 * produce the same output.
	 */
	public String toString() {
		String tempXml = "";

		if (lineNumberingEnabled == true) {
			tempXml += " text:number-lines=\"true\"";
		} else {
			tempXml += " text:number-lines=\"false\"";
		}

		if (numberFormat != null) {
			// Both string attributes pass through Util.encodeEscapeCharacters before they are
			// placed inside the quotes.
			tempXml += " style:num-format=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}

		if (style != null) {
			tempXml += " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		// For example, an increment of 5 gives text:increment="5", while the default -1 writes
		// nothing.
		if (increment >= 0) {
			tempXml += " text:increment=\"" + increment + "\"";
		}

		if (position != NumberPosition.NONE) {
			tempXml += " text:number-position=\"" + EnumUtil.parseNumberPosition(position) + "\"";
		}

		if (offset != null) {
			tempXml += " text:offset=\"" + offset.toString() + "\"";
		}

		if (countEmptyLines == true) {
			tempXml += " text:count-empty-lines=\"true\"";
		}

		if (countLinesInTextBoxes == true) {
			tempXml += " text:count-in-text-boxes=\"true\"";
		}

		if (restartOnPage == true) {
			tempXml += " text:restart-on-page=\"true\"";
		}

		// Attributes are collected first and then wrapped, so the opening tag is closed before the
		// separator child is appended after it.
		tempXml = "<text:linenumbering-configuration" + tempXml + ">";

		if (separator != null) {
			tempXml += separator.toString();
		}

		tempXml += "</text:linenumbering-configuration>";

		return tempXml;
	}

	/**
	 * Specifies if line numbering is enabled.
	 */
	public boolean isLineNumberingEnabled() {
		return lineNumberingEnabled;
	}

	public void setLineNumberingEnabled(boolean value) {
		this.lineNumberingEnabled = value;
	}

	/**
	 * Returns the number format for line numbers.
	 */
	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String value) {
		this.numberFormat = value;
	}

	/**
	 * Returns the style name for the character style used to display line numbers.
	 */
	public String getStyle() {
		return style;
	}

	public void setStyle(String value) {
		this.style = value;
	}

	/**
	 * Returns the value of the increment attribute value.
	 */
	public int getIncrement() {
		return increment;
	}

	public void setIncrement(int value) {
		this.increment = value;
	}

	/**
	 * Specifies the position of line numbers.
	 */
	public NumberPosition getPosition() {
		return position;
	}

	public void setPosition(NumberPosition value) {
		this.position = value;
	}

	/**
	 * Returns the value of the offset attribute.
	 */
	public Size getOffset() {
		return offset;
	}

	public void setOffset(Size value) {
		this.offset = value;
	}

	/**
	 * Specifies if empty paragraphs are numbered.
	 */
	public boolean isCountEmptyLines() {
		return countEmptyLines;
	}

	public void setCountEmptyLines(boolean value) {
		this.countEmptyLines = value;
	}

	/**
	 * Specifies if text in frames are numbered.
	 */
	public boolean isCountLinesInTextBoxes() {
		return countLinesInTextBoxes;
	}

	public void setCountLinesInTextBoxes(boolean value) {
		this.countLinesInTextBoxes = value;
	}

	/**
	 * Specifies if numbering restarts on each page.
	 */
	public boolean isRestartOnPage() {
		return restartOnPage;
	}

	public void setRestartOnPage(boolean value) {
		this.restartOnPage = value;
	}

	public LineNumberingSeparator getSeparator() {
		return separator;
	}

	public void setSeparator(LineNumberingSeparator value) {
		this.separator = value;
	}

}
