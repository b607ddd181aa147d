/*
 * Models a text:list-item as an optional start value plus an ordered mix of paragraphs, headings
 * and nested lists. The package-private parsing constructor reads from the shared reader and
 * builds each child with its own constructor. Nested lists recurse back through List, which parses
 * its own items, so any nesting depth is handled by the mutual calls. getContentElements flattens
 * the content depth-first and sets parent links, and toString writes the content back in stored
 * order.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * Represents a list item.
 *
 */
public class ListItem implements IContentElement {

	private java.util.List<ITextContent> content;
	/**
	 * -1 means no start-value attribute; a value of 3, for example, is written back as
	 * text:start-value="3", and negative values are omitted.
	 */
	private int startValue = -1;

	private IContentElement parent;

	/**
	 * Initializes a new instance of ListItem class.
	 */
	public ListItem() {
		content = new ArrayList<ITextContent>();
	}

	/**
	 * The reader must be on the list-item start tag so the start-value attribute can be read; it
	 * returns positioned on the matching end tag.
	 */
	ListItem(InternalXMLStreamReader parser) throws XMLStreamException {
		content = new ArrayList<ITextContent>();
		readElement(parser);
	}

	/**
	 * Adds a paragraph to the list item.
	 *
	 * @param element a paragraph to add
	 */
	public void add(Paragraph element) {
		content.add(element);
	}

	/**
	 * Adds a heading to the list item.
	 *
	 * @param element a heading to add
	 */
	public void add(Heading element) {
		content.add(element);
	}

	/**
	 * Adds a nested list to the list item.
	 *
	 * @param element a nested list to add
	 */
	public void add(List element) {
		content.add(element);
	}

	private void readElement(InternalXMLStreamReader parser) throws XMLStreamException {
		String strStartValue = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "start-value");

		// An absent or empty start-value keeps -1.
		if (strStartValue != null && strStartValue.length() > 0) {
			startValue = Util.parseInteger(strStartValue);
		}

		// A nested List consumes its whole subtree through the shared reader, so the end tags of
		// its inner list-items never reach the break check here, and only this item's own end tag
		// ends the loop. Elements other than p, h and list are passed over by next().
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

			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("list-item") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			parser.get().next();
		}
	}

	/**
	 * The result lists each content element followed by its descendants. A paragraph followed by a
	 * nested list yields the paragraph, its elements, the list, and then the list's items and
	 * their content. Each direct child gets this item as its parent.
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
	 * Content is cloned element by element and the start value is copied, but the parent link is
	 * left null.
	 */
	public ListItem clone() {
		ListItem copy = new ListItem();

		for (ITextContent element : this.content) {
			copy.content.add(element.clone());
		}

		copy.startValue = this.startValue;

		return copy;
	}

	public String toString() {
		String tempXml = "";

		if (startValue >= 0) {
			tempXml += " text:start-value=\"" + startValue + "\"";
		}

		tempXml = "<text:list-item" + tempXml + ">";

		for (int i = 0; i < content.size(); i++) {
			tempXml += content.get(i).toString();
		}

		tempXml += "</text:list-item>";

		return tempXml;
	}

	/**
	 * Returns all content that belongs to the list item.
	 */
	public java.util.List<ITextContent> getContent() {
		return content;
	}

	/**
	 * Returns the value of the StartValue attribute.
	 */
	public int getStartValue() {
		return startValue;
	}

	public void setStartValue(int value) {
		this.startValue = value;
	}

}
