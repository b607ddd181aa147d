/*
 * Models a chart:domain element that holds only a table cell range address. It is read from the
 * start tag, the reader then skips to the matching end tag, and it is written back as an empty
 * element.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Domain implements IContentElement {

	/**
	 * null when the attribute is absent, in which case toString writes no attribute.
	 */
	private String cellRange;

	private IContentElement parent;

	public Domain() {

	}

	Domain(InternalXMLStreamReader reader) throws XMLStreamException {
		parseElement(reader);
	}

	/**
	 * Takes the attribute from the current start tag, then advances to the domain end tag and
	 * leaves the reader there.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException {
		cellRange = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "cell-range-address");

		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("domain") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {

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
	public Domain clone() {
		// parent is not copied to the clone.
		Domain domain = new Domain();
		domain.cellRange = cellRange;
		return domain;
	}

	@Override
	public String toString() {
		// A null range gives just <chart:domain/>; otherwise the range is escaped before being
		// written into the attribute.
		return "<chart:domain" + ((cellRange != null) ? " table:cell-range-address=\"" + Util.encodeEscapeCharacters(cellRange) + "\"" : "") + "/>";
	}

	public String getCellRange() {
		return cellRange;
	}

	public void setCellRange(String cellRange) {
		this.cellRange = cellRange;
	}
}
