/*
 * Represents a default style of the drawing-page family that carries no properties. Reading only
 * advances the stream to the closing default-style element, discarding any children, and clone
 * copies nothing but the family.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultDrawingPageStyle extends DefaultStyle {

	public DefaultDrawingPageStyle() {
		this.family = StyleFamily.DRAWING_PAGE;
	}

	DefaultDrawingPageStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.DRAWING_PAGE;

		while (true) {
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null
					&& xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("default-style")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public DefaultDrawingPageStyle clone() {
		DefaultDrawingPageStyle copy = new DefaultDrawingPageStyle();
		copy.family = family;
		return copy;
	}

	@Override
	public String toString() {
		// Passing an empty string yields the opening and closing default-style tags with nothing
		// between them.
		return super.toString("");
	}

}
