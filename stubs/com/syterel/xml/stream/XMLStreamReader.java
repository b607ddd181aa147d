/*
 * Stand-in for the maker's XML streaming package (com.syterel.xml.stream), which is not served:
 * the pull reader that InternalXMLStreamReader.get() hands out, with only the methods the library
 * calls. The work is handed on to the JDK's javax.xml.stream reader.
 */
package com.syterel.xml.stream;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;

public class XMLStreamReader {
	private final javax.xml.stream.XMLStreamReader reader;

	public XMLStreamReader(InputStream stream) throws XMLStreamException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		try {
			reader = factory.createXMLStreamReader(stream, "UTF-8");
		} catch (javax.xml.stream.XMLStreamException e) {
			throw new XMLStreamException(e);
		}
	}

	public boolean hasNext() throws XMLStreamException {
		try {
			return reader.hasNext();
		} catch (javax.xml.stream.XMLStreamException e) {
			throw new XMLStreamException(e);
		}
	}

	/** Moves to the next event and returns its type; the types are positive numbers. */
	public int next() throws XMLStreamException {
		try {
			return reader.next();
		} catch (javax.xml.stream.XMLStreamException | java.util.NoSuchElementException e) {
			throw new XMLStreamException(e);
		}
	}

	public boolean isStartElement() {
		return reader.isStartElement();
	}

	public boolean isEndElement() {
		return reader.isEndElement();
	}

	public boolean isCharacters() {
		return reader.isCharacters();
	}

	public boolean isWhiteSpace() {
		return reader.isWhiteSpace();
	}

	/** The element's local name, or null when the reader is not on a start or end element. */
	public String getLocalName() {
		return reader.isStartElement() || reader.isEndElement() ? reader.getLocalName() : null;
	}

	/** The element's namespace, or null when the reader is not on a start or end element. */
	public String getNamespaceURI() {
		return reader.isStartElement() || reader.isEndElement() ? reader.getNamespaceURI() : null;
	}

	/** The attribute's value on the current start element, or null when it is absent. */
	public String getAttributeValue(String namespaceURI, String localName) {
		return reader.isStartElement() ? reader.getAttributeValue(namespaceURI, localName) : null;
	}

	/**
	 * The text of the current text-only element; the reader is left on its end element.
	 */
	public String getElementText() throws XMLStreamException {
		try {
			return reader.getElementText();
		} catch (javax.xml.stream.XMLStreamException e) {
			throw new XMLStreamException(e);
		}
	}

	public String getText() {
		return reader.getText();
	}

	/** The element's prefix, or null when the reader is not on a start or end element. */
	public String getPrefix() {
		return reader.isStartElement() || reader.isEndElement() ? reader.getPrefix() : null;
	}

	/** The number of attributes on the current start element, 0 elsewhere. */
	public int getAttributeCount() {
		return reader.isStartElement() ? reader.getAttributeCount() : 0;
	}

	public String getAttributePrefix(int index) {
		return reader.getAttributePrefix(index);
	}

	public String getAttributeLocalName(int index) {
		return reader.getAttributeLocalName(index);
	}

	public String getAttributeValue(int index) {
		return reader.getAttributeValue(index);
	}
}
