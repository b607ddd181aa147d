/*
 * Models an ODF text:placeholder element with an optional description, a placeholder type and a
 * text value. The reader constructor reads the attributes while the reader sits on the start tag,
 * then reads the text. It leaves the reader on the matching end tag. copy() duplicates the three
 * fields, and toString() serialises them. PlaceholderType.NONE marks a missing type, and EnumUtil
 * converts the type in both directions.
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

public class Placeholder extends Field {

	/**
	 * NONE means that there is no placeholder-type attribute, both when reading and when writing.
	 */
	private PlaceholderType type = PlaceholderType.NONE;
	private String description;
	private String value;

	@Override
	public IParagraphContent clone() {
		return copy();
	}
	
	public Placeholder() {

	}
	
	public Placeholder(InternalXMLStreamReader reader) throws XMLStreamException {
		description = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "description");
		
		String placeholderTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "placeholder-type");

		// An empty or missing attribute keeps NONE instead of parsing an empty string.
		if (placeholderTypeString != null && placeholderTypeString.length() > 0) {
			type = EnumUtil.parsePlaceholderType(placeholderTypeString);
		}
		
		// The attributes are read before this call, while the reader is still on the start tag.
		value = reader.get().getElementText();
		
		// Steps forward until the reader sits on the closing placeholder tag in the text
		// namespace, so parsing resumes after this element.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || 
			   !reader.get().getLocalName().equals("placeholder") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// A new empty list is returned each call, because a placeholder has no child content.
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
	public Placeholder copy() {
		// The parent is not copied, so attach the copy with setParent.
		Placeholder copy = new Placeholder();

		copy.description = description;
		copy.type = type;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String xml = "";

		if (description != null) {
			xml += " " + "text:description" + "=\"" + Util.encodeEscapeCharacters(description) + "\"";
		}
		
		// Any description lands right after the tag name, and the type is appended after it.
		xml = "<text:placeholder" + xml;
		
		if (type != PlaceholderType.NONE) {
			xml += " " + "text:placeholder-type" + "=\"" + EnumUtil.parsePlaceholderType(type) + "\"";
		}
		
		xml += ">";
		
		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);		
		}
		
		xml += "</text:placeholder>";
		
		return xml;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PlaceholderType getType() {
		return type;
	}

	public void setType(PlaceholderType type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
