/*
 * Holds the default graphic style as graphic, paragraph and text property groups that are read
 * from an XML stream, deep-copied by clone and written out by toString. The reading constructor
 * hands each recognised child element in the style namespace to its properties constructor and
 * ends on the closing default-style element. Groups missing from the input stay as the empty
 * instances from the field initializers.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultGraphicStyle extends DefaultStyle {
	private GraphicProperties graphicProperties = new GraphicProperties();
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private TextProperties textProperties = new TextProperties();

	public DefaultGraphicStyle() {
		this.family = StyleFamily.GRAPHIC;
	}

	/**
	 * Children are accepted in any order, and a repeated element replaces the earlier group. Names
	 * this loop does not match, such as chart-properties, are skipped along with all other events.
	 */
	DefaultGraphicStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.GRAPHIC;

		while (true) {
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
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

			// Tested after the dispatch, so it also sees the event a properties constructor left
			// current. This is the sole way out of the loop.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("default-style")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public DefaultGraphicStyle clone() {
		// Each group is cloned so the copy can be edited independently. Family is copied because
		// setFamily may have changed it.
		DefaultGraphicStyle copy = new DefaultGraphicStyle();
		copy.graphicProperties = graphicProperties.clone();
		copy.family = family;
		copy.paragraphProperties = paragraphProperties.clone();
		copy.textProperties = textProperties.clone();
		return copy;
	}

	@Override
	public String toString() {
		// Output order is fixed to graphic, paragraph, text regardless of input order. A group is
		// dropped when its static isEmpty check flags its serialization as empty.
		String properties = "";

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
		// The getters hand out the held objects, so edits through them change this style's output
		// but not that of earlier clones.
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
}
