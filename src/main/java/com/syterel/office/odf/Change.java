/*
 * Represents a change marker in paragraph or text content that holds only a change id, parsed from
 * an XML stream and written back as a self-closing text:change tag. The reader constructor
 * consumes the element through its end tag, while the empty constructor together with setID builds
 * one in code.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class Change implements IParagraphContent, ITextContent, IHeaderFooterContent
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
	
	public Change()
	{
		
	}
	
	public Change(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{          
        changeId = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "change-id");
	
		// Reads the id while the reader is still on the start tag, then advances the shared reader
		// to the text:change end tag so the caller resumes after this element; any children are
		// skipped.
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")))
		{
			reader.get().next();	
		}
	}
	
	@Override
	public java.util.List<IContentElement> getContentElements()
	{
        // A leaf element: each call hands back a fresh empty list.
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
	public Change clone()
	{
	    // Only the id is copied; the copy's parent stays null until setParent is called.
	    Change copy = new Change();
	    copy.changeId = this.changeId;
	    
	    return copy;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:change");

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
