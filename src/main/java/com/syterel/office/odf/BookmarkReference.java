/*
 * Represents a text:bookmark-ref element: the name of the referenced bookmark, a reference format
 * and the text shown for it. It has no children, so getContentElements always returns a fresh
 * empty list. toString writes the element back with the name and the text escaped.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class BookmarkReference implements IParagraphContent {
	private String refName;
	private String value;
	private IContentElement parent;

	private ReferenceFormat format = ReferenceFormat.NONE;

	public BookmarkReference() {

	}

	BookmarkReference(InternalXMLStreamReader reader) throws XMLStreamException {
		parseContent(reader);
	}

	/**
	 * The attributes are read first, so the reader must be on the bookmark-ref start tag. The
	 * element text is then taken with getElementText. The loop steps forward until the current
	 * event is the closing bookmark-ref tag, and stops at once if it already is.
	 */
	private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException {
		refName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "ref-name");
		String formatStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "reference-format");

		// A missing or empty format attribute keeps the default NONE.
		if (formatStr != null && formatStr.length() > 0) {
			format = EnumUtil.parseReferenceFormat(formatStr);
		}

		value = reader.get().getElementText();

		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bookmark-ref") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}
	
	public List<IContentElement> getContentElements() {
		return new ArrayList<IContentElement>();
	}
	
	public IContentElement getParent() {
		return parent;
	}
	
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	public BookmarkReference clone() {
		BookmarkReference clone = new BookmarkReference();
		clone.refName = refName;
		clone.format = format;
		clone.value = value;
		return clone;
	}

	public String toString() {
		String str = "";

		if (refName != null) {
			str += " text:ref-name=\"" + Util.encodeEscapeCharacters(refName) + "\"";
		}
		// NONE writes no attribute. Any other value is turned back into its string by the
		// enum-taking overload of EnumUtil.parseReferenceFormat.
		if (format != ReferenceFormat.NONE) {
			str += " text:reference-format=\"" + EnumUtil.parseReferenceFormat(format) + "\"";
		}

		str = "<text:bookmark-ref" + str + ">";

		// A null value yields an empty element with just the open and close tags.
		if (value != null)
		{
		  str += Util.encodeEscapeCharacters(value);
		}

		str += "</text:bookmark-ref>";

		return str;
	}

	/**
	 * The name accessors read and write refName, which is written as text:ref-name.
	 */
	public String getName() {
		return refName;
	}

	public void setName(String name) {
		this.refName = name;
	}

	public ReferenceFormat getFormat() {
		return format;
	}

	public void setFormat(ReferenceFormat format) {
		this.format = format;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
