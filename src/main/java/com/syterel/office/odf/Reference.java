/*
 * Models an ODF text:reference-ref element: a reference name, an optional reference format and the
 * displayed text. The reader constructor takes the attributes and element text from the current
 * start element and leaves the reader on the matching end tag. toString writes the element back,
 * and clone and clone_3 both go through clone_2.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Reference implements IParagraphContent {

	private String name;
	private String value;
	private IContentElement parent;
	/**
	 * NONE means no format was given, and toString then leaves out the reference-format attribute.
	 */
	private ReferenceFormat format = ReferenceFormat.NONE;

	@Override
	public IParagraphContent clone_3() {
		return clone_2();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return clone_2();
	}

	public Reference() {

	}

	/**
	 * The reader must be on the text:reference-ref start element, because read takes its
	 * attributes from the current event.
	 */
	Reference(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "ref-name");
		String referenceFormatString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "reference-format");

		// A missing or empty reference-format keeps NONE instead of passing an empty string to
		// EnumUtil.
		if (referenceFormatString != null && referenceFormatString.length() > 0) {
			format = EnumUtil.parseReferenceFormat(referenceFormatString);
		}

		value = reader.get().getElementText();

		// Stops on the text:reference-ref end element in the text namespace, so the caller
		// continues right after this element.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
				.equals("reference-ref") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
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
	public Reference clone_2() {
		// The parent link is not copied, so the copy starts without a parent.
		Reference cloned = new Reference();
		cloned.name = name;
		cloned.format = format;
		cloned.value = value;

		return cloned;
	}

	@Override
	public String toString() {
		// With every field unset the result is <text:reference-ref></text:reference-ref>; ref-name
		// comes before reference-format when both are set.
		String attributesString = "";

		if (name != null) {
			attributesString += " text:ref-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (format != ReferenceFormat.NONE) {
			attributesString += " text:reference-format=\"" + EnumUtil.parseReferenceFormat(format) + "\"";
		}

		String xml = "<text:reference-ref" + attributesString + ">";

		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);
		}

		xml += "</text:reference-ref>";

		return xml;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
