/*
 * Holds the author, timestamp and explanatory paragraphs of a tracked change, read from an
 * office:change-info element and written back in the same shape. The reader constructor collects
 * dc:creator, dc:date and text:p children until the closing office:change-info tag.
 * getContentElements flattens the paragraphs and their contents for traversal, and
 * cloneContentElement makes a copy with cloned paragraphs.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.Date;

public class ChangeInfo implements IContentElement
{
    private String creator; 
    private Date date;
    
    private java.util.List<Paragraph> paragraphs = new ArrayList<Paragraph>();
    
    private IContentElement parent;
    
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return cloneContentElement();
    }
	
	public ChangeInfo()
	{
		
	}
	
	ChangeInfo(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{		
		// Each pass checks the current event for a known child, then either stops on the
		// office:change-info end tag or advances one event; unknown children are passed over event
		// by event.
		while(true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) 	
			{
			    Paragraph paragraph = new Paragraph(reader);
                paragraphs.add(paragraph);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("creator") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/")) 	
			{
				creator = reader.get().getElementText();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/")) 	
			{
				String dateStr = reader.get().getElementText();
				
				// An empty or missing date leaves date null, and toString then omits dc:date.
				if (dateStr != null && dateStr.length() > 0)
				{
				    date = Util.parseDate(dateStr);
				}
			}
				
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-info") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				return;
			}
			else
			{
				reader.get().next();
			}
		}
	}
	
    @Override
	public java.util.List<IContentElement> getContentElements()
	{
	    java.util.List<IContentElement> elements = new ArrayList<IContentElement>();
	    
	    // Builds a pre-order list: each paragraph is followed by everything it returns, so
	    // paragraphs p1 and p2 with one child each give [p1, c1, p2, c2]. It also sets each
	    // paragraph's parent to this as a side effect.
	    for (Paragraph paragraph : paragraphs)
        {
	        paragraph.setParent(this);
            elements.add(paragraph);
            elements.addAll(paragraph.getContentElements());
        }
	    
	    return elements;
	}
	
	public IContentElement getParent()
    {
        return parent;
    }
	
	public void setParent(IContentElement parent)
    {
        this.parent = parent;
    }
	
	@Override
	public ChangeInfo cloneContentElement()
	{
	    // Paragraphs are cloned one by one, but the Date object is shared with the original and
	    // the parent is not copied.
	    ChangeInfo copy     = new ChangeInfo();
        copy.creator        = this.creator;
        copy.date           = this.date;
        
        for (Paragraph paragraph : paragraphs)
        {
            copy.paragraphs.add(paragraph.clone());
        }

        return copy;
	}

	@Override
	public String toString()
	{
	    String xml = "<office:change-info>";
	    
	    if (creator != null)
	    {
	        // When creator is set, the opening tag is rebuilt with dc:creator after it; output
	        // order is creator, date, then paragraphs in list order.
	        xml = "<office:change-info><dc:creator>" + Util.encodeEscapeCharacters(creator) + "</dc:creator>";
	    }
	    
	    if (date != null)
        {
	        xml += "<dc:date>" + Util.toLocalTime(date) + "</dc:date>";
        }
	    
	    for (int i = 0; i < paragraphs.size(); i++)
        {
	        xml += paragraphs.get(i).toString();
        }

	    xml += "</office:change-info>";
	    
		return xml;
	}
	
	public java.util.List<Paragraph> getParagraphs() 
	{
		return paragraphs;
	}

	public String getCreator() 
	{
		return creator;
	}

	public void setCreator(String creator) 
	{
		this.creator = creator;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}
}
