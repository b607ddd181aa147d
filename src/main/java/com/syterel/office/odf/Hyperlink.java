package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * A text:a hyperlink holding child paragraph content in document order.
 */
public class Hyperlink implements IParagraphContent {
	private IContentElement parent;
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	private String href;
	private String targetFrame;
	private String name;
	private String title;
	private String style;
	private String visitedStyle;

	public Hyperlink() {

	}

	public Hyperlink(String href, String text) {
		this.href = href;
		add(text);
	}

	public void add(String text) {
		Text text1 = new Text(text);
		content.add(text1);
	}

	/**
	 * Attributes are read while the reader still sits on the text:a start tag, before readContent
	 * moves it on. Each attribute is null when absent.
	 */
	Hyperlink(InternalXMLStreamReader reader) throws XMLStreamException {
		href = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");
		targetFrame = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "target-frame-name");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "name");
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "title");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		visitedStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "visited-style-name");

		content = Paragraph.readContent(reader, "a", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
	}

	/**
	 * Flattens the subtree depth first, with each child followed by its own descendants, and sets
	 * each direct child's parent to this hyperlink.
	 */
	@Override
	public List<IContentElement> getContentElements() {
		List<IContentElement> list = new ArrayList<IContentElement>();
		
		for (IParagraphContent paragraphContent : content) {
			paragraphContent.setParent(this);
			list.add(paragraphContent);
			list.addAll(paragraphContent.getContentElements());
		}
		
		return list;
	}
	
	@Override
	public IContentElement getParent() {
		return parent;
	}
	
	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}
	
	/**
	 * Children are cloned one by one. The clone's parent stays null until it is placed somewhere.
	 */
	@Override
	public Hyperlink clone() {
		Hyperlink clone = new Hyperlink();
		clone.href = href;
		clone.targetFrame = targetFrame;
		clone.name = name;
		clone.title = title;
		clone.style = style;
		clone.visitedStyle = visitedStyle;

		for (int i = 0; i < content.size(); i++) {
			clone.content.add(content.get(i).copyParagraphContent());
		}

		return clone;
	}

	/**
	 * xlink:type is always "simple", the only type the format allows on text:a. Attributes that
	 * are null are left out.
	 */
	@Override
	public String toString() {
		String str = " xlink:type=\"simple\"";

		if (href != null) {
			str += " xlink:href=\"" + Util.encodeEscapeCharacters(href) + "\"";
		}
		if (targetFrame != null) {
			str += " office:target-frame-name=\"" + Util.encodeEscapeCharacters(targetFrame) + "\"";
		}
		if (name != null) {
			str += " office:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		if (title != null) {
			str += " office:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}
		if (style != null) {
			str += " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		if (visitedStyle != null) {
			str += " text:visited-style-name=\"" + Util.encodeEscapeCharacters(visitedStyle) + "\"";
		}
		str = "<text:a" + str + ">";

		for (int i = 0; i < content.size(); i++) {
			str += content.get(i).toString();
		}

		str += "</text:a>";

		return str;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getHref() {
		return href;
	}
}
