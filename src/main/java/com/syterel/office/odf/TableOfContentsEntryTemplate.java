/*
 * Holds one text:table-of-content-entry-template: a style name, an outline level and an ordered
 * list of entry parts (chapter, page number, text, span, tab stop, hyperlink start and hyperlink
 * end). readFrom is reached only through the package-private reader constructor. It collects those
 * parts in document order by passing each child start tag to that part class's reader constructor.
 * toString writes the parts back inside the element in the same list order. Both constructors
 * create the list, and getContent returns it live, so callers edit a template by changing that
 * list; clone copies every part through the part's own clone.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class TableOfContentsEntryTemplate
{
	private String styleName;
	/**
	 * -1 marks an absent text:outline-level; toString writes the attribute only for values of 0 or
	 * more.
	 */
	private int outlineLevel;
	private List<ITableOfContentsEntryTemplateContent> content;

	public TableOfContentsEntryTemplate()
	{
		this.content = new ArrayList<ITableOfContentsEntryTemplateContent>();
		this.outlineLevel = -1;
	}
	
	/**
	 * Expects the reader on the entry template's start tag and leaves it on the matching end tag.
	 */
	TableOfContentsEntryTemplate(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		this.content = new ArrayList<ITableOfContentsEntryTemplateContent>();
		this.outlineLevel = -1;
		
		readFrom(xmlReader);
	}
	
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		styleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		
		String outlineLevelString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "outline-level");
		
		// Stays at -1 if the attribute is missing or empty. Otherwise Util.parseInteger reads the
		// text, so "2" becomes 2 and is later written back as text:outline-level="2".
		if (outlineLevelString != null && outlineLevelString.length() > 0)
		{
			outlineLevel = Util.parseInteger(outlineLevelString);
		}
		
		while (true)
		{
			// Each recognised child becomes one list item, appended in the order met, so the
			// output sequence matches the input. Any other element or event is passed over by
			// next().
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-chapter") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				ChapterIndexEntry records = new ChapterIndexEntry(xmlReader);
				content.add(records);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-page-number") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				PageNumberIndexEntry records = new PageNumberIndexEntry(xmlReader);
				content.add(records);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-text") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TextIndexEntry records = new TextIndexEntry(xmlReader);
				content.add(records);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-span") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				SpanIndexEntry records = new SpanIndexEntry(xmlReader);
				content.add(records);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-tab-stop") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TabStopIndexEntry records = new TabStopIndexEntry(xmlReader);
				content.add(records);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-link-start") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				HyperlinkStartIndexEntry records = new HyperlinkStartIndexEntry(xmlReader);
				content.add(records);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-link-end") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				HyperlinkEndIndexEntry records = new HyperlinkEndIndexEntry(xmlReader);
				content.add(records);
			}
			
			// Tested after the child branches so the loop stops on this element's own end tag
			// instead of reading past it.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("table-of-content-entry-template") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public TableOfContentsEntryTemplate clone()
	{
		TableOfContentsEntryTemplate copy = new TableOfContentsEntryTemplate();
		
		// Each part is cloned, so changing the copy's list or its items leaves this template
		// untouched.
		for (ITableOfContentsEntryTemplateContent item : content)
		{
			copy.content.add(item.clone());
		}
		
		copy.outlineLevel = outlineLevel;
		copy.styleName = styleName;
		
		return copy;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:table-of-content-entry-template");
		
		if (styleName != null)
		{
			builder.append(" text:style-name=\"");
			builder.append(Util.encodeEscapeCharacters(styleName));
			builder.append("\"");
		}
		
		// Uses >= 0 so that a level of 0 set through setOutlineLevel is still written; only the -1
		// default is omitted.
		if (outlineLevel >= 0)
		{
			builder.append(" text:outline-level=\"");
			builder.append(outlineLevel);
			builder.append("\"");
		}
		
		builder.append(">");
		
		for (int i = 0; i < content.size(); i++)
		{
			builder.append(content.get(i).toString());
		}
		
		builder.append("</text:table-of-content-entry-template>");
		
		return builder.toString();
	}

	public String getStyle()
	{
		return styleName;
	}

	public void setStyle(String style)
	{
		this.styleName = style;
	}

	public int getOutlineLevel()
	{
		return outlineLevel;
	}

	public void setOutlineLevel(int outlineLevel)
	{
		this.outlineLevel = outlineLevel;
	}

	/**
	 * Returns the backing list itself, so additions and removals change what toString and clone
	 * produce.
	 */
	public List<ITableOfContentsEntryTemplateContent> getContent()
	{
		return content;
	}
}
