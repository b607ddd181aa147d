/*
 * Represents a text:index-entry-chapter template item in a table of contents, holding an optional
 * style name and a chapter display format. It is read from its element's attributes, with the
 * reader then advanced to the element's end tag, and written back as a self-closing tag.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class ChapterIndexEntry implements ITableOfContentsEntryTemplateContent
{
    private String style;
	/**
	 * NONE is the default and stands for no text:display attribute, both after reading and when
	 * writing.
	 */
	private ChapterDisplayFormat format = ChapterDisplayFormat.NONE;	
	
	public ChapterIndexEntry()
	{
		
	}
	
	ChapterIndexEntry(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		
		String displayStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");		
		
		// A missing or empty display attribute keeps the NONE default.
		if (displayStr != null && displayStr.length() > 0)
		{            
		    format = EnumUtil.parseChapterDisplayFormat(displayStr);
		}
						
		while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("index-entry-chapter") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")))
		{
			reader.get().next();	
		}
	}
	
	@Override
	public ChapterIndexEntry clone() 
	{
	    ChapterIndexEntry copy = new ChapterIndexEntry();
	    copy.format = this.format;
	    copy.style = this.style;

		return copy;
	}

	@Override
	public String toString()
	{		
	    // Attributes are emitted style first, then display; with both unset the result is
	    // <text:index-entry-chapter/>.
	    String attr = "";
		if (style != null)
        {
			attr += " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
        }
		
		// So an entry read without text:display is written back without one.
		if (format != ChapterDisplayFormat.NONE)
		{
		    attr += " text:display=\"" + EnumUtil.parseChapterDisplayFormat(format) + "\"";
		}
		
		return "<text:index-entry-chapter" + attr + "/>";
	}

	public String getStyle() 
	{
		return style;
	}

	public void setStyle(String style) 
	{
		this.style = style;
	}

	public ChapterDisplayFormat getFormat() 
	{
		return format;
	}

	public void setFormat(ChapterDisplayFormat format) 
	{
		this.format = format;
	}
}
