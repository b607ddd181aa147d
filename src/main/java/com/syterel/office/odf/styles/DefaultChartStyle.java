/*
 * Holds the default chart style as four property groups (chart, graphic, paragraph and text) that
 * are read from an XML stream, deep-copied by clone and written back by toString. The reading
 * constructor walks the stream from its current position and hands each recognised child element
 * to the matching properties constructor. It stops at the closing default-style element. Groups
 * missing from the input keep the empty instances from the field initializers, and toString asks
 * DefaultStyle to wrap the non-empty groups in a default-style element with the chart family.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultChartStyle extends DefaultStyle {
	/**
	 * Each group starts as an empty instance, so the getters and toString never meet null even
	 * when the input lacks that element.
	 */
	private ChartProperties chartProperties = new ChartProperties();
	private GraphicProperties graphicProperties = new GraphicProperties();
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private TextProperties textProperties = new TextProperties();

	public DefaultChartStyle() {
		this.family = StyleFamily.CHART;
	}

	/**
	 * Children may come in any order, and if the same properties element occurs twice the later
	 * one replaces the earlier. Elements with other names or namespaces are passed over by the
	 * next() call at the bottom of the loop.
	 */
	DefaultChartStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.CHART;

		while (true) {
			// Local name and namespace are null-checked before equals, so an element without a
			// namespace cannot throw a NullPointerException here.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("chart-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				chartProperties = new ChartProperties(xmlReader);
			} else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("text-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				textProperties = new TextProperties(xmlReader);
			} else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("paragraph-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				paragraphProperties = new ParagraphProperties(xmlReader);
			} else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("graphic-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				graphicProperties = new GraphicProperties(xmlReader);
			}

			// The end test runs after the dispatch, on whatever event the properties constructor
			// left current, and it is the only exit from the loop.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("default-style")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public DefaultChartStyle clone() {
		// Starts from the public constructor and replaces each group with its own clone, so
		// editing the copy's properties leaves this style unchanged. Family is copied too, because
		// setFamily may have changed it.
		DefaultChartStyle copy = new DefaultChartStyle();
		copy.chartProperties = chartProperties.clone();
		copy.graphicProperties = graphicProperties.clone();
		copy.family = family;
		copy.paragraphProperties = paragraphProperties.clone();
		copy.textProperties = textProperties.clone();
		return copy;
	}

	@Override
	public String toString() {
		// Groups are appended in the fixed order chart, graphic, paragraph, text, whatever their
		// order in the input. A group is left out when its static isEmpty check reports its
		// serialization as empty.
		String properties = "";

		String chartPropertiesString = chartProperties.toString();

		if (!ChartProperties.isEmpty(chartPropertiesString)) {
			properties += chartPropertiesString;
		}

		String graphicPropertiesString = graphicProperties.toString();

		if (!GraphicProperties.isEmpty(graphicPropertiesString)) {
			properties += graphicPropertiesString;
		}

		String paragraphPropertiesString = paragraphProperties.toString();

		if (!ParagraphProperties.isEmpty(paragraphPropertiesString)) {
			properties += paragraphPropertiesString;
		}

		String textPropertiesString = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesString)) {
			properties += textPropertiesString;
		}

		return super.toString(properties);
	}

	/**
	 * 
	 * @return text properties
	 */
	public TextProperties getTextProperties() {
		// The getters return the held objects themselves, so changes made through them show in
		// this style's toString but not in copies made earlier by clone.
		return textProperties;
	}

	/**
	 * 
	 * @return paragraph properties
	 */
	public ParagraphProperties getParagraphProperties() {
		return paragraphProperties;
	}

	/**
	 * 
	 * @return graphic properties
	 */
	public GraphicProperties getGraphicProperties() {
		return graphicProperties;
	}

	/**
	 * 
	 * @return chart properties
	 */
	public ChartProperties getChartProperties() {
		return chartProperties;
	}

}
