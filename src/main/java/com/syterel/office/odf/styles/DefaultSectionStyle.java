/*
 * Holds the default section style in one SectionProperties object that is read from an XML stream,
 * copied by clone and serialized by toString. Background, margins, column layout, protection,
 * balancing and writing mode are all read and written through that object. toString therefore
 * reflects every setter call inside a default-style element with the section family.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.List;

public class DefaultSectionStyle extends DefaultStyle {
	/**
	 * Starts as an empty instance, so the delegating accessors never meet null. The reading
	 * constructor replaces it when section-properties is present.
	 */
	private SectionProperties sectionProperties = new SectionProperties();

	public DefaultSectionStyle() {
		this.family = StyleFamily.SECTION;
	}

	/**
	 * Reads from the current stream position. Only section-properties in the style namespace is
	 * handed to SectionProperties, and a repeated one overwrites the earlier one. Every other
	 * event is passed over by next().
	 */
	DefaultSectionStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.SECTION;

		while (true) {
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null
					&& xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("section-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				sectionProperties = new SectionProperties(xmlReader);
			}

			// The end test follows the dispatch, so it also checks the event SectionProperties
			// left current. It is the loop's only exit.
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
	public DefaultSectionStyle clone() {
		// Clones the properties object instead of sharing it, so setters on the copy leave this
		// style unchanged.
		DefaultSectionStyle copy = new DefaultSectionStyle();
		copy.family = family;
		copy.sectionProperties = sectionProperties.clone();
		return copy;
	}

	@Override
	public String toString() {
		String properties = "";

		String sectionPropertiesString = sectionProperties.toString();

		// When the static isEmpty check reports the serialization as empty, the element is written
		// with no children.
		if (!SectionProperties.isEmpty(sectionPropertiesString)) {
			properties += sectionPropertiesString;
		}

		return super.toString(properties);
	}

	/**
	 * 
	 * @return background color
	 */
	public String getBackgroundColor() {
		// Each accessor in this class delegates directly to sectionProperties, with no checks of
		// its own.
		return sectionProperties.getBackgroundColor();
	}

	/**
	 * 
	 * @param backgroundColor
	 *            background color
	 */
	public void setBackgroundColor(String backgroundColor) {
		sectionProperties.setBackgroundColor(backgroundColor);
	}

	/**
	 * 
	 * @return left margin
	 */
	public Size getLeftMargin() {
		return sectionProperties.getLeftMargin();
	}

	/**
	 * 
	 * @param leftMargin
	 *            left margin
	 */
	public void setLeftMargin(Size leftMargin) {
		sectionProperties.setLeftMargin(leftMargin);
	}

	/**
	 * 
	 * @return right margin
	 */
	public Size getRightMargin() {
		return sectionProperties.getRightMargin();
	}

	/**
	 * 
	 * @param rightMargin
	 *            right margin
	 */
	public void setRightMargin(Size rightMargin) {
		sectionProperties.setRightMargin(rightMargin);
	}

	/**
	 * 
	 * @return column separator
	 */
	public ColumnSeparator getSeparator() {
		return sectionProperties.getSeparator();
	}

	/**
	 * 
	 * @param separator
	 *            column separator
	 */
	public void setSeparator(ColumnSeparator separator) {
		sectionProperties.setSeparator(separator);
	}

	/**
	 * 
	 * @return column gap
	 */
	public Size getColumnGap() {
		return sectionProperties.getColumnGap();
	}

	/**
	 * 
	 * @param columnGap
	 *            column gap
	 */
	public void setColumnGap(Size columnGap) {
		sectionProperties.setColumnGap(columnGap);
	}

	/**
	 * 
	 * @return section columns
	 */
	public List<SectionColumn> getColumns() {
		// Returns whatever SectionProperties.getColumns gives back. This class has no setter for
		// the columns.
		return sectionProperties.getColumns();
	}

	/**
	 * 
	 * @return <code>true</code> if section is protected
	 */
	public boolean isProtect() {
		return sectionProperties.isProtect();
	}

	/**
	 * 
	 * @param protect
	 *            if section is protected
	 */
	public void setProtect(boolean protect) {
		sectionProperties.setProtect(protect);
	}

	/**
	 * 
	 * @return the {@code dont balance text columns} attribute
	 */
	public boolean isDontBalanceTextColumns() {
		return sectionProperties.isDontBalanceTextColumns();
	}

	/**
	 * 
	 * @param dontBalanceTextColumns
	 *            the {@code dont balance text columns} attribute
	 */
	public void setDontBalanceTextColumns(boolean dontBalanceTextColumns) {
		sectionProperties.setDontBalanceTextColumns(dontBalanceTextColumns);
	}

	/**
	 * 
	 * @return writing mode
	 */
	public WritingMode getWritingMode() {
		return sectionProperties.getWritingMode();
	}

	/**
	 * 
	 * @param writingMode
	 *            writing mode
	 */
	public void setWritingMode(WritingMode writingMode) {
		sectionProperties.setWritingMode(writingMode);
	}

	/**
	 * 
	 * @return background image
	 */
	public BackgroundImage getBackgroundImage() {
		return sectionProperties.getBackgroundImage();
	}

	/**
	 * 
	 * @param backgroundImage
	 *            the background image
	 */
	public void setBackgroundImage(BackgroundImage backgroundImage) {
		sectionProperties.setBackgroundImage(backgroundImage);
	}
}
