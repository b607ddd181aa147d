/*
 * Models one ODF text:table-of-content element: it reads the element's text-namespace attributes
 * and its source and index-body children from a pull reader, keeps them as a mutable object tree,
 * and writes them back as an XML string through toString. The reader constructor must be called
 * with the reader on the element's start tag. readFrom then advances to the matching end tag,
 * handing each recognised child to that child class's reader constructor, which consumes the
 * child's subtree. getContentElements exposes the index body and everything under it as one flat
 * list, and clone gives a deep copy with no parent.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class TableOfContents implements ITextContent, IHeaderFooterContent
{
	private String name;
	private String styleName;
	/**
	 * Written out only when true; a missing or empty text:protected attribute leaves it false.
	 */
	private boolean isProtected;
	private String protectionKey;
	private TableOfContentsSource source;
	private IndexBody indexBody;
	/**
	 * Set from outside through setParent; it is not read from XML and clone does not carry it
	 * over.
	 */
	private IContentElement parent;

	public TableOfContents()
	{
		
	}
	
	/**
	 * Expects the reader on the text:table-of-content start tag and returns with it on the
	 * matching end tag.
	 */
	public TableOfContents(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		readFrom(xmlReader);
	}
	
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		styleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		protectionKey = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "protection-key");
		
		String protectedString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "protected");
		
		// An absent or empty attribute keeps the default false instead of passing empty text to
		// Util.parseBoolean.
		if (protectedString != null && protectedString.length() > 0)
		{
			isProtected = Util.parseBoolean(protectedString);
		}	
		
		while (true)
		{
			// Child constructors read up to their own end tag, so the loop resumes there and
			// next() moves past it. Unrecognised events are skipped, and a second source or
			// index-body replaces the first.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("table-of-content-source") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				source = new TableOfContentsSource(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-body") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				indexBody = new IndexBody(xmlReader);
			}
			
			// Checked after the child branches so that this element's own end tag stops the loop
			// before next() would move beyond it.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("table-of-content") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		
		if (indexBody != null)
		{
			// Each call re-points the index body's parent to this object as a side effect.
			indexBody.setParent(this);
			contentElements.add(indexBody);
			
			// The index body comes first, followed by whatever its own getContentElements returns,
			// in that order.
			contentElements.addAll(indexBody.getContentElements());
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
	public TableOfContents clone()
	{
		// parent is left null; the caller attaches the copy where it belongs.
		TableOfContents copy = new TableOfContents();
		
		copy.name = name;
		copy.styleName = styleName;
		copy.isProtected = isProtected;
		copy.protectionKey = protectionKey;
		
		if (source != null)
		{
			copy.source = source.clone();
		}
		
		if (indexBody != null)
		{
			copy.indexBody = indexBody.clone();
		}

		return copy;
	}
	
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Attributes follow a fixed order and null ones are omitted; string values pass through
		// Util.encodeEscapeCharacters before being quoted.
		builder.append("<text:table-of-content"); 
				
		if (name != null)
		{
			builder.append(" text:name=\"");
			builder.append(Util.encodeEscapeCharacters(name));
			builder.append("\"");
		}
		
		if (styleName != null)
		{
			builder.append(" text:style-name=\"");
			builder.append(Util.encodeEscapeCharacters(styleName));
			builder.append("\"");
		}
		
		if (isProtected)
		{
			builder.append(" text:protected=\"true\"");
		}
		
		if (protectionKey != null)
		{
			builder.append(" text:protection-key=\"");
			builder.append(Util.encodeEscapeCharacters(protectionKey));
			builder.append("\"");
		}
		
		builder.append(">");
		
		// The source is always written before the index body, whatever order they appeared in when
		// read.
		if (source != null)
		{
			builder.append(source.toString());
		}
		
		if (indexBody != null)
		{
			builder.append(indexBody.toString());
		}
		
		builder.append("</text:table-of-content>");
		
		return builder.toString();
	}
	
	public TableOfContentsSource getSource()
	{
		return source;
	}

	public void setSource(TableOfContentsSource source)
	{
		this.source = source;
	}

	public IndexBody getIndexBody()
	{
		return indexBody;
	}

	public void setIndexBody(IndexBody indexBody)
	{
		this.indexBody = indexBody;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getStyle()
	{
		return styleName;
	}

	public void setStyle(String style)
	{
		this.styleName = style;
	}

	public boolean isProtected()
	{
		return isProtected;
	}

	public void setProtected(boolean isProtected)
	{
		this.isProtected = isProtected;
	}

	public String getProtectionKey()
	{
		return protectionKey;
	}

	public void setProtectionKey(String protectionKey)
	{
		this.protectionKey = protectionKey;
	}
}
