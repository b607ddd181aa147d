/*
 * Holds a meta:template reference: the xlink href, actuate, type, role and title attributes plus a
 * meta:date. They are read from the element's attributes and written back as a self-closing tag.
 * Reading ignores any child content and only moves the reader forward to the closing meta:template
 * tag.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.Date;

public class Template 
{
	private String location;
	private String actuate;
	private String type;
	private String role;
	private String title;
	private Date date;
	
	public Template()
	{
		
	}
	
	Template(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		readFrom(xmlReader);
	}
	
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// These attributes come from the XLink namespace; any that are absent stay null and are
		// left out of toString.
		location = xmlReader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");
		actuate = xmlReader.get().getAttributeValue("http://www.w3.org/1999/xlink", "actuate");
		type = xmlReader.get().getAttributeValue("http://www.w3.org/1999/xlink", "type");
		role = xmlReader.get().getAttributeValue("http://www.w3.org/1999/xlink", "role");
		title = xmlReader.get().getAttributeValue("http://www.w3.org/1999/xlink", "title");
		
		String dateString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:meta:1.0", "date");
		
		// Parsed with Util.parseDate only when present and non-empty; otherwise date stays null.
		if (dateString != null && dateString.length() > 0)
		{
			date = Util.parseDate(dateString);
		}
		
		// Every event, including any nested element, is skipped until the matching end tag, which
		// leaves the reader there for the caller.
		while (true)
		{
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("template") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	public Template clone()
	{
		Template copy = new Template();
		
		copy.location = location; 
		copy.actuate = actuate; 
		copy.type = type; 
		copy.role = role; 
		copy.title = title;
		// The Date reference is assigned rather than duplicated, so the copy and the original hold
		// the same Date object.
		copy.date = date;
		
		return copy;
	}
		
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Attributes are written in a fixed order with type before actuate. String values are
		// escaped with Util.encodeEscapeCharacters, and the date is formatted with
		// Util.toLocalTime.
		builder.append("<meta:template");
				
		if (location != null)
		{
			builder.append(" xlink:href=\"");
			builder.append(Util.encodeEscapeCharacters(location));
			builder.append("\"");
		}
		
		if (type != null)
		{
			builder.append(" xlink:type=\"");
			builder.append(Util.encodeEscapeCharacters(type));
			builder.append("\"");
		}
		
		if (actuate != null)
		{
			builder.append(" xlink:actuate=\"");
			builder.append(Util.encodeEscapeCharacters(actuate));
			builder.append("\"");
		}
		
		if (role != null)
		{
			builder.append(" xlink:role=\"");
			builder.append(Util.encodeEscapeCharacters(role));
			builder.append("\"");
		}
		
		if (title != null)
		{
			builder.append(" xlink:title=\"");
			builder.append(Util.encodeEscapeCharacters(title));
			builder.append("\"");
		}
		
		if (date != null)
		{
			builder.append(" meta:date=\"");
			builder.append(Util.toLocalTime(date));
			builder.append("\"");
		}
		
		// Always self-closing, since no child content is kept.
		builder.append("/>");
		
		return builder.toString();
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getActuate()
	{
		return actuate;
	}

	public void setActuate(String actuate)
	{
		this.actuate = actuate;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getRole()
	{
		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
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
