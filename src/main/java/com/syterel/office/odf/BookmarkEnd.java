/*
 * Represents a text:bookmark-end element that carries a name and an ordered list of inline
 * children. It is built empty and filled by the add methods, or read from a stream reader placed
 * on its start tag. Parent links on the children are assigned by getContentElements, not by the
 * add methods. clone copies every child through copyParagraphContent, and toString writes the
 * element with the name escaped.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.Field;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class BookmarkEnd implements IParagraphContent {
	private IContentElement parent;
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	private String name;

	public BookmarkEnd() {

	}

	/**
	 * Attributes come from the current event, so the reader must be on the bookmark-end start tag.
	 * Paragraph.readContent, given "bookmark-end" and the text namespace, supplies the list that
	 * replaces the empty default.
	 */
	BookmarkEnd(InternalXMLStreamReader reader) throws XMLStreamException {
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");

		content = Paragraph.readContent(reader, "bookmark-end", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
	}

	public void addSpace() {
		addSpace(1);
	}

	/**
	 * Zero or negative counts are dropped; addSpace(2) appends one Space of 2.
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
	 * The list is built depth-first: a child appears just before everything returned by its own
	 * getContentElements. Each direct child is given this element as parent as a side effect, so
	 * calling this method also refreshes those links.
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
	 * Children are copied, not shared. The parent field is not carried over and starts null in the
	 * copy.
	 */
	public BookmarkEnd clone() {
		BookmarkEnd clone = new BookmarkEnd();
		
		for (int i = 0; i < content.size(); i++) {
			clone.content.add(content.get(i).copyParagraphContent());
		}
		
		clone.name = name;
		return clone;
	}

	/**
	 * The name attribute appears only when non-null. Children follow in list order, and open and
	 * close tags are always both written.
	 */
	public String toString() {
		String str = "";

		if (name != null) {
			str += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		str = "<text:bookmark-end" + str + ">";

		for (int i = 0; i < content.size(); i++) {
			str += content.get(i).toString();
		}

		str += "</text:bookmark-end>";

		return str;
	}

	/**
	 * Returns the backing list itself, not a copy.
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
