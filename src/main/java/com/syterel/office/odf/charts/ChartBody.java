/*
 * Models the chart element of content.xml: its class, size and style name, and the optional
 * legend, plot area, title, subtitle and embedded data table. The reader constructor steps through
 * the stream until the closing office:body and hands each recognised child element to that child's
 * parser. toString writes the same structure back, wrapped in office:body and office:chart. Parts
 * that are absent stay null and are left out of the output.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.Table;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class ChartBody implements IContentElement {

	private Size width;
	private Size height;
	/**
	 * Used when the chart element has no class attribute or an empty one; a class is always
	 * written out.
	 */
	private ChartType type = ChartType.AREA;
	private String style;
	private Legend legend;
	private PlotArea plotArea;
	private Table table;
	private Title title;
	private Subtitle subtitle;

	/**
	 * Only stored and returned: neither reading nor cloning sets it.
	 */
	private IContentElement parent;

	public ChartBody() {

	}

	ChartBody(InternalXMLStreamReader reader) throws XMLStreamException {
		readBody(reader);
	}

	/**
	 * Loops over events until the end tag of office:body and leaves the reader on that end tag.
	 * The chart element's attributes are read where it starts, and the loop then carries on into
	 * its children. An empty class, width or height attribute keeps the current value. If a child
	 * element appears twice, the later one replaces the earlier one. The table is matched in the
	 * table namespace and the other parts in the chart namespace.
	 */
	private void readBody(InternalXMLStreamReader reader) throws XMLStreamException {
		while (true) {

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("chart") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {

				style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "style-name");

				String classString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "class");
				String widthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
				String heightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");

				if (classString != null && classString.length() > 0) {
					type = EnumUtil.parseChartType(classString);
				}

				if (widthString != null && widthString.length() > 0) {
					width = new Size(widthString);
				}

				if (heightString != null && heightString.length() > 0) {
					height = new Size(heightString);
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("legend") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {

				legend = new Legend(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("plot-area") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {

				plotArea = new PlotArea(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("title") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {

				title = new Title(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("subtitle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {

				subtitle = new Subtitle(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {

				table = new Table(reader);
			}

			// Checked on the event that any child parser left current, before next() advances.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("body") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {

				break;
			}

			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// Returns a fresh empty list on each call; the body's parts are reached through the
		// getters instead.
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
	public ChartBody clone() {
		ChartBody body = new ChartBody();

		if (width != null) {
			body.width = width.clone();
		}

		if (height != null) {
			body.height = height.clone();
		}

		body.type = type;
		body.style = style;

		if (legend != null) {
			body.legend = legend.clone();
		}

		if (plotArea != null) {
			body.plotArea = plotArea.clone();
		}

		if (table != null) {
			body.table = table.clone();
		}

		if (title != null) {
			body.title = title.clone();
		}

		if (subtitle != null) {
			body.subtitle = subtitle.clone();
		}
		return body;
	}

	@Override
	public String toString() {
		// Attributes are collected first. Only the style name goes through
		// Util.encodeEscapeCharacters, while width and height use Size.toString.
		String attributesString = "";

		if (width != null) {
			attributesString = " svg:width=\"" + width.toString() + "\"";
		}

		if (height != null) {
			attributesString = attributesString + " svg:height=\"" + height.toString() + "\"";
		}

		attributesString = attributesString + " chart:class=\"" + EnumUtil.parseChartType(type) + "\"";

		if (style != null) {
			attributesString = attributesString + " chart:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		StringBuilder str = new StringBuilder();
		str.append("<office:body>");
		str.append("<office:chart>");
		// Children are written in a fixed order (legend, plot area, title, subtitle, table),
		// whatever order they had in the input.
		str.append("<chart:chart" + attributesString + ">");

		if (legend != null) {
			str.append(legend.toString());
		}

		if (plotArea != null) {
			str.append(plotArea.toString());
		}

		if (title != null) {
			str.append(title.toString());
		}

		if (subtitle != null) {
			str.append(subtitle.toString());
		}

		if (table != null) {
			str.append(table.toString());
		}

		str.append("</chart:chart>");
		str.append("</office:chart>");
		str.append("</office:body>");

		return str.toString();
	}

	public Size getWidth() {
		return width;
	}

	public void setWidth(Size width) {
		this.width = width;
	}

	public Size getHeight() {
		return height;
	}

	public void setHeight(Size height) {
		this.height = height;
	}

	public ChartType getType() {
		return type;
	}

	public void setType(ChartType type) {
		this.type = type;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setLegend(Legend legend) {
		this.legend = legend;
	}

	public PlotArea getPlotArea() {
		return plotArea;
	}

	public void setPlotArea(PlotArea plotArea) {
		this.plotArea = plotArea;
	}

	public Title getTitle() {
		return title;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	public Subtitle getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(Subtitle subtitle) {
		this.subtitle = subtitle;
	}

	public Table getTable() {
		return table;
	}

	public void setTable(Table table) {
		this.table = table;
	}
}
