/*
 * Represents a ruby annotation inside paragraph text: a base run of paragraph content plus an
 * optional ruby text. Content is built either with the add overloads or by reading an XML stream.
 * When reading, the ruby-base children are parsed by Paragraph.readContent and the ruby-text child
 * by RubyText. toString writes the base and then the ruby text inside a text:ruby element, copy
 * duplicates both parts, and getContentElements flattens the base content while setting each
 * item's parent to this ruby.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.Field;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class Ruby implements IParagraphContent 
{
	private String style;
	private RubyText rubyText;
	/**
	 * Holds the base content. Reading assigns to this field the list returned for the ruby-base
	 * element.
	 */
	private java.util.List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	private IContentElement parent;

	/**
	 * Lets a ruby be copied wherever it is held as generic paragraph content; it returns the same
	 * deep copy as copy.
	 */
	@Override
	public IParagraphContent copyParagraphContent()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Ruby()
	{
		
	}
	
	Ruby(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readRuby(reader);
	}

	public void addSpace()
	{
		addSpace(1);
	}

	/**
	 * A count of zero or less adds nothing. Otherwise one Space element covering spaceCount is
	 * appended, so addSpace(3) adds one element, not three.
	 */
	public void addSpace(int spaceCount)
	{
		if (spaceCount > 0)
		{
			Space space = new Space(spaceCount);
			content.add(space);
		}
	}

	public void addTab()
	{
		Tab tab = new Tab();
		content.add(tab);
	}

	public void addLineBreak()
	{
		LineBreak lb = new LineBreak();
		content.add(lb);
	}

	public void add(String text)
	{
		Text newText = new Text(text);
		content.add(newText);
	}

	public void add(Text text)
	{
		content.add(text);
	}

	public void add(Annotation annotation)
	{
		content.add(annotation);
	}

	public void add(AttributedText text)
	{
		content.add(text);
	}

	public void add(Hyperlink hyperlink)
	{
		content.add(hyperlink);
	}

	public void add(Field field)
	{
		content.add(field);
	}

	public void add(Bookmark bookmark)
	{
		content.add(bookmark);
	}

	public void add(BookmarkStart bookmarkStart)
	{
		content.add(bookmarkStart);
	}

	public void add(BookmarkEnd bookmarkEnd)
	{
		content.add(bookmarkEnd);
	}

	public void add(Change change)
	{
		content.add(change);
	}

	public void add(ChangeEnd changeEnd)
	{
		content.add(changeEnd);
	}

	public void add(ChangeStart changeStart)
	{
		content.add(changeStart);
	}

	public void add(Shape shape)
	{
		content.add(shape);
	}

	public void add(Note note)
	{
		content.add(note);
	}

	public void add(Ruby ruby)
	{
		content.add(ruby);
	}

	public void add(PointReference pointReference)
	{
		content.add(pointReference);
	}

	public void add(RangeReference rangeReference)
	{
		content.add(rangeReference);
	}

	/**
	 * Catch-all overload. This and the typed overloads above all append to the same list, in call
	 * order.
	 */
	public void add(IParagraphContent value)
	{
		content.add(value);
	}
	
	/**
	 * Expects the reader on the text:ruby start tag. It reads the style there, then scans to the
	 * matching end tag, taking the ruby-text and ruby-base children as they appear.
	 */
	private void readRuby(InternalXMLStreamReader reader) throws XMLStreamException 
	{		
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");

		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruby-text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				rubyText = new RubyText(reader);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruby-base") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Assigns the list that Paragraph.readContent returns for the ruby-base element,
				// replacing any content already present.
				content = (Paragraph.readContent(reader, "ruby-base", "urn:oasis:names:tc:opendocument:xmlns:text:1.0"));
			}

			// Only the ruby end tag ends the loop; the children's end tags are stepped over.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruby") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
		    {
				break;
		    }
			
			reader.get().next();
		}
	}
	
	/**
	 * Builds a pre-order list of each content item followed by its descendants, and sets this ruby
	 * as each item's parent along the way.
	 */
	@Override
	public java.util.List<IContentElement> getContentElements() 
	{
		java.util.List<IContentElement> result = new ArrayList<IContentElement>();
            
		for(int i = 0; i < content.size(); i++)
		{
			content.get(i).setParent(this);
			result.add(content.get(i));
			            
			java.util.List<IContentElement> children = content.get(i).getContentElements();
			result.addAll(children);
		}
            
		return result;
	}
	
	@Override
	public IContentElement getParent() 
	{
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) 
	{
		this.parent = parent;
	}

	/**
	 * Deep copy: each content item goes through copyParagraphContent and the ruby text through its
	 * clone. The parent is not carried over.
	 */
	@Override
	public Ruby copy()
	{
		Ruby ruby = new Ruby();
		ruby.style = style;
		
		if (rubyText != null)
		{
			ruby.rubyText = rubyText.clone();
		}
		
		for (IParagraphContent item : content)
		{
			ruby.content.add(item.copyParagraphContent());
		}

		return ruby;
	}

	@Override
	public String toString()
	{
		String xmlString = "<text:ruby" + ((style != null) ? " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"" : "") + ">";

		// Empty content writes no ruby-base element, and a null rubyText writes no ruby-text, so
		// an empty Ruby serializes as just the opening and closing text:ruby tags.
		if (content.size() > 0)
		{
			xmlString += "<text:ruby-base>";

			for (int i = 0; i < content.size(); i++)
			{
				xmlString += content.get(i).toString();
			}

			xmlString += "</text:ruby-base>";
		}

		if (rubyText != null)
		{
			xmlString += rubyText.toString();
		}
		
		xmlString += "</text:ruby>";

		return xmlString;
	}

	/**
	 * Returns the live list, so items added through it show up in toString and copy.
	 */
	public java.util.List<IParagraphContent> getContent()
	{
		return content;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String value)
	{
		style = value;
	}

	public RubyText getRubyText()
	{
		return rubyText;
	}

	public void setRubyText(RubyText value)
	{
		rubyText = value;
	}
}
