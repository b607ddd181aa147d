/*
 * Models a table-cell style: a style holding cell, paragraph and text property groups plus style
 * mappings, with the shared style attributes kept in BaseStyle. A style can be built empty, by
 * name, or from an XML reader positioned on a style element. The reader constructor copies the
 * element's attributes, then walks forward, handing each recognized child element to the matching
 * property parser until the closing style element. clone deep-copies the groups and mappings, and
 * toString passes only the non-empty groups on to BaseStyle for output.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class CellStyle extends BaseStyle {

	/**
	 * Each group starts as an empty default object, so clone and toString can call into it even
	 * when no matching child element was read.
	 */
	private CellProperties cellProperties = new CellProperties();
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private TextProperties textProperties = new TextProperties();

	public CellStyle() {
		family = StyleFamily.CELL;
	}

	/**
	 * Attributes are read from the reader's current event, so it must be the style start element;
	 * on return the reader sits on that element's end event.
	 */
	CellStyle(InternalXMLStreamReader reader) throws XMLStreamException {
		family = StyleFamily.CELL;
		this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		this.displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		this.parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
		this.nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
		this.listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
		this.masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
		this.dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		this.className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");

		String autoUpdate = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
		String defaultOutlineLevel = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");

		// An empty or missing value skips the setter, leaving whatever BaseStyle holds by default.
		if (autoUpdate != null && autoUpdate.length() > 0) {
			setEnableAutoUpdate(Util.parseBoolean(autoUpdate));
		}

		if (defaultOutlineLevel != null && defaultOutlineLevel.length() > 0) {
			setOutlineNumberingLevel(Util.parseInteger(defaultOutlineLevel));
		}

		// The current event is checked before next() is called, so the first pass looks at the
		// style start element itself, and after a child parser returns, the event it stopped on is
		// examined before the reader moves on.
		while (true) {
			// A second properties element of the same kind replaces the object read earlier,
			// whereas each map element adds another entry to styleMappings, in document order.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				textProperties = new TextProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("paragraph-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				paragraphProperties = new ParagraphProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-cell-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				cellProperties = new CellProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
			}

			// Only the end element named style in the style namespace ends the loop; a child
			// parser that stops on its own end element does not match, so the reader then advances
			// past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	public CellStyle(String name) {
		family = StyleFamily.CELL;
		this.name = name;
	}

	/**
	 * Builds a fresh CellStyle and copies each field; the three property groups and every style
	 * mapping are cloned, while strings and primitives are assigned directly, so edits to the
	 * copy's groups do not reach this style.
	 */
	public CellStyle clone() {

		CellStyle cellStyle = new CellStyle();
		cellStyle.cellProperties = cellProperties.clone();
		cellStyle.className = className;
		cellStyle.dataStyle = dataStyle;
		cellStyle.displayName = displayName;
		cellStyle.enableAutoUpdate = enableAutoUpdate;
		cellStyle.family = family;
		cellStyle.listStyle = listStyle;
		cellStyle.masterPageName = masterPageName;
		cellStyle.name = name;
		cellStyle.nextStyle = nextStyle;
	    cellStyle.outlineNumberingLevel = outlineNumberingLevel;
	    cellStyle.paragraphProperties = paragraphProperties.clone();
	    cellStyle.parentStyle = parentStyle;
	    
		for (StyleMapping styleMapping : styleMappings) {
			cellStyle.styleMappings.add(styleMapping.clone());
		}

		cellStyle.textProperties = textProperties.clone();

		return cellStyle;

	}

	/**
	 * Output order is cell, then paragraph, then text properties; a group that its class's own
	 * emptiness check reports as bare is left out, so a style with only text properties set
	 * contributes just the text element.
	 */
	public String toString() {

		String property = "";

		String cellPropertiesString = cellProperties.toString();

		if (!CellProperties.isEmptyElement(cellPropertiesString)) {
			property += cellPropertiesString;
		}

		String paragraphPropertiesString = paragraphProperties.toString();

		if (!ParagraphProperties.isEmpty(paragraphPropertiesString)) {
			property += paragraphPropertiesString;
		}

		String textPropertiesString = textProperties.toString();

		if (!TextProperties.isEmpty(textPropertiesString)) {
			property += textPropertiesString;
		}

		// The collected child XML, possibly an empty string, is handed to BaseStyle's toString to
		// produce the final text.
		return super.toString(property);

	}

	/**
	 * These getters return the held objects, not copies, so callers change this style's properties
	 * by editing what they get back.
	 */
	public TextProperties getTextProperties() {
		return textProperties;
	}

	public ParagraphProperties getParagraphProperties() {
		return paragraphProperties;
	}

	public CellProperties getCellProperties() {
		return cellProperties;
	}

}
