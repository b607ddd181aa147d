/*
 * Holds a chart floor's style name and optional width, filled either from an ODF chart:floor start
 * tag or through the setters. toString writes these back as a self-closing chart:floor tag. The
 * reader constructor takes both attributes from the current event and then moves the reader to the
 * matching end tag, where the parent's loop carries on. clone copies the style and a cloned width,
 * but not the parent link.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Floor implements IContentElement {

	private Size width;
	private String style;

	private IContentElement parent;

	@Override
	public Floor clone() {
		Floor copy = new Floor();

		if (width != null) {
			copy.width = width.clone();
		}

		copy.style = style;

		return copy;
	}

	public Floor() {

	}

	/**
	 * Package-private. The reader must be on the chart:floor start tag when this is called, and it
	 * is left on the matching end tag.
	 */
	Floor(InternalXMLStreamReader reader) throws XMLStreamException {
		readFloor(reader);
	}

	private void readFloor(InternalXMLStreamReader reader)
			throws XMLStreamException {
		style = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"style-name");

		String widthAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0",
						"width");

		// An empty width attribute is treated like a missing one, so width stays null.
		if (widthAttribute != null && widthAttribute.length() > 0) {
			width = new Size(widthAttribute);
		}

		// Any child content is skipped; the loop stops on the first chart:floor end tag without
		// stepping past it.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("floor")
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

		if (width != null) {
			contentBuilder = contentBuilder + " svg:width=\"" + width.toString() + "\"";
		}

		// Attributes are written style first, then width; with both null the result is just
		// <chart:floor/>.
		contentBuilder = "<chart:floor" + contentBuilder + "/>";

		return contentBuilder;
	}

	public Size getWidth() {
		return width;
	}

	public void setWidth(Size width) {
		this.width = width;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
