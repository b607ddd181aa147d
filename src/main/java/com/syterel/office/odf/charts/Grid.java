/*
 * Represents a chart grid with a style name and a major/minor class, parsed from a chart:grid
 * start tag or built through the setters. toString writes it as a self-closing chart:grid tag.
 * Like the other chart elements, it reads its attributes, then moves the shared reader to its own
 * end tag and leaves any further advancing to the caller.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Grid implements IContentElement {

	/**
	 * MAJOR is kept when the class attribute is absent or empty.
	 */
	private GridType type = GridType.MAJOR;
	private String style;

	private IContentElement parent;

	@Override
	public Grid clone() {
		Grid copy = new Grid();
		copy.type = type;
		copy.style = style;

		return copy;
	}

	public Grid() {

	}

	Grid(InternalXMLStreamReader reader) throws XMLStreamException {
		readGrid(reader);
	}

	private void readGrid(InternalXMLStreamReader reader)
			throws XMLStreamException {
		style = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"style-name");

		String classAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"class");

		if (classAttribute != null && classAttribute.length() > 0) {
			type = EnumUtil.parseGridType(classAttribute);
		}

		// Nested content is skipped, and the loop stops on the chart:grid end tag, which the
		// enclosing loop then steps past.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("grid")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				break;
			}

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
	public String toString() {
		String contentBuilder = "";

		if (style != null) {
			contentBuilder = contentBuilder + " chart:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		// The class is always written, so a default grid with no style becomes a chart:grid tag
		// carrying only the EnumUtil form of MAJOR.
		contentBuilder += " chart:class=\"" + EnumUtil.parseGridType(type) + "\"";
		contentBuilder = "<chart:grid" + contentBuilder + "/>";

		return contentBuilder;
	}

	public GridType getType() {
		return type;
	}

	public void setType(GridType type) {
		this.type = type;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
