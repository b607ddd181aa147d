/*
 * Models a text:changed-region element: an optional id plus an ordered list of insertion, deletion
 * and format-change records. Reading collects those three child kinds in document order until the
 * region's end tag. The add overloads append to the same list, toString writes the entries back in
 * list order, and getContentElements flattens them for traversal while setting their parent to
 * this region.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class ChangedRegion implements IContentElement
{
    /**
     * Order matters here: it is both the document order read in and the order written out.
     */
    private java.util.List<IChangedRegionContent> content = new ArrayList<IChangedRegionContent>();

    private String id;
    private IContentElement parent;
    
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return cloneContentElement();
    }
	
	public ChangedRegion()
	{
		
	}
	
	ChangedRegion(InternalXMLStreamReader reader) throws XMLStreamException
	{		
		readXml(reader);
	}

	public void add(Deletion deletion)
	{
		content.add(deletion);
	}
	
	public void add(Insertion insertion)
	{
		content.add(insertion);
	}
	
	public void add(FormatChange formatChange)
	{
		content.add(formatChange);
	}
	
	/**
	 * Every overload appends to the end of the one content list, so entries come out in the order
	 * they were added.
	 */
	public void add(IChangedRegionContent changedRegion)
	{
		content.add(changedRegion);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{		
	    // text:id is taken from the region's start tag before the loop moves the reader.
	    id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "id");
		
		while(true)
		{		
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("insertion") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) 	
			{
				Insertion insertion = new Insertion(reader);
				content.add(insertion);
			}					
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("deletion") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) 	
			{
				Deletion deletion = new Deletion(reader);
				content.add(deletion);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("format-change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) 	
			{
				FormatChange formatChange = new FormatChange(reader);
				content.add(formatChange);
			}
			
			// Only the changed-region end tag stops the loop; any other event, including unknown
			// children, is stepped past with next.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("changed-region") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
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
	    
	    for (IChangedRegionContent changedRegion : content)
        {
	        // Parents are assigned here during traversal rather than when entries are added, so an
	        // entry added through add has no parent until this runs.
	        changedRegion.setParent(this);
            elements.add(changedRegion);
            elements.addAll(changedRegion.getContentElements());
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
	public ChangedRegion cloneContentElement()
	{
	    ChangedRegion copy = new ChangedRegion();
	    
	    // Each entry is copied through its own clone method; the region's parent is not copied.
	    for (IChangedRegionContent changedRegion : this.content)
        {
	        copy.content.add(changedRegion.clone());
        }
	    
	    copy.id = this.id;

	    return copy;
	}

	@Override
	public String toString()
	{
	    String xml = "<text:changed-region";
	    
	    // A region with no id and no entries serializes as
	    // <text:changed-region></text:changed-region>.
	    if (id != null)
	    {
	        xml += " text:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
	    }
	    
	    xml += ">";

	    for (int i = 0; i < content.size(); i++)
	    {
	        xml += content.get(i).toString();
	    }

	    xml += "</text:changed-region>";
	    
		return xml;
	}
	
	public java.util.List<IChangedRegionContent> getContent() 
	{
		return content;
	}

    public String getID()
    {
        return id;
    }

    public void setID(String id)
    {
        this.id = id;
    }
}
