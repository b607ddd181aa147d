/*
 * Holds the default table-column style as a single ColumnProperties object that is filled from an
 * XML stream, copied by clone and serialized by toString. Every width, optimal-width and break
 * accessor delegates to that object. A setter call is therefore what toString later writes inside
 * the default-style element with the column family.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultColumnStyle extends DefaultStyle {
	/**
	 * Never null: it starts empty and is replaced only when the input has a
	 * table-column-properties element.
	 */
	private ColumnProperties columnProperties = new ColumnProperties();

	public DefaultColumnStyle() {
		this.family = StyleFamily.COLUMN;
	}

	/**
	 * Reads from the reader's current position until the closing default-style element. Only
	 * table-column-properties in the style namespace is taken, and a repeated one replaces the
	 * previous one. Every other event is skipped by next().
	 */
	DefaultColumnStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.COLUMN;

		while (true) {
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null
					&& xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("table-column-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				columnProperties = new ColumnProperties(xmlReader);
			}

			// Checked after the dispatch, so the event that ColumnProperties leaves current is
			// tested as well. This break is the loop's only exit.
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
	public DefaultColumnStyle clone() {
		// The properties object is cloned rather than shared, so setters on the copy leave this
		// style unchanged.
		DefaultColumnStyle copy = new DefaultColumnStyle();
		copy.columnProperties = columnProperties.clone();
		copy.family = family;
		return copy;
	}

	@Override
	public String toString() {
		String properties = "";

		String columnPropertiesString = columnProperties.toString();

		// When the static isEmptyElement check reports the serialized properties as empty, the
		// output is only the default-style element with its family attribute.
		if (!ColumnProperties.isEmptyElement(columnPropertiesString)) {
			properties += columnPropertiesString;
		}

		return super.toString(properties);
	}

	/**
	 * 
	 * @return width
	 */
	public Size getWidth() {
		return columnProperties.getWidth();
	}

	/**
	 * 
	 * @param width
	 *            width
	 */
	public void setWidth(Size width) {
		columnProperties.setWidth(width);
	}

	/**
	 * 
	 * @return relative width
	 */
	public int getRelativeWidth() {
		return columnProperties.getRelativeWidth();
	}

	/**
	 * 
	 * @param relativeWidth
	 *            relative width
	 */
	public void setRelativeWidth(int relativeWidth) {
		columnProperties.setRelativeWidth(relativeWidth);
	}

	/**
	 * 
	 * @return the {@code use optimal width} attribute
	 */
	public boolean useOptimalWidth() {
		return columnProperties.useOptimalWidth();
	}

	/**
	 * 
	 * @param useOptimalWidth
	 *            the {@code use optimal width} attribute
	 */
	public void setUseOptimalWidth(boolean useOptimalWidth) {
		columnProperties.setUseOptimalWidth(useOptimalWidth);
	}

	/**
	 * 
	 * @return the {@code break before} attribute
	 */
	public Break getBreakBefore() {
		return columnProperties.getBreakBefore();
	}

	/**
	 * 
	 * @param breakBefore
	 *            the {@code break before} attribute
	 */
	public void setBreakBefore(Break breakBefore) {
		columnProperties.setBreakBefore(breakBefore);
	}

	/**
	 * 
	 * @return the {@code break after} attribute
	 */
	public Break getBreakAfter() {
		return columnProperties.getBreakAfter();
	}

	/**
	 * 
	 * @param breakAfter
	 *            the {@code break after} attribute
	 */
	public void setBreakAfter(Break breakAfter) {
		columnProperties.setBreakAfter(breakAfter);
	}
}
