package com.syterel.office.odf;

import com.syterel.xml.stream.XMLStreamException;
import com.syterel.xml.stream.XMLStreamReader;

import java.io.InputStream;

/**
 * The pull reader the parts of a package are parsed with. It carries the document being read, so
 * that elements which refer to other parts of the package (images, embedded objects) can reach
 * its files.
 */
public class InternalXMLStreamReader {
	private final XMLStreamReader reader;
	private final Document mainDocument;

	public InternalXMLStreamReader(InputStream stream) throws XMLStreamException {
		this(stream, null);
	}

	public InternalXMLStreamReader(InputStream stream, Document mainDocument) throws XMLStreamException {
		this.reader = new XMLStreamReader(stream);
		this.mainDocument = mainDocument;
	}

	public XMLStreamReader get() {
		return reader;
	}

	public Document getMainDocument() {
		return mainDocument;
	}
}
