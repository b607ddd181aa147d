/*
 * Holds the settings of an ODF text:notes-configuration element: note class, citation and default
 * paragraph style names, master page, number format, start value, numbering scheme, footnote
 * position, and the forward and backward continuation notice texts. Reading takes every attribute
 * from the current start element. It then walks the stream, capturing the two notice child
 * elements, until the notes-configuration end tag is current. toString rebuilds the element from
 * whichever fields are set, and clone copies every field into a new instance. Unset strings are
 * null, unset enums are NONE and an unset start value is -1, and each of these sentinels
 * suppresses its attribute on output.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class NotesConfiguration {

	private String citationStyle;
	private String citationBodyStyle;
	private String defaultNoteParagraphStyle;
	private String masterPage;
	/**
	 * Read from the style namespace rather than the text namespace, and written back with the
	 * style: prefix.
	 */
	private String numberFormat;
	private String noteContinuationNoticeForward;
	private String noteContinuationNoticeBackward;
	private NoteClass noteClass = NoteClass.NONE;
	/**
	 * -1 means no start value was given; toString writes it only when it is zero or more, so any
	 * negative value set through setStartValue is omitted as well.
	 */
	private int startValue = -1;
	private NumberingScheme numberingScheme = NumberingScheme.NONE;
	private FootnotesPosition footnotesPosition = FootnotesPosition.NONE;

	public NotesConfiguration() {
	}

	/**
	 * Expects the reader on the notes-configuration start element; when this returns, the reader
	 * sits on that element's end tag.
	 */
	public NotesConfiguration(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		citationStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "citation-style-name");
		citationBodyStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "citation-body-style-name");
		defaultNoteParagraphStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "default-style-name");
		masterPage = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "master-page-name");
		numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");
		String noteClassString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "note-class");
		String startValueString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "start-value");
		String numberingSchemeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "start-numbering-at");
		String footnotesPositionString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "footnotes-position");

		// Empty or missing attributes keep the defaults rather than reaching the enum or integer
		// parsers.
		if (noteClassString != null && noteClassString.length() > 0) {
			noteClass = EnumUtil.parseNoteClass(noteClassString);
		}

		if (startValueString != null && startValueString.length() > 0) {
			// For example start-value="3" stores 3, which toString later writes back as
			// text:start-value="3".
			startValue = Util.parseInteger(startValueString);
		}

		if (numberingSchemeString != null && numberingSchemeString.length() > 0) {
			numberingScheme = EnumUtil.parseNumberingScheme(numberingSchemeString);
		}

		if (footnotesPositionString != null && footnotesPositionString.length() > 0) {
			footnotesPosition = EnumUtil.parseFootnotesPosition(footnotesPositionString);
		}

		// Each pass first checks for a notice start element, then for the closing
		// notes-configuration tag, and only then advances. The end check must come before next()
		// so the loop stops on the end tag instead of stepping past it.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
					.equals("note-continuation-notice-forward") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				// The notice element's text becomes the field, so a later element of the same name
				// overwrites an earlier one.
				noteContinuationNoticeForward = reader.get().getElementText();
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
					.equals("note-continuation-notice-backward") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				noteContinuationNoticeBackward = reader.get().getElementText();
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
					.equals("notes-configuration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
				break;

			reader.get().next();
		}
	}

	@Override
	public NotesConfiguration clone() {
		// Strings and enum constants are immutable and startValue is an int, so copying each field
		// gives an independent copy.
		NotesConfiguration cloned = new NotesConfiguration();
		cloned.noteClass = noteClass;
		cloned.citationStyle = citationStyle;
		cloned.citationBodyStyle = citationBodyStyle;
		cloned.defaultNoteParagraphStyle = defaultNoteParagraphStyle;
		cloned.masterPage = masterPage;
		cloned.startValue = startValue;
		cloned.numberFormat = numberFormat;
		cloned.numberingScheme = numberingScheme;
		cloned.footnotesPosition = footnotesPosition;
		cloned.noteContinuationNoticeForward = noteContinuationNoticeForward;
		cloned.noteContinuationNoticeBackward = noteContinuationNoticeBackward;

		return cloned;
	}

	@Override
	public String toString() {

		// Attributes are appended in a fixed order starting with note-class, and each is skipped
		// while its field holds the unset sentinel.
		String attributesString = "";

		if (noteClass != NoteClass.NONE) {
			attributesString += " text:note-class=\"" + EnumUtil.parseNoteClass(noteClass) + "\"";
		}

		if (citationStyle != null) {
			attributesString += " text:citation-style-name=\"" + Util.encodeEscapeCharacters(citationStyle) + "\"";
		}

		if (citationBodyStyle != null) {
			attributesString += " text:citation-body-style-name=\"" + Util.encodeEscapeCharacters(citationBodyStyle) + "\"";
		}

		if (defaultNoteParagraphStyle != null) {
			attributesString += " text:default-style-name=\"" + Util.encodeEscapeCharacters(defaultNoteParagraphStyle) + "\"";
		}

		if (masterPage != null) {
			attributesString += " text:master-page-name=\"" + Util.encodeEscapeCharacters(masterPage) + "\"";
		}

		// Zero is a valid start value and is written; only negative values count as unset.
		if (startValue >= 0) {
			attributesString += " text:start-value=\"" + startValue + "\"";
		}

		if (numberFormat != null) {
			attributesString += " style:num-format=\"" + Util.encodeEscapeCharacters(numberFormat) + "\"";
		}

		if (numberingScheme != NumberingScheme.NONE) {
			attributesString += " text:start-numbering-at=\"" + EnumUtil.parseNumberingScheme(numberingScheme) + "\"";
		}

		if (footnotesPosition != FootnotesPosition.NONE) {
			attributesString += " text:footnotes-position=\"" + EnumUtil.parseFootnotesPosition(footnotesPosition) + "\"";
		}

		// The notices are written as child elements after the start tag, forward before backward,
		// and each only when it is non-null.
		String xml = "<text:notes-configuration" + attributesString + ">";

		if (noteContinuationNoticeForward != null) {
			xml += "<text:note-continuation-notice-forward>" + Util.encodeEscapeCharacters(noteContinuationNoticeForward) + "</text:note-continuation-notice-forward>";
		}

		if (noteContinuationNoticeBackward != null) {
			xml += "<text:note-continuation-notice-backward>" + Util.encodeEscapeCharacters(noteContinuationNoticeBackward) + "</text:note-continuation-notice-backward>";
		}

		xml += "</text:notes-configuration>";

		return xml;
	}

	public NoteClass getNoteClass() {
		return noteClass;
	}

	public void setNoteClass(NoteClass noteClass) {
		this.noteClass = noteClass;
	}

	public String getCitationStyle() {
		return citationStyle;
	}

	public void setCitationStyle(String citationStyle) {
		this.citationStyle = citationStyle;
	}

	public String getCitationBodyStyle() {
		return citationBodyStyle;
	}

	public void setCitationBodyStyle(String citationBodyStyle) {
		this.citationBodyStyle = citationBodyStyle;
	}

	public String getDefaultNoteParagraphStyle() {
		return defaultNoteParagraphStyle;
	}

	public void setDefaultNoteParagraphStyle(String defaultNoteParagraphStyle) {
		this.defaultNoteParagraphStyle = defaultNoteParagraphStyle;
	}

	public String getMasterPage() {
		return masterPage;
	}

	public void setMasterPage(String masterPage) {
		this.masterPage = masterPage;
	}

	public int getStartValue() {
		return startValue;
	}

	public void setStartValue(int startValue) {
		this.startValue = startValue;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public NumberingScheme getNumberingScheme() {
		return numberingScheme;
	}

	public void setNumberingScheme(NumberingScheme numberingScheme) {
		this.numberingScheme = numberingScheme;
	}

	public FootnotesPosition getFootnotesPosition() {
		return footnotesPosition;
	}

	public void setFootnotesPosition(FootnotesPosition footnotesPosition) {
		this.footnotesPosition = footnotesPosition;
	}

	public String getNoteContinuationNoticeForward() {
		return noteContinuationNoticeForward;
	}

	public void setNoteContinuationNoticeForward(String noteContinuationNoticeForward) {
		this.noteContinuationNoticeForward = noteContinuationNoticeForward;
	}

	public String getNoteContinuationNoticeBackward() {
		return noteContinuationNoticeBackward;
	}

	public void setNoteContinuationNoticeBackward(String noteContinuationNoticeBackward) {
		this.noteContinuationNoticeBackward = noteContinuationNoticeBackward;
	}
}
