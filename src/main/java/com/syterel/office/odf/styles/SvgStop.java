/*
 * Holds one svg:stop: it reads offset, stop color and opacity from the element, converting offset
 * to Size and opacity to double, and writes them back as a self-closing svg:stop element.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class SvgStop {
	private Size offset;
	private String color;
	/**
	 * Integer.MIN_VALUE marks opacity as unset; toString writes svg:stop-opacity only when the
	 * value is greater, so setting it back to that value removes the attribute.
	 */
	private double opacity = Integer.MIN_VALUE;

	public SvgStop() {
	}

	SvgStop(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}

	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {
		String offset = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "offset");
		String color = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "stop-color");
		String opacity = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "stop-opacity");

		if (offset != null && offset.length() > 0) {
			this.offset = new Size(offset);
		}

		if (color != null && color.length() > 0) {
			this.color = color;
		}

		if (opacity != null && opacity.length() > 0) {
			// Double.parseDouble throws NumberFormatException on text such as "50%"; a value like
			// "0.5" is stored as 0.5 and written back as "0.5".
			this.opacity = Double.parseDouble(opacity);
		}

		while (true) {
			// Stops on the svg:stop end tag without advancing past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stop") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public SvgStop clone() {
		SvgStop copy = new SvgStop();

		// offset is cloned when present; color and opacity are immutable values copied directly.
		if (this.offset != null) {
			copy.offset = this.offset.clone();
		}
		copy.color = this.color;
		copy.opacity = this.opacity;

		return copy;
	}

	@Override
	public String toString() {
		String value = "";

		if (offset != null) {
			value = value + " svg:offset=\"" + offset.toString() + "\"";
		}

		if (color != null) {
			value = value + " svg:stop-color=\"" + Util.encodeEscapeCharacters(color) + "\"";
		}

		if (opacity > Integer.MIN_VALUE) {
			value = value + " svg:stop-opacity=\"" + opacity + "\"";
		}

		return "<svg:stop" + value + "/>";
	}

	public Size getOffset() {
		return offset;
	}

	public void setOffset(Size offset) {
		this.offset = offset;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public double getOpacity() {
		return opacity;
	}

	public void setOpacity(double opacity) {
		this.opacity = opacity;
	}
}
