/*
 * Models a chart:data-point element that has an optional style name and repeat count. It is read
 * from the current start tag and always written back as an empty element.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class DataPoint implements IContentElement {

	private String style;
	/**
	 * -1 marks an absent chart:repeated attribute. Any value of zero or more is written out.
	 */
	private int repeated = -1;

	private IContentElement parent;

	public DataPoint() {

	}

	DataPoint(InternalXMLStreamReader reader) throws XMLStreamException {
		parseElement(reader);
	}

	/**
	 * Reads both attributes from the current start tag, then skips every event up to the
	 * data-point end tag. Any child content is dropped and the reader is left on that end tag.
	 * Util.parseInteger is applied only to a non-empty attribute, so an absent one keeps -1.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException {
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "style-name");
		String repeatedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "repeated");

		if (repeatedString != null && repeatedString.length() > 0) {
			repeated = Util.parseInteger(repeatedString);
		}

		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("data-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")) {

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
	public DataPoint clone() {
		// parent is not copied to the clone.
		DataPoint dataPoint = new DataPoint();
		dataPoint.repeated = repeated;
		dataPoint.style = style;
		return dataPoint;
	}

	@Override
	public String toString() {
		String attributesString = "";

		if (style != null) {
			attributesString = " chart:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (repeated >= 0) {
			attributesString = attributesString + " chart:repeated=\"" + repeated + "\"";
		}

		// For example, style "ch5" with repeated 3 gives <chart:data-point chart:style-name="ch5"
		// chart:repeated="3"/>, and the defaults give <chart:data-point/>.
		return "<chart:data-point" + attributesString + "/>";
	}

	public int getRepeated() {
		return repeated;
	}

	public void setRepeated(int repeated) {
		this.repeated = repeated;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}
}
