/*
 * Models a text:list element as an optional header followed by ordered items, where each item may
 * hold paragraphs, headings and further lists. The parsing constructor reads attributes from the
 * current start tag. It then builds the header and items by passing the shared reader to their
 * constructors, and stops at this list's end tag. getContentElements flattens the tree depth-first
 * and sets parent links as it goes. clone copies the header, items and attributes but not the
 * parent, and toString writes the header before the items.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.IDrawText;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * Represents a list.
 *
 */
public class List implements ITextContent, IDrawText, IHeaderFooterContent {

	/**
	 * Null when the list has no header; if several list-header elements are read, only the last
	 * one is kept.
	 */
	private ListHeader header;
	private java.util.List<ListItem> items;
	private String elementId;
	private String continueList;
	private String style;
	/**
	 * False by default; toString writes it only when true.
	 */
	private boolean continueNumbering;

	/**
	 * Set through setParent, for example by a ListItem or ListHeader while it flattens its own
	 * content; clone leaves it null in the copy.
	 */
	private IContentElement parent;

	/**
	 * Initializes a new instance of List class.
	 */
	public List() {
		items = new ArrayList<ListItem>();
	}

	public List(InternalXMLStreamReader parser) throws XMLStreamException {
		items = new ArrayList<ListItem>();

		readElement(parser);
	}

	/**
	 * Adds a list item to the list.
	 *
	 * @param item a list item to add
	 */
	public void add(ListItem item) {
		items.add(item);
	}

	private void readElement(InternalXMLStreamReader parser) throws XMLStreamException {
		style = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		// The id is read with a null namespace, while toString writes it back as xml:id.
		elementId = parser.get().getAttributeValue(null, "id");
		continueList = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "continue-list");
		String strContinueNumbering = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "continue-numbering");

		if (strContinueNumbering != null && strContinueNumbering.length() > 0) {
			continueNumbering = Util.parseBoolean(strContinueNumbering);
		}

		// A list-item or list-header start hands the reader to that child's constructor, which
		// returns on the child's end tag. Nested text:list elements are consumed inside those
		// children, so the list end tag that triggers the break here belongs to this list and not
		// to a nested one.
		while (true) {
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("list-item") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				ListItem item = new ListItem(parser);
				items.add(item);
			} else if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("list-header") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				header = new ListHeader(parser);
			}

			if (parser.get().isEndElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("list") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			parser.get().next();
		}
	}

	/**
	 * Each item is followed by all its descendants, and the header and its content come after
	 * every item. That differs from toString, which puts the header first. As a side effect the
	 * items and header get this list as their parent.
	 */
	public java.util.List<IContentElement> getContentElements() {
		java.util.List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (ListItem item : items) {
			item.setParent(this);
			contentElements.add(item);
			contentElements.addAll(item.getContentElements());
		}

		if (header != null) {
			header.setParent(this);
			contentElements.add(header);
			contentElements.addAll(header.getContentElements());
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
	 * The parent link is not copied, so the copy starts detached until a container calls setParent
	 * on it.
	 */
	public List clone() {
		List copy = new List();
		copy.continueNumbering = this.continueNumbering;
		copy.elementId = this.elementId;
		copy.continueList = this.continueList;

		if (header != null) {
			copy.header = this.header.clone();
		}

		for (ListItem item : items) {
			copy.items.add(item.clone());
		}

		copy.style = this.style;

		return copy;
	}

	public String toString() {
		String tempXml = "";

		if (elementId != null) {
			tempXml += " xml:id=\"" + Util.encodeEscapeCharacters(elementId) + "\"";
		}

		if (continueList != null) {
			tempXml += " text:continue-list=\"" + Util.encodeEscapeCharacters(continueList) + "\"";
		}

		if (style != null) {
			tempXml += " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (continueNumbering == true) {
			tempXml += " text:continue-numbering=\"true\"";
		}

		// The header is written before the items regardless of the order in which they were read
		// or added.
		tempXml = "<text:list" + tempXml + ">";

		if (header != null) {
			tempXml += header.toString();
		}

		for (int i = 0; i < items.size(); i++) {
			tempXml += items.get(i).toString();
		}

		tempXml += "</text:list>";

		return tempXml;
	}

	/**
	 * Returns all list items.
	 */
	public java.util.List<ListItem> getItems() {
		return items;
	}

	/**
	 * Returns the list header.
	 */
	public ListHeader getHeader() {
		return header;
	}

	public void setHeader(ListHeader value) {
		this.header = value;
	}

	/**
	 * Returns the id value of the list.
	 */
	public String getID() {
		return elementId;
	}

	public void setID(String value) {
		this.elementId = value;
	}

	/**
	 * Returns the value of the continueList attribute.
	 */
	public String getContinueList() {
		return continueList;
	}

	public void setContinueList(String value) {
		this.continueList = value;
	}

	/**
	 * Returns the value of the style attribute.
	 */
	public String getStyle() {
		return style;
	}

	public void setStyle(String value) {
		this.style = value;
	}

	/**
	 * Returns the value of the continueNumbering attribute.
	 */
	public boolean isContinueNumbering() {
		return continueNumbering;
	}

	public void setContinueNumbering(boolean value) {
		this.continueNumbering = value;
	}

}
