/*
 * Models one chart data series: its style, attached axis, values cell range and chart class, with
 * data points, domains and categories as children. When built from a reader, it reads the
 * chart:series start tag's attributes and then loops over the following events. Each recognised
 * child start tag goes to the DataPoint, Domain or Category constructor with the same reader,
 * until the chart:series end tag appears. toString writes the element and its children back, and
 * clone copies every field and child but not the parent link.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Serie implements IContentElement {

	private String cellRange;
	private String style;
	private String attachedAxis;
	/**
	 * BAR is kept when the class attribute is absent or empty, and the class is always written by
	 * toString.
	 */
	private ChartType type = ChartType.BAR;
	/**
	 * The child lists are created here and returned directly by their getters, so callers change a
	 * series' children by editing these lists.
	 */
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private List<Domain> domains = new ArrayList<Domain>();
	private List<Category> categories = new ArrayList<Category>();

	private IContentElement parent;

	@Override
	public Serie clone() {
		Serie copy = new Serie();
		copy.cellRange = cellRange;
		copy.style = style;
		copy.attachedAxis = attachedAxis;
		copy.type = type;

		// Children are cloned into the copy's own lists; Category uses its clone_2 method.
		for (Iterator<DataPoint> iterator = dataPoints.iterator(); iterator.hasNext();) {
			DataPoint eachValue = iterator.next();
			copy.dataPoints.add(eachValue.clone());
		}

		for (Iterator<Domain> iterator = domains.iterator(); iterator.hasNext();) {
			Domain eachValue = iterator.next();
			copy.domains.add(eachValue.clone());
		}

		for (Iterator<Category> iterator = categories.iterator(); iterator.hasNext();) {
			Category eachValue = iterator.next();
			copy.categories.add(eachValue.clone_2());
		}

		return copy;
	}

	public Serie() {

	}

	/**
	 * Package-private. It expects the reader on the chart:series start tag and leaves it on the
	 * matching end tag, which PlotArea's loop then steps past.
	 */
	Serie(InternalXMLStreamReader reader) throws XMLStreamException {
		readSerie(reader);
	}

	private void readSerie(InternalXMLStreamReader reader)
			throws XMLStreamException {
		style = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"style-name");

		// The values range comes from the chart-namespace attribute values-cell-range-address, not
		// from table:cell-range-address as in PlotArea.
		cellRange = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"values-cell-range-address");

		attachedAxis = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"attached-axis");

		String classAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"class");

		if (classAttribute != null && classAttribute.length() > 0) {
			type = EnumUtil.parseChartType(classAttribute);
		}

		// Events that are not a recognised child start tag, such as text or unknown elements, fall
		// through to next() and are skipped.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("data-point")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				DataPoint dp = new DataPoint(reader);
				dataPoints.add(dp);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("domain")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				Domain domain = new Domain(reader);
				domains.add(domain);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("categories")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				Category c = new Category(reader);
				categories.add(c);
			}

			// The end test is applied to whatever event the reader is on after any child was read.
			// A chart:series end tag stops the loop without stepping past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("series")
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

		if (attachedAxis != null) {
			contentBuilder = contentBuilder + " chart:attached-axis=\"" + Util.encodeEscapeCharacters(attachedAxis) + "\"";
		}

		if (cellRange != null) {
			contentBuilder = contentBuilder + " chart:values-cell-range-address=\"" + Util.encodeEscapeCharacters(cellRange) + "\"";
		}

		// Attributes are written in the order style, attached axis, values range, class. Strings
		// go through Util.encodeEscapeCharacters, while the class text comes from
		// EnumUtil.parseChartType.
		contentBuilder = contentBuilder + " chart:class=\"" + EnumUtil.parseChartType(type) + "\"";

		contentBuilder = "<chart:series" + contentBuilder + ">";

		// Children are written grouped by kind (data points, then domains, then categories), so an
		// interleaved source order is not kept.
		for (int i = 0; i < dataPoints.size(); i++) {
			contentBuilder = contentBuilder + dataPoints.get(i).toString();
		}

		for (int i = 0; i < domains.size(); i++) {
			contentBuilder = contentBuilder + domains.get(i).toString();
		}

		for (int i = 0; i < categories.size(); i++) {
			contentBuilder = contentBuilder + categories.get(i).toString();
		}

		contentBuilder = contentBuilder + "</chart:series>";

		return contentBuilder;
	}

	public String getCellRange() {
		return cellRange;
	}

	public void setCellRange(String cellRange) {
		this.cellRange = cellRange;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getAttachedAxis() {
		return attachedAxis;
	}

	public void setAttachedAxis(String attachedAxis) {
		this.attachedAxis = attachedAxis;
	}

	public ChartType getType() {
		return type;
	}

	public void setType(ChartType type) {
		this.type = type;
	}

	public List<DataPoint> getDataPoints() {
		return dataPoints;
	}

	public List<Domain> getDomains() {
		return domains;
	}

	public List<Category> getCategories() {
		return categories;
	}

}
