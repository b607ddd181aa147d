/*
 * Represents the end marker of a tracked change, holding only the change id it refers to; it is
 * read from an XML stream and written back as a self-closing text:change-end tag. Reading consumes
 * the element up to its end tag, and the empty constructor with setID builds one in code.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class ChangeEnd implements IParagraphContent, ITextContent, IHeaderFooterContent
{
    private String changeId;
    private IContentElement parent;
    
    @Override
    public IContentElement cloneContentElement()
    {
        return clone();
    }
    
    @Override
    public IParagraphContent cloneParagraphContent()
    {
        return clone();
    }
	
	public ChangeEnd()
	{
		
	}
	
	public ChangeEnd(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{	    
		// The id must be taken before the loop moves the reader; the loop then stops on the
		// text:change-end end tag, leaving nested content unread and the caller just past this
		// element.
		changeId = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "change-id");
		
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-end") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")))
		{
			reader.get().next();	
		}
	}
	
	@Override
	public java.util.List<IContentElement> getContentElements()
	{
        return new ArrayList<IContentElement>();	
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
	public ChangeEnd clone()
	{
	    // Copies the id but not the parent, which the copy must get through setParent.
	    ChangeEnd copy = new ChangeEnd();
	    copy.changeId = this.changeId;
	    
	    return copy;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:change-end");
		
		if (changeId != null)
        {
		    builder.append(" text:change-id=\"" + Util.encodeEscapeCharacters(changeId) + "\"");
        }

		builder.append("/>");

		return builder.toString();
	}

    public String getID()
    {
        return changeId;
    }

    public void setID(String id)
    {
        this.changeId = id;
    }
}
