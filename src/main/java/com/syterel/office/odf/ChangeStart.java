/*
 * Represents the start marker of a tracked change, carrying only the change id, parsed from an XML
 * stream and serialized as a self-closing text:change-start tag. A reader-built instance has
 * consumed its element through the end tag; one built in code gets its id through setID.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class ChangeStart implements IParagraphContent, ITextContent, IHeaderFooterContent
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

	public ChangeStart()
	{
		
	}
	
	public ChangeStart(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{		
	    changeId = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "change-id");
		
		// Skips forward on the shared reader until the text:change-start end tag, so the enclosing
		// parser continues right after this element; anything inside it is discarded.
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-start") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")))
		{
			reader.get().next();	
		}
	}
	
	@Override
	public java.util.List<IContentElement> getContentElements()
	{
        // Has no child elements; a new empty list is returned each time.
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
	public ChangeStart clone()
	{
	    ChangeStart copy = new ChangeStart();
	    copy.changeId = this.changeId;
	    
	    return copy;
	}

	@Override
	public String toString()
	{		
		StringBuilder builder = new StringBuilder();
		builder.append("<text:change-start");
		
		// A null id yields a bare <text:change-start/> with no attribute.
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
