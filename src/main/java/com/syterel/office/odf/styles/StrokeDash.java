/*
 * Holds a draw:stroke-dash definition. The reading constructor copies its name and display name,
 * converts the style through EnumUtil and the length attributes to Size objects, then advances the
 * reader to the element's end tag. toString writes the same attributes back as a self-closing
 * element, omitting any that are null or, for the style, NONE. clone calls clone on each present
 * Size field rather than sharing it.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class StrokeDash {

	private String name;
	private String displayName;
	/**
	 * NONE marks the style as unset; toString omits draw:style while it holds.
	 */
	private DashStyle style = DashStyle.NONE;
	private Size dots1;
	private Size dots1Length;
	private Size dots2;
	private Size dots2Length;
	private Size distance;

	public StrokeDash() {
	}

	StrokeDash(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}

	/**
	 * Must be called with the reader on the stroke-dash start element, since attributes are read
	 * from the current event.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {
		this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		this.displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "display-name");

		String style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style");
		String dots1 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "dots1");
		String dots1Length = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "dots1-length");
		String dots2 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "dots2");
		String dots2Length = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "dots2-length");
		String distance = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "distance");

		// Each attribute is parsed only when present and non-empty, so an empty draw:dots1=""
		// leaves the field null and it is dropped on output.
		if (style != null && style.length() > 0) {
			this.style = EnumUtil.parseDashStyle(style);
		}

		if (dots1 != null && dots1.length() > 0) {
			this.dots1 = new Size(dots1);
		}

		if (dots1Length != null && dots1Length.length() > 0) {
			this.dots1Length = new Size(dots1Length);
		}

		if (dots2 != null && dots2.length() > 0) {
			this.dots2 = new Size(dots2);
		}

		if (dots2Length != null && dots2Length.length() > 0) {
			this.dots2Length = new Size(dots2Length);
		}

		if (distance != null && distance.length() > 0) {
			this.distance = new Size(distance);
		}

		// Skips any content of the element; the loop stops on the stroke-dash end tag without
		// advancing past it, leaving that event current for the caller.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stroke-dash") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public StrokeDash clone() {
		StrokeDash copy = new StrokeDash();

		copy.name = this.name;
		copy.displayName = this.displayName;
		copy.style = this.style;

		if (this.dots1 != null) {
			copy.dots1 = this.dots1.clone();
		}

		if (this.dots1Length != null) {
			copy.dots1Length = this.dots1Length.clone();
		}

		if (this.dots2 != null) {
			copy.dots2 = this.dots2.clone();
		}

		if (this.dots2Length != null) {
			copy.dots2Length = this.dots2Length.clone();
		}

		if (this.distance != null) {
			copy.distance = this.distance.clone();
		}

		return copy;
	}

	@Override
	public String toString() {
		// Attributes are appended in a fixed order, each with a leading space; name and display
		// name pass through Util.encodeEscapeCharacters, while Size values are written from their
		// own toString, so a dash with only the name Fine yields <draw:stroke-dash
		// draw:name="Fine"/>.
		String value = "";

		if (name != null) {
			value = value + " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (displayName != null) {
			value = value + " draw:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}

		// EnumUtil.parseDashStyle is used here in the enum-to-text direction, the reverse of its
		// use when reading.
		if (style != DashStyle.NONE) {
			value = value + " draw:style=\"" + EnumUtil.parseDashStyle(style) + "\"";
		}

		if (dots1 != null) {
			value = value + " draw:dots1=\"" + dots1.toString() + "\"";
		}

		if (dots1Length != null) {
			value = value + " draw:dots1-length=\"" + dots1Length.toString() + "\"";
		}

		if (dots2 != null) {
			value = value + " draw:dots2=\"" + dots2.toString() + "\"";
		}

		if (dots2Length != null) {
			value = value + " draw:dots2-length=\"" + dots2Length.toString() + "\"";
		}

		if (distance != null) {
			value = value + " draw:distance=\"" + distance.toString() + "\"";
		}

		return "<draw:stroke-dash" + value + "/>";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DashStyle getStyle() {
		return style;
	}

	public void setStyle(DashStyle style) {
		this.style = style;
	}

	public Size getDots1() {
		return dots1;
	}

	public void setDots1(Size dots1) {
		this.dots1 = dots1;
	}

	public Size getDots1Length() {
		return dots1Length;
	}

	public void setDots1Length(Size dots1Length) {
		this.dots1Length = dots1Length;
	}

	public Size getDots2() {
		return dots2;
	}

	public void setDots2(Size dots2) {
		this.dots2 = dots2;
	}

	public Size getDots2Length() {
		return dots2Length;
	}

	public void setDots2Length(Size dots2Length) {
		this.dots2Length = dots2Length;
	}

	public Size getDistance() {
		return distance;
	}

	public void setDistance(Size distance) {
		this.distance = distance;
	}
}
