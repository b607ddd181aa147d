/*
 * Represents a text:bookmark element with a name and an ordered list of inline children. The
 * children are either added one by one through the add methods or read from a stream.
 * getContentElements flattens the child tree and makes this bookmark the parent of its direct
 * children. clone deep-copies the children through copyParagraphContent, and toString writes the
 * element back with the name escaped.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.Field;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Bookmark implements IParagraphContent {
	private IContentElement parent;
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	private String name;

	public Bookmark() {

	}

	/**
	 * The name is read from the current event, so the reader must sit on the bookmark start tag.
	 * The list that Paragraph.readContent returns for "bookmark" then replaces the initial empty
	 * list.
	 */
	Bookmark(InternalXMLStreamReader reader) throws XMLStreamException {
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");

		content = Paragraph.readContent(reader, "bookmark", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
	}

	public void addSpace() {
		addSpace(1);
	}

	/**
	 * A non-positive count adds nothing; any positive count becomes one Space holding that count,
	 * not several Space objects.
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
	 * Returns the descendants in pre-order, each child ahead of its own subtree. For example,
	 * [Text, Hyperlink, the Hyperlink's Text]. Only the direct children get their parent set here;
	 * deeper links depend on each child's own getContentElements.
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
	 * The clone's parent stays null until it is placed in a container whose getContentElements
	 * sets it.
	 */
	public Bookmark clone() {
		Bookmark clone = new Bookmark();
		
		for (int i = 0; i < content.size(); i++) {
			clone.content.add(content.get(i).copyParagraphContent());
		}
		
		clone.name = name;
		return clone;
	}

	/**
	 * A null name omits the attribute. The element is always written with separate open and close
	 * tags, even when it has no children.
	 */
	public String toString() {
		String str = "";

		if (name != null) {
			str += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		str = "<text:bookmark" + str + ">";

		for (int i = 0; i < content.size(); i++) {
			str += content.get(i).toString();
		}

		str += "</text:bookmark>";

		return str;
	}
	
	/**
	 * The live list is returned, so edits through it change what toString writes.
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
