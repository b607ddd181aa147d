/*
 * Represents a text:time field: a data style name, a stored time value, a time adjustment, a fixed
 * flag and the displayed text. The reading constructor pulls four attributes from the start tag,
 * reads the element text, then moves the reader to the closing time tag in the text namespace.
 * toString writes the attributes back in a fixed order and escapes every string, and clone_2, used
 * by every copy method, copies all five fields.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Time extends Field
{
	private String style;
	private String timeValue;
	private String adjustment;
	/**
	 * False unless the fixed attribute is present, non-empty and parsed as true by
	 * Util.parseBoolean.
	 */
	private boolean isFixed;
	private String value;

	@Override
	public IParagraphContent clone_3() 
	{
		return clone_2();
	}
	
	public Time()
	{
		
	}	
	
	public Time(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// The data style name comes from the style namespace; the other three attributes come from
		// the text namespace.
		style = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		timeValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "time-value");
		adjustment = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "time-adjust");
	    String fixedText = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		// An empty fixed attribute is ignored, so isFixed keeps its default of false.
		if (fixedText != null && fixedText.length() > 0)
		{			
			isFixed = Util.parseBoolean(fixedText);
		}

		value = xmlReader.get().getElementText();
				
		while (true)
		{
			// The reader advances until it stands on the end tag named time in the text namespace,
			// and stops at once if it is already there.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("time") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	public List<IContentElement> getContentElements()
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
	public Object clone() throws CloneNotSupportedException 
	{
		return clone_2();
	}

	public Time clone_2() 
	{
		Time copy = new Time();
		
		copy.adjustment = adjustment;
		copy.isFixed = isFixed;
		copy.style = style;
		copy.timeValue = timeValue;
		copy.value = value;

		return copy;
	}

	public String toString()
	{
		// Attributes are gathered first and the tag name is put in front of them afterwards, so
		// the output order is style:data-style-name, text:time-value, text:fixed, then
		// text:time-adjust.
		String text = "";

		if (style != null)
		{
			text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (timeValue != null)
		{
			text += " text:time-value=\"" + Util.encodeEscapeCharacters(timeValue) + "\"";
		}

		// Only a true flag is written; false is left out, and reading that markup back gives false
		// again.
		if (isFixed)
		{
			text += " text:fixed=\"true\"";
		}

		text = "<text:time" + text;
		    
		if (adjustment != null)
		{
			text += " text:time-adjust=\"" + Util.encodeEscapeCharacters(adjustment) + "\"";
		}
		    
		text += ">";

		// A null value leaves the element empty between its tags.
		if (value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}

		text += "</text:time>";

		return text;
	}

	public String getTimeValue()
	{
		return timeValue;
	}
	
	public void setTimeValue(String timeValue)
	{
		this.timeValue = timeValue;
	}
	
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
	
	public boolean isFixed()
	{
		return isFixed;
	}

	public void setFixed(boolean isFixed)
	{
		this.isFixed = isFixed;
	}
	
	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	public String getAdjustment()
	{
		return adjustment;
	}

	public void setAdjustment(String adjustment)
	{
		this.adjustment = adjustment;
	}
}
