/*
 * Represents a chart plot area: its style, source cell range and svg position and size, plus the
 * axes, series, wall and floor nested inside it. The reader constructor reads the chart:plot-area
 * start tag's attributes and then walks the following events. Whenever an Axis, Serie, Wall or
 * Floor start tag appears, it hands the shared reader to that type's constructor. toString
 * rebuilds the element with its children in a fixed order, and clone copies the children through
 * their own clone methods.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlotArea implements IContentElement {

	private String cellRange;
	private String style;
	private Size x;
	private Size y;
	private Size width;
	private Size height;
	/**
	 * Axes and series keep their document order. getAxes and getSeries return these lists
	 * themselves, so callers add or remove children through them.
	 */
	private List<Axis> axes = new ArrayList<Axis>();
	private List<Serie> series = new ArrayList<Serie>();
	/**
	 * Only one wall and one floor are kept; if the source has several, the last one read replaces
	 * the earlier ones.
	 */
	private Wall wall;
	private Floor floor;

	private IContentElement parent;

	@Override
	public PlotArea clone() {
		PlotArea copy = new PlotArea();
		copy.cellRange = cellRange;
		copy.style = style;
		copy.x = x;
		copy.y = y;
		copy.width = width;
		copy.height = height;

		// Each axis and series is cloned into the copy's own list (Axis through clone_2), so
		// editing the copy's lists leaves this object's lists unchanged.
		for (Iterator<Axis> iterator = axes.iterator(); iterator.hasNext();) {
			Axis eachValue = iterator.next();
			copy.axes.add(eachValue.clone_2());
		}

		for (Iterator<Serie> iterator = series.iterator(); iterator.hasNext();) {
			Serie eachValue = iterator.next();
			copy.series.add(eachValue.clone());
		}

		if (wall != null) {
			copy.wall = wall.clone();
		}

		if (floor != null) {
			copy.floor = floor.clone();
		}

		return copy;
	}

	public PlotArea() {

	}

	/**
	 * Package-private. The reader must be on the chart:plot-area start tag, and on return it sits
	 * on the matching end tag.
	 */
	PlotArea(InternalXMLStreamReader reader) throws XMLStreamException {
		readPlotArea(reader);
	}

	private void readPlotArea(InternalXMLStreamReader reader)
			throws XMLStreamException {
		style = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:chart:1.0",
						"style-name");

		// The cell range comes from the table namespace and is kept as raw text, unlike the svg
		// values below, which are parsed into Size objects.
		cellRange = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:table:1.0",
						"cell-range-address");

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

		String widthAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0",
						"width");

		String heightAttribute = reader
				.get()
				.getAttributeValue(
						"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0",
						"height");

		if (widthAttribute != null && widthAttribute.length() > 0) {
			width = new Size(widthAttribute);
		}

		if (heightAttribute != null && heightAttribute.length() > 0) {
			height = new Size(heightAttribute);
		}

		if (xAttribute != null && xAttribute.length() > 0) {
			x = new Size(xAttribute);
		}

		if (yAttribute != null && yAttribute.length() > 0) {
			y = new Size(yAttribute);
		}

		// Each pass checks the current event for a known child start tag. Any other event,
		// including unknown elements and text, is passed over by next().
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("axis")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				Axis a = new Axis(reader);
				axes.add(a);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("series")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				// Serie reads up to its own chart:series end tag, so its data points, domains and
				// categories never reach this loop. The end test below then fails and next() moves
				// past that tag.
				Serie s = new Serie(reader);
				series.add(s);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("wall")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				wall = new Wall(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("floor")
					&& reader
							.get()
							.getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {
				floor = new Floor(reader);
			}

			// The end test also runs right after a child was read. At that point the reader sits
			// on the child's end tag, which does not match, so the loop stops on the
			// chart:plot-area end tag.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("plot-area")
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

		if (cellRange != null) {
			contentBuilder = contentBuilder + " table:cell-range-address=\"" + Util.encodeEscapeCharacters(cellRange) + "\"";
		}
		
		if (x != null) {
			contentBuilder = contentBuilder + " svg:x=\"" + x.toString() + "\"";
		}
		
		if (y != null) {
			contentBuilder = contentBuilder + " svg:y=\"" + y.toString() + "\"";
		}
		
		if (width != null) {
			contentBuilder = contentBuilder + " svg:width=\"" + width.toString() + "\"";
		}
		
		if (height != null) {
			contentBuilder = contentBuilder + " svg:height=\"" + height.toString() + "\"";
		}
		
		// The start tag is closed with > rather than /> because children follow, even when there
		// are none; an empty area gives <chart:plot-area></chart:plot-area>.
		contentBuilder = "<chart:plot-area" + contentBuilder + ">";

		// Output order is axes, series, wall, floor, whatever order they had in the source.
		for (int i = 0; i < axes.size(); i++) {
			contentBuilder = contentBuilder + axes.get(i).toString();
		}

		for (int i = 0; i < series.size(); i++) {
			contentBuilder = contentBuilder + series.get(i).toString();
		}

		if (wall != null) {
			contentBuilder = contentBuilder + wall.toString();
		}

		if (floor != null) {
			contentBuilder = contentBuilder + floor.toString();
		}

		contentBuilder = contentBuilder + "</chart:plot-area>";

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

	public List<Axis> getAxes() {
		return axes;
	}

	public List<Serie> getSeries() {
		return series;
	}

	public Wall getWall() {
		return wall;
	}

	public void setWall(Wall wall) {
		this.wall = wall;
	}

	public Floor getFloor() {
		return floor;
	}

	public void setFloor(Floor floor) {
		this.floor = floor;
	}
}
