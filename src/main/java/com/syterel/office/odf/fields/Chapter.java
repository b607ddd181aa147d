/*
 * Models a text:chapter field with a display type, an outline level and the shown text. The reader
 * constructor takes both attributes and the element text, then leaves the stream on the field's
 * end tag. toString rebuilds the element and leaves out each attribute that still has its default.
 * Copies carry all three values but not the parent.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Chapter extends Field {

	/**
	 * NONE stands for no text:display attribute; both constructors start from it.
	 */
	private ChapterDisplayType displayType;
	/**
	 * -1 means no outline level is set; toString writes only values of zero or more.
	 */
	private int outlineLevel = -1;
	private String value;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public Chapter() {
		displayType = ChapterDisplayType.NONE;
	}

	/**
	 * Reads attributes from the reader's current event, so the reader must sit on the text:chapter
	 * start tag.
	 */
	public Chapter(InternalXMLStreamReader reader) throws XMLStreamException {
		displayType = ChapterDisplayType.NONE;

		String displayTypeAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");
		String outlineLevelAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "outline-level");

		// An absent or empty attribute keeps the NONE and -1 defaults set above.
		if (displayTypeAttribute != null && displayTypeAttribute.length() > 0) {
			displayType = EnumUtil.parseChapterDisplayType(displayTypeAttribute);
		}

		if (outlineLevelAttribute != null && outlineLevelAttribute.length() > 0) {
			outlineLevel = Util.parseInteger(outlineLevelAttribute);
		}

		// The element's text content becomes the displayed chapter value.
		value = reader.get().getElementText();

		// Steps forward until the reader rests on the matching text:chapter end tag, so the caller
		// resumes parsing after this field.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null
				&& reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("chapter")
				&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		return new ArrayList<IContentElement>();
	}

	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	@Override
	public Chapter copy() {
		Chapter copy = new Chapter();
		copy.displayType = this.displayType;
		copy.outlineLevel = this.outlineLevel;
		copy.value = this.value;

		return copy;
	}

	@Override
	public String toString() {
		String result = "";

		String displayTypeAttribute = "";

		// EnumUtil maps the enum back to its attribute string, the reverse of the parse in the
		// reader constructor.
		if (displayType != ChapterDisplayType.NONE) {
			displayTypeAttribute = " text:display=\"" + EnumUtil.parseChapterDisplayType(displayType) + "\"";
		}

		// Example: level 2 with display NONE gives <text:chapter text:outline-level="2">; level -1
		// drops the attribute entirely.
		if (outlineLevel >= 0) {
			result = "<text:chapter" + displayTypeAttribute + " text:outline-level=\"" + outlineLevel + "\"" + ">";
		} else {
			result = "<text:chapter" + displayTypeAttribute + ">";
		}

		if (value != null) {
			result += Util.encodeEscapeCharacters(value);
		}

		result += "</text:chapter>";

		return result;
	}

	public ChapterDisplayType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(ChapterDisplayType displayType) {
		this.displayType = displayType;
	}

	public int getOutlineLevel() {
		return outlineLevel;
	}

	public void setOutlineLevel(int outlineLevel) {
		this.outlineLevel = outlineLevel;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public IParagraphContent copyAsParagraphContent() {
		return copy();
	}

}
