/*
 * Models a chart legend: its position, alignment, expansion mode with an optional aspect ratio, a
 * style name, and optional x and y offsets. Instances come from a chart:legend start tag or from
 * the no-argument constructor plus setters. When reading, each attribute is looked up in its own
 * namespace (chart, style or svg-compatible), and then the reader is moved to the end tag.
 * toString turns the fields back into a self-closing chart:legend tag and leaves out values still
 * at their NONE defaults. clone copies every field except the parent link.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Legend implements IContentElement {

	/**
	 * START, NONE and NONE are the defaults kept when the matching attributes are absent or empty.
	 */
	private LegendPosition position = LegendPosition.START;
	private LegendAlign align = LegendAlign.NONE;
	private LegendExpansion expansion = LegendExpansion.NONE;
	/**
	 * Written out only when expansion is CUSTOM; stays 0.0 unless an attribute or a setter
	 * supplies it.
	 */
	private double expansionAspectRatio;
	private String style;
	private Size x;
	private Size y;

	private IContentElement parent;

	@Override
	public Legend clone() {
		Legend copy = new Legend();
		copy.position = position;
		copy.align = align;
		copy.expansion = expansion;
		copy.expansionAspectRatio = expansionAspectRatio;
		copy.style = style;

		if (x != null) {
			copy.x = x.clone();
		}
		
		if (y != null) {
			copy.y = y.clone();
		}

		return copy;
	}

	public Legend() {

	}

	/**
	 * Package-private; it must be called with the reader on the chart:legend start tag.
	 */
	Legend(InternalXMLStreamReader reader) throws XMLStreamException {
		readLegend(reader);
	}

	private void readLegend(InternalXMLStreamReader reader)
			throws XMLStreamException {
		style = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"style-name");

		String legendPositionAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"legend-position");

		String legendAlignAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"legend-align");

		String legendExpansionAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:style:1.0",
						"legend-expansion");

		String legendExpansionAspectRatioAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:style:1.0",
						"legend-expansion-aspect-ratio");

		String xAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0",
						"x");

		String yAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0",
						"y");

		if (legendPositionAttribute != null
				&& legendPositionAttribute.length() > 0) {
			position = EnumUtil.parseLegendPosition(legendPositionAttribute);
		}

		if (legendAlignAttribute != null && legendAlignAttribute.length() > 0) {
			align = EnumUtil.parseLegendAlign(legendAlignAttribute);
		}

		if (legendExpansionAttribute != null
				&& legendExpansionAttribute.length() > 0) {
			expansion = EnumUtil
					.parseLegendExpansion(legendExpansionAttribute);
		}

		// Double.parseDouble turns "1.5" into 1.5. For text that is not a number it throws
		// NumberFormatException, which escapes the constructor.
		if (legendExpansionAspectRatioAttribute != null
				&& legendExpansionAspectRatioAttribute.length() > 0) {
			expansionAspectRatio = Double
					.parseDouble(legendExpansionAspectRatioAttribute);
		}

		if (xAttribute != null && xAttribute.length() > 0) {
			x = new Size(xAttribute);
		}

		if (yAttribute != null && yAttribute.length() > 0) {
			y = new Size(yAttribute);
		}

		// Skips child content up to the chart:legend end tag and leaves the reader there for the
		// caller.
		while (true) {
			if (reader.get().isEndElement()
					&& reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("legend")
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
		// The position is always written, even at its START default.
		contentBuilder += " chart:legend-position=\"" + EnumUtil.parseLegendPosition(position) + "\"";

		// Alignment or expansion set to NONE produce no attribute, so a default legend yields only
		// the position attribute.
		if (align != LegendAlign.NONE) {
			contentBuilder += " chart:legend-align=\"" + EnumUtil.parseLegendAlign(align) + "\"";
		}

		if (expansion != LegendExpansion.NONE) {
			contentBuilder += " style:legend-expansion=\"" + EnumUtil.parseLegendExpansion(expansion) + "\"";
		}

		// The aspect ratio is written only together with CUSTOM expansion, formatted by
		// Double.toString, so a ratio of 2 comes out as "2.0".
		if (expansion == LegendExpansion.CUSTOM) {
			contentBuilder += " style:legend-expansion-aspect-ratio=\""
					+ Double.toString(expansionAspectRatio) + "\"";
		}

		// Offsets are written with Size.toString and are not escaped, while the style name below
		// is passed through Util.encodeEscapeCharacters.
		if (x != null) {
			contentBuilder += " svg:x=\"" + x.toString() + "\"";
		}
		
		if (y != null) {
			contentBuilder += " svg:y=\"" + y.toString() + "\"";
		}

		if (style != null) {
			contentBuilder += " chart:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		// Attributes are written in the order position, align, expansion, ratio, x, y, style,
		// which is not the reading order; attribute order carries no meaning in XML.
		contentBuilder = "<chart:legend" + contentBuilder + "/>";

		return contentBuilder;
	}

	public LegendPosition getPosition() {
		return position;
	}

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	public LegendAlign getAlign() {
		return align;
	}

	public void setAlign(LegendAlign align) {
		this.align = align;
	}

	public LegendExpansion getExpansion() {
		return expansion;
	}

	public void setExpansion(LegendExpansion expansion) {
		this.expansion = expansion;
	}

	public double getExpansionAspectRatio() {
		return expansionAspectRatio;
	}

	public void setExpansionAspectRatio(double expansionAspectRatio) {
		this.expansionAspectRatio = expansionAspectRatio;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Size getX() {
		return x;
	}

	public void setX(Size x) {
		this.x = x;
	}
	
	public Size getY() {
		return y;
	}

	public void setY(Size y) {
		this.y = y;
	}
}
