/*
 * Holds the default table-row style in one RowProperties object that is read from an XML stream,
 * copied by clone and serialized by toString. All height, break, keep-together and background
 * accessors delegate to that object. Values set here are therefore what toString writes inside the
 * default-style element with the row family.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultRowStyle extends DefaultStyle {
	/**
	 * Never null: it starts empty and is replaced only when a table-row-properties element is
	 * read.
	 */
	private RowProperties rowProperties = new RowProperties();

	public DefaultRowStyle() {
		this.family = StyleFamily.ROW;
	}

	/**
	 * Walks the stream from its current position. Only table-row-properties in the style namespace
	 * is handed to RowProperties, and a repeated one replaces the earlier one. All other events
	 * are skipped.
	 */
	DefaultRowStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.ROW;

		while (true) {
			// Local name and namespace are null-checked before equals, so an element without a
			// namespace cannot throw here.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null
					&& xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("table-row-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				rowProperties = new RowProperties(xmlReader);
			}

			// Checked after the dispatch, so the event RowProperties leaves current is tested too.
			// This break is the only exit.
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
	public DefaultRowStyle clone() {
		// The properties are cloned rather than shared, so setters on the copy do not affect this
		// style.
		DefaultRowStyle copy = new DefaultRowStyle();
		copy.family = family;
		copy.rowProperties = rowProperties.clone();
		return copy;
	}

	@Override
	public String toString() {
		String properties = "";

		String rowPropertiesString = rowProperties.toString();

		// If the static isEmptyElement check reports the serialized properties as empty, nothing
		// is placed between the default-style tags.
		if (!RowProperties.isEmptyElement(rowPropertiesString)) {
			properties += rowPropertiesString;
		}

		return super.toString(properties);
	}

	/**
	 * 
	 * @return height
	 */
	public Size getHeight() {
		// Each accessor below reads or writes the single RowProperties object directly, with no
		// checks of its own. Any handling of null sizes, colors or images is left to
		// RowProperties.
		return rowProperties.getHeight();
	}

	/**
	 * 
	 * @param height
	 *            height
	 */
	public void setHeight(Size height) {
		rowProperties.setHeight(height);
	}

	/**
	 * 
	 * @return minimal height
	 */
	public Size getMinHeight() {
		return rowProperties.getMinHeight();
	}

	/**
	 * 
	 * @param minHeight
	 *            minimal height
	 */
	public void setMinHeight(Size minHeight) {
		rowProperties.setMinHeight(minHeight);
	}

	/**
	 * 
	 * @return <code>true</code> if optimal height is used or <code>false</code>
	 *         if optimal height is not used
	 */
	public boolean useOptimalHeight() {
		return rowProperties.useOptimalHeight();
	}

	/**
	 * 
	 * @param useOptimalHeight
	 *            use optimal height flag
	 */
	public void setUseOptimalHeight(boolean useOptimalHeight) {
		rowProperties.setUseOptimalHeight(useOptimalHeight);
	}

	/**
	 * 
	 * @return background color
	 */
	public String getBackgroundColor() {
		return rowProperties.getBackgroundColor();
	}

	/**
	 * 
	 * @param backgroundColor
	 *            background color
	 */
	public void setBackgroundColor(String backgroundColor) {
		rowProperties.setBackgroundColor(backgroundColor);
	}

	/**
	 * 
	 * @return break before
	 */
	public Break getBreakBefore() {
		return rowProperties.getBreakBefore();
	}

	/**
	 * 
	 * @param breakBefore
	 *            break before
	 */
	public void setBreakBefore(Break breakBefore) {
		rowProperties.setBreakBefore(breakBefore);
	}

	/**
	 * 
	 * @return break after
	 */
	public Break getBreakAfter() {
		return rowProperties.getBreakAfter();
	}

	/**
	 * 
	 * @param breakAfter
	 *            break after
	 */
	public void setBreakAfter(Break breakAfter) {
		rowProperties.setBreakAfter(breakAfter);
	}

	/**
	 * 
	 * @return keep together
	 */
	public KeepTogether getKeepTogether() {
		return rowProperties.getKeepTogether();
	}

	/**
	 * 
	 * @param keepTogether
	 *            keep-together value
	 */
	public void setKeepTogether(KeepTogether keepTogether) {
		rowProperties.setKeepTogether(keepTogether);
	}

	/**
	 * 
	 * @return background image
	 */
	public BackgroundImage getBackgroundImage() {
		return rowProperties.getBackgroundImage();
	}

	/**
	 * 
	 * @param backgroundImage
	 *            the background image
	 */
	public void setBackgroundImage(BackgroundImage backgroundImage) {
		rowProperties.setBackgroundImage(backgroundImage);
	}
}
