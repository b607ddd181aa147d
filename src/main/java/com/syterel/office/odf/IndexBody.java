/*
 * Holds the generated entries of an index as two lists of paragraphs and headings: the items found
 * inside text:index-title and the items after it, with the title's name and style kept apart. The
 * stream constructor fills both lists by walking the events until text:index-body closes, and
 * hands each text:p and text:h to its own constructor. getContentElements, clone and toString all
 * handle the title list before the entry list, so traversal and output keep the title first.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * The generated part of an index (text:index-body): an optional text:index-title section holding
 * the title paragraphs, followed by the entry paragraphs.
 */
public class IndexBody implements IContentElement
{
	/**
	 * Both title attributes stay null when the stream has no text:index-title. toString then
	 * leaves the title section out unless titleContent has items.
	 */
	private String titleName;
	private String titleStyleName;
	/**
	 * Holds only the p and h items met between the start and end of text:index-title. The content
	 * list takes every item outside it.
	 */
	private List<ITextContent> titleContent = new ArrayList<ITextContent>();
	private List<ITextContent> content = new ArrayList<ITextContent>();
	private IContentElement parent;

	public IndexBody()
	{
		
	}
	
	IndexBody(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		readFrom(xmlReader);
	}
	
	/**
	 * Expects the reader on the text:index-body start element and leaves it on the matching end
	 * element. Paragraphs and headings inside text:index-title go to the title, the others to the
	 * entries.
	 */
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// Decides which list the next paragraph or heading goes to. It turns on at the title start
		// tag and off at the title end tag.
		boolean inTitle = false;
		
		while (true)
		{
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-title") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// A second text:index-title would overwrite these two values and add its items to
				// the same title list.
				titleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
				titleStyleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
				inTitle = true;
			}
			else if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-title") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				inTitle = false;
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("p") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph paragraph = new Paragraph(xmlReader);
				
				if (inTitle)
				{
					titleContent.add(paragraph);
				}
				else
				{
					content.add(paragraph);
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("h") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// The Heading constructor leaves the reader on the closing text:h, so the next()
				// at the bottom of the loop moves past it.
				Heading heading = new Heading(xmlReader);
				
				if (inTitle)
				{
					titleContent.add(heading);
				}
				else
				{
					content.add(heading);
				}
			}
			
			// This test is a separate if rather than another else branch, so it also runs on
			// whatever event an item's constructor left the reader on.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-body") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	/**
	 * Flattens the title and then the entries depth first, each item followed by its own
	 * descendants. Every direct item gets this body as parent on the way.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		
		// Example: with one title paragraph P holding a span S, and one entry heading H, the
		// result is P, S, H. P and H get this body as their parent here, and S gets its parent
		// from P's own call.
		for (ITextContent item : titleContent)
		{
			item.setParent(this);
			contentElements.add(item);
			contentElements.addAll(item.getContentElements());
		}
		
		for (ITextContent item : content)
		{
			item.setParent(this);
			contentElements.add(item);
			contentElements.addAll(item.getContentElements());
		}
		
		return contentElements;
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
	
	@Override
	public IndexBody clone()
	{
		// The parent is not copied.
		IndexBody copy = new IndexBody();
		
		copy.titleName = titleName;
		copy.titleStyleName = titleStyleName;
		
		for (ITextContent item : titleContent)
		{
			// item.clone() is typed ITextContent, so each copy goes into the list without a cast,
			// and the copy's lists share no items with this body.
			copy.titleContent.add(item.clone());
		}
		
		for (ITextContent item : content)
		{
			copy.content.add(item.clone());
		}

		return copy;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// No attributes are written on text:index-body itself.
		builder.append("<text:index-body>"); 
		
		// The title section is written only when it has a name, a style or content.
		if (titleName != null || titleStyleName != null || titleContent.size() > 0)
		{
			builder.append("<text:index-title");
			
			// style-name is written before name, the reverse of the read order. Attribute order
			// carries no meaning in XML.
			if (titleStyleName != null)
			{
				builder.append(" text:style-name=\"");
				builder.append(Util.encodeEscapeCharacters(titleStyleName));
				builder.append("\"");
			}
			
			if (titleName != null)
			{
				builder.append(" text:name=\"");
				builder.append(Util.encodeEscapeCharacters(titleName));
				builder.append("\"");
			}
			
			builder.append(">");
			
			for (int i = 0; i < titleContent.size(); i++)
			{
				builder.append(titleContent.get(i).toString());
			}
			
			builder.append("</text:index-title>");
		}
		
		// Entry items follow the closing title tag, so reading the output back puts them in the
		// entry list again.
		for (int i = 0; i < content.size(); i++)
		{
			builder.append(content.get(i).toString());
		}
		
		builder.append("</text:index-body>");
		
		return builder.toString();
	}
}
