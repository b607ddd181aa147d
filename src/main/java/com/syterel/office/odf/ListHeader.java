package com.syterel.office.odf;

import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * Represents the header for a list.
 *
 */
public class ListHeader implements IContentElement {

	/**
	 * Holds paragraphs, headings and nested lists in document order.
	 */
	private java.util.List<ITextContent> content;

	private IContentElement parent;

	/**
	 * Initializes a new instance of ListHeader class.
	 */
	public ListHeader() {
		content = new ArrayList<ITextContent>();
	}

	/**
	 * Expects the parser on the text:list-header start tag and leaves it on its end tag.
	 */
	ListHeader(InternalXMLStreamReader parser) throws XMLStreamException {
		content = new ArrayList<ITextContent>();
		readElement(parser);
	}

	/**
	 * Adds a paragraph to the list header.
	 *
	 * @param element a paragraph to add
	 */
	public void add(Paragraph element) {
		content.add(element);
	}

	/**
	 * Adds a heading to the list header.
	 *
	 * @param element a heading to add
	 */
	public void add(Heading element) {
		content.add(element);
	}

	/**
	 * Adds a nested list to the list header.
	 *
	 * @param element a nested list to add
	 */
	public void add(List element) {
		content.add(element);
	}

	private void readElement(InternalXMLStreamReader parser) throws XMLStreamException {
		// Each child constructor consumes through its own end tag. Elements other than p, h and
		// list are passed over, but a p, h or list start tag inside them is still collected, since
		// the loop visits every event.
		while (true) {
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("p") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Paragraph element = new Paragraph(parser);
				content.add(element);
			} else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("h") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Heading element = new Heading(parser);
				content.add(element);
			} else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("list") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				List element = new List(parser);
				content.add(element);
			}

			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("list-header") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			parser.get().next();
		}
	}

	/**
	 * Flattens depth-first, setting this header as the parent of each direct child as a side
	 * effect.
	 */
	public java.util.List<IContentElement> getContentElements() {
		java.util.List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (ITextContent content : this.content) {
			content.setParent(this);
			contentElements.add(content);
			contentElements.addAll(content.getContentElements());
		}

		return contentElements;
	}

	public IContentElement getParent() {
		return parent;
	}

	public void setParent(IContentElement value) {
		parent = value;
	}

	/**
	 * Children are cloned, so the copy shares none of them; the parent link is not copied.
	 */
	public ListHeader clone() {
		ListHeader copy = new ListHeader();

		for (ITextContent element : this.content) {
			copy.content.add(element.clone());
		}

		return copy;
	}

	public String toString() {
		String tempXml = "<text:list-header>";

		for (int i = 0; i < content.size(); i++) {
			tempXml += content.get(i).toString();
		}

		tempXml += "</text:list-header>";

		return tempXml;
	}

	/**
	 * Returns all content that belongs to the list header.
	 */
	public java.util.List<ITextContent> getContent() {
		// Live list; adding to it changes what toString writes.
		return content;
	}

}
