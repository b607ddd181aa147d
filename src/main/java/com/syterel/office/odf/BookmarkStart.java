/*
 * Represents a text:bookmark-start element with a name and an ordered list of inline children.
 * Callers fill it through the add methods or read it from a stream reader placed on its start tag.
 * getContentElements flattens the children into one list and assigns this element as the parent of
 * each direct child. clone makes a deep copy of the children without the parent, and toString
 * writes the element back.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.Field;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class BookmarkStart implements IParagraphContent {
	private IContentElement parent;
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	private String name;

	public BookmarkStart() {

	}

	/**
	 * Because the name is read before anything else, the reader must be positioned on the
	 * bookmark-start start tag. Paragraph.readContent, called with "bookmark-start" and the text
	 * namespace, then supplies the children.
	 */
	BookmarkStart(InternalXMLStreamReader reader) throws XMLStreamException {
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");

		content = Paragraph.readContent(reader, "bookmark-start", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
	}

	public void addSpace() {
		addSpace(1);
	}

	/**
	 * A count of zero or less appends nothing; addSpace(4) appends a single Space of 4.
	 */
	public void addSpace(int spaceCount) {
		if (spaceCount > 0) {
			Space space = new Space(spaceCount);
			content.add(space);
		}
	}

	public void addTab() {
		Tab tab = new Tab();
		content.add(tab);
	}

	public void addLineBreak() {
		LineBreak lb = new LineBreak();
		content.add(lb);
	}

	public void add(String text) {
		Text text1 = new Text(text);
		content.add(text1);
	}

	public void add(Text text) {
		content.add(text);
	}

	public void add(Annotation annotation) {
		content.add(annotation);
	}

	public void add(AttributedText attributedText) {
		content.add(attributedText);
	}
	
	public void add(Hyperlink hyperlink) {
		content.add(hyperlink);
	}
	
	public void add(Field field) {
		content.add(field);
	}
	
	public void add(Bookmark bookmark) {
		content.add(bookmark);
	}
	
	public void add(BookmarkStart bookmarkStart) {
		content.add(bookmarkStart);
	}
	
	public void add(BookmarkEnd bookmarkEnd) {
		content.add(bookmarkEnd);
	}
	
	public void add(Change change) {
		content.add(change);
	}
	
	public void add(ChangeEnd changeEnd) {
		content.add(changeEnd);
	}
	
	public void add(ChangeStart changeStart) {
		content.add(changeStart);
	}
	
	public void add(Shape shape) {
		content.add(shape);
	}
	
	public void add(Note note) {
		content.add(note);
	}
	
	public void add(Ruby ruby) {
		content.add(ruby);
	}
	
	public void add(PointReference pointReference) {
		content.add(pointReference);
	}
	
	public void add(RangeReference rangeReference) {
		content.add(rangeReference);
	}
	
	public void add(IParagraphContent paragraphContent) {
		content.add(paragraphContent);
	}
	
	/**
	 * Each child is listed, then its whole subtree, giving pre-order. A bookmark-start holding a
	 * span with Text gives [span, Text]. Setting parents here is the only step that links the
	 * direct children back to this element.
	 */
	public List<IContentElement> getContentElements() {
		List<IContentElement> list = new ArrayList<IContentElement>();
		
		for (IParagraphContent paragraphContent : content) {
			paragraphContent.setParent(this);
			list.add(paragraphContent);
			list.addAll(paragraphContent.getContentElements());
		}
		
		return list;
	}
	
	public IContentElement getParent() {
		return parent;
	}
	
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}
	
	/**
	 * Each child is recreated with copyParagraphContent, so edits to the clone's children do not
	 * reach the original. The clone's parent is null.
	 */
	public BookmarkStart clone() {
		BookmarkStart clone = new BookmarkStart();
		
		for (int i = 0; i < content.size(); i++) {
			clone.content.add(content.get(i).copyParagraphContent());
		}
		
		clone.name = name;
		return clone;
	}

	/**
	 * The name is escaped with Util.encodeEscapeCharacters and left out when null. An element with
	 * no children is still written as an open tag followed by a close tag.
	 */
	public String toString() {
		String str = "";

		if (name != null) {
			str += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		str = "<text:bookmark-start" + str + ">";

		for (int i = 0; i < content.size(); i++) {
			str += content.get(i).toString();
		}

		str += "</text:bookmark-start>";

		return str;
	}
	
	/**
	 * Returns the live list, so edits through it change this element's output.
	 */
	public List<IParagraphContent> getContent() {
		return content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
