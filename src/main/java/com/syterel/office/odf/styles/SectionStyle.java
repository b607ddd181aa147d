/*
 * Models an ODF section style. It reads a style:style element and its style:section-properties and
 * style:map children from a shared stream reader, and holds the common style fields inherited from
 * BaseStyle. Every section-specific getter and setter is forwarded to one SectionProperties
 * object. The reading constructor must be given a reader standing on the style start element, and
 * it leaves the reader on the matching end element. clone copies the mappings and properties, and
 * toString hands the serialized properties to the base class serializer.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.List;

public class SectionStyle extends BaseStyle {

	/**
	 * Starts as an empty SectionProperties so the delegating accessors, clone and toString work on
	 * styles built in code; the reading constructor replaces it only when a section-properties
	 * child is present.
	 */
	private SectionProperties sectionProperties = new SectionProperties();

	public SectionStyle() {
		this.family = StyleFamily.SECTION;
	}

	/**
	 * Attributes are taken from the current event, so the reader must stand on the style start
	 * element when this is called; absent string attributes stay null.
	 */
	SectionStyle(InternalXMLStreamReader reader) throws XMLStreamException {
		this.family = StyleFamily.SECTION;
		this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		this.displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		this.parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
		this.nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
		this.listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
		this.masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
		this.dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		this.className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");

		String enableAutoUpdate = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
		String outlineNumberingLevel = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");

		// Empty or missing values leave the base defaults untouched instead of going through the
		// parsers.
		if (enableAutoUpdate != null && enableAutoUpdate.length() > 0) {
			this.setEnableAutoUpdate(Util.parseBoolean(enableAutoUpdate));
		}

		if (outlineNumberingLevel != null && outlineNumberingLevel.length() > 0) {
			this.setOutlineNumberingLevel(Util.parseInteger(outlineNumberingLevel));
		}

		// Each pass examines the current event before advancing, so the style start event itself
		// is tested first; child elements are handed to their own constructors, which consume
		// events from the same reader.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				this.sectionProperties = new SectionProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				StyleMapping mapping = new StyleMapping(reader);
				this.styleMappings.add(mapping);
			}

			// Stops on the end tag without calling next, so the caller finds the reader positioned
			// on the style end element.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	public SectionStyle(String name) {
		this.family = StyleFamily.SECTION;
		this.name = name;
	}

	@Override
	public SectionStyle clone() {
		SectionStyle copy = new SectionStyle();

		copy.className = this.className;
		copy.dataStyle = this.dataStyle;
		copy.displayName = this.displayName;
		copy.enableAutoUpdate = this.enableAutoUpdate;
		copy.family = this.family;
		copy.listStyle = this.listStyle;
		copy.masterPageName = this.masterPageName;
		copy.name = this.name;
		copy.nextStyle = this.nextStyle;
		copy.outlineNumberingLevel = this.outlineNumberingLevel;
		copy.parentStyle = this.parentStyle;

		for (StyleMapping mapping : this.styleMappings) {
			copy.styleMappings.add(mapping.clone());
		}

		copy.sectionProperties = this.sectionProperties.clone();

		return copy;
	}

	@Override
	public String toString() {
		String properties = sectionProperties.toString();

		// When SectionProperties.isEmpty reports the serialized properties empty, an empty string
		// is passed instead, so no properties text reaches the base serializer.
		return super.toString((!SectionProperties.isEmpty(properties) ? properties : ""));
	}

	/**
	 * This and the following accessors hold no state of their own; they read and write the
	 * sectionProperties field, so replacing that field during reading changes what they report.
	 */
	public String getBackgroundColor() {
		return sectionProperties.getBackgroundColor();
	}

	public void setBackgroundColor(String backgroundColor) {
		sectionProperties.setBackgroundColor(backgroundColor);
	}

	public Size getLeftMargin() {
		return sectionProperties.getLeftMargin();
	}

	public void setLeftMargin(Size leftMargin) {
		sectionProperties.setLeftMargin(leftMargin);
	}

	public Size getRightMargin() {
		return sectionProperties.getRightMargin();
	}

	public void setRightMargin(Size rightMargin) {
		sectionProperties.setRightMargin(rightMargin);
	}

	public ColumnSeparator getSeparator() {
		return sectionProperties.getSeparator();
	}

	public void setSeparator(ColumnSeparator separator) {
		sectionProperties.setSeparator(separator);
	}

	public Size getColumnGap() {
		return sectionProperties.getColumnGap();
	}

	public void setColumnGap(Size columnGap) {
		sectionProperties.setColumnGap(columnGap);
	}

	public List<SectionColumn> getColumns() {
		return sectionProperties.getColumns();
	}

	public boolean isProtect() {
		return sectionProperties.isProtect();
	}

	public void setProtect(boolean protect) {
		sectionProperties.setProtect(protect);
	}

	public boolean isDontBalanceTextColumns() {
		return sectionProperties.isDontBalanceTextColumns();
	}

	public void setDontBalanceTextColumns(boolean dontBalanceTextColumns) {
		sectionProperties.setDontBalanceTextColumns(dontBalanceTextColumns);
	}

	public WritingMode getWritingMode() {
		return sectionProperties.getWritingMode();
	}

	public void setWritingMode(WritingMode writingMode) {
		sectionProperties.setWritingMode(writingMode);
	}

	public BackgroundImage getBackgroundImage() {
		return sectionProperties.getBackgroundImage();
	}

	public void setBackgroundImage(BackgroundImage backgroundImage) {
		sectionProperties.setBackgroundImage(backgroundImage);
	}
}
