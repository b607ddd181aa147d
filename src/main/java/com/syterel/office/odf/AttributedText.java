/*
 * Models a styled text run as an ordered list of inline children, plus an optional style name and
 * class names, and writes it back out as a text:span element. An instance is either built empty
 * and filled through the add methods, or read from a stream reader sitting on the span's start
 * tag. getContentElements walks the child tree and sets each direct child's parent on the way, so
 * parent links are only current after that call. clone copies the children deeply but leaves the
 * copy's parent unset.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.Field;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class AttributedText implements IParagraphContent {
	private IContentElement parent;
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	private String style;
	private String classNames;

	public AttributedText() {

	}

	/**
	 * Both attributes are read from the current event, so the reader must be on the span start
	 * tag. The list that Paragraph.readContent returns for "span" in the text namespace then
	 * replaces the empty initial list.
	 */
	AttributedText(InternalXMLStreamReader reader) throws XMLStreamException {
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		classNames = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "class-names");

		content = Paragraph.readContent(reader, "span", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
	}

	public void addSpace() {
		addSpace(1);
	}

	/**
	 * Counts of zero or less are ignored, so addSpace(0) leaves the content unchanged, while
	 * addSpace(3) appends a single Space of 3.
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
	 * Flattens the subtree in pre-order, listing each child before its own descendants. For
	 * example, a span holding Text "a" and an inner span holding Text "b" yields [Text a, inner
	 * span, Text b]. Deeper levels come from each child's own getContentElements.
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
	
	public AttributedText clone() {
		AttributedText clone = new AttributedText();
		clone.classNames = classNames;

		for (int i = 0; i < content.size(); i++) {
			clone.content.add(content.get(i).copyParagraphContent());
		}

		clone.style = style;
		return clone;
	}

	/**
	 * Each attribute is left out when null and otherwise escaped with Util.encodeEscapeCharacters.
	 * Children are written in list order, and an empty span still gets separate open and close
	 * tags.
	 */
	public String toString() {
		String str = "";

		if (style != null) {
			str += " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		if (classNames != null) {
			str += " text:class-names=\"" + Util.encodeEscapeCharacters(classNames) + "\"";
		}
		str = "<text:span" + str + ">";

		for (int i = 0; i < content.size(); i++) {
			str += content.get(i).toString();
		}

		str += "</text:span>";

		return str;
	}

	/**
	 * Returns the live list, so changes made through it alter this span directly and show up in
	 * toString and clone.
	 */
	public List<IParagraphContent> getContent() {
		return content;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getClassNames() {
		return classNames;
	}

	public void setClassNames(String classNames) {
		this.classNames = classNames;
	}
}
