package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * One heading (text:h) of an OpenDocument text body: an ordered list of inline items, like a
 * paragraph, plus its outline level and the paragraph attributes.
 */
public class Heading implements ITextContent, IHeaderFooterContent {

	/**
	 * Set only through setParent. The constructors, add and clone leave it null.
	 */
	private IContentElement parent;
	
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	
	/**
	 * -1 means no text:outline-level attribute; toString leaves it out while it is negative.
	 */
	private int outlineLevel = -1;
	private String style;
	private String conditionalStyle;
	private String classNames;
	private String id;
	
	public Heading() {

	}

	/**
	 * Builds a heading from a reader positioned on the opening text:h element. On return the
	 * reader sits on the matching closing tag.
	 */
	public Heading(InternalXMLStreamReader reader) throws XMLStreamException {
		// The attributes must be read before readContent moves past the start element.
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		conditionalStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "cond-style-name");
		classNames = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "class-names");
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "id");
		
		String outlineLevelString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "outline-level");
		
		// An absent or empty attribute keeps -1.
		if (outlineLevelString != null && outlineLevelString.length() > 0) {
			outlineLevel = Util.parseInteger(outlineLevelString);
		}
		
		content = Paragraph.readContent(reader, "h", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
	}
	
	/**
	 * Wraps the string in a new Text item without merging it with a neighbouring Text.
	 */
	public void add(String text) {
		Text text1 = new Text(text);
		content.add(text1);
	}
	
	@Override
	public List<IContentElement> getContentElements() { 
		List<IContentElement> list = new ArrayList<IContentElement>();
		
		// Each item comes first, followed by everything its own getContentElements returns. The
		// heading itself is not included.
		for (IParagraphContent item : content) {
			item.setParent(this);
			list.add(item);
			list.addAll(item.getContentElements());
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
	
	@Override
	public Heading clone() {
		// Content items are cloned; the parent is not copied.
		Heading heading = new Heading();
		heading.outlineLevel = outlineLevel;
		heading.classNames = classNames;
		heading.conditionalStyle = conditionalStyle;
		heading.style = style;
		heading.id = id;
		
		for (IParagraphContent item : content) {
			heading.content.add(item.copyParagraphContent());
		}
		
		return heading;
	}
	
	@Override
	public String toString() {
		// Attributes are written in a fixed order and left out when unset. Each string value goes
		// through Util.encodeEscapeCharacters.
		String attributes = "";
		
		if (outlineLevel >= 0) {
			attributes += " text:outline-level=\"" + outlineLevel + "\"";
		}
		
		if (style != null) {
			attributes += " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if (conditionalStyle != null) {
			attributes += " text:cond-style-name=\"" + Util.encodeEscapeCharacters(conditionalStyle) + "\"";
		}
		
		if (classNames != null) {
			attributes += " text:class-names=\"" + Util.encodeEscapeCharacters(classNames) + "\"";
		}
		
		if (id != null) {
			attributes += " text:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		String result = "<text:h" + attributes + ">";

		for (int i = 0; i < content.size(); i++) {
			result += content.get(i).toString();
		}
		
		result += "</text:h>";
		
		return result;
	}

	/**
	 * Returns the live list, not a copy.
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
}
