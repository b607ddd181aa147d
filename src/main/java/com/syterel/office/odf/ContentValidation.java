/*
 * Holds one table:content-validation element: its name, condition and base cell address as raw
 * strings, an allow-empty flag, a display-list mode and optional help and error messages. The
 * reading constructor takes the attributes from the start tag, then walks events to the matching
 * end tag. Along the way it hands help-message and error-message start tags to those types' own
 * reading constructors. clone makes a deep copy and toString writes the element back as XML text.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class ContentValidation
{
	private String name;
	private String condition;
	private String baseCellAddress;
	/**
	 * Set from Util.parseBoolean only when the attribute is present and non-empty; otherwise it
	 * stays false.
	 */
	private boolean allowEmptyCell;
	private HelpMessage helpMessage;
	private ErrorMessage errorMessage;
	/**
	 * NONE both by default and when the attribute is absent or empty; toString omits the attribute
	 * for NONE.
	 */
	private DisplayListType displayListType = DisplayListType.NONE;
	
	public ContentValidation()
	{
	}
		
	ContentValidation(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readValidation(reader);
	}
	
	private void readValidation(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "name");
		condition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "condition");
		baseCellAddress = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "base-cell-address");
		
		String allowEmptyString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "allow-empty-cell");
		String displayListString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "display-list");
		
		if (allowEmptyString != null && allowEmptyString.length() > 0)
		{
			allowEmptyCell = Util.parseBoolean(allowEmptyString);
		}
		
		if (displayListString != null && displayListString.length() > 0)
		{
			displayListType = EnumUtil.parseDisplayListType(displayListString);
		}
		
		// Starts on the content-validation start tag itself, and unrecognised children are stepped
		// over. If a message element appears twice, the later one replaces the earlier.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("help-message") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				helpMessage = new HelpMessage(reader);
				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("error-message") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				errorMessage = new ErrorMessage(reader);
			}
			
			// Not chained to the branches above, so the event left after a message has been read
			// is still tested here before next() advances.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("content-validation") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	public ContentValidation clone()
	{
		ContentValidation contentValidation = new ContentValidation();
		
		contentValidation.name = name;
		contentValidation.condition = condition;
		contentValidation.baseCellAddress = baseCellAddress;
		contentValidation.allowEmptyCell = allowEmptyCell;
		// Strings and the enum are shared. The two messages are cloned only when set, so the
		// copy's messages stay null when these are null.
		contentValidation.displayListType = displayListType;
		
		if(helpMessage != null)
		{
			contentValidation.helpMessage = helpMessage.clone();
		}
		
		if(errorMessage != null)
		{
			contentValidation.errorMessage = errorMessage.clone();
		}		
		
		return contentValidation;
	}
	
	public String toString()
	{
		String str = "";
		
		str += "<table:content-validation";
		
		if (name != null)
		{
			str += " table:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if (condition != null)
		{
			str += " table:condition=\"" + Util.encodeEscapeCharacters(condition) + "\"";
		}
		
		if (baseCellAddress != null)
		{
			str += " table:base-cell-address=\"" + Util.encodeEscapeCharacters(baseCellAddress) + "\"";
		}
		
		// Only true is written, so a source attribute with value false reads back the same but is
		// not reproduced in the output.
		if (allowEmptyCell)
		{
			str += " table:allow-empty-cell=\"true\"";
		}
		
		if (displayListType != DisplayListType.NONE)
		{
			// The enum-taking overload of EnumUtil.parseDisplayListType turns the mode back into
			// attribute text, the reverse of the call in readValidation.
			str += " table:display-list=\"" + EnumUtil.parseDisplayListType(displayListType) + "\"";
		}
		
		str += ">";
		
		// Help is always written before error, whatever their order in the source.
		if (helpMessage != null)
        {
            str += helpMessage.toString();
        }
		
		if (errorMessage != null)
        {
            str += errorMessage.toString();
        }
		
		str += "</table:content-validation>";
		
		return str;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getCondition()
	{
		return condition;
	}
	
	public void setCondition(String condition)
	{
		this.condition = condition;
	}
	
	public String getBaseCellAddress()
	{
		return baseCellAddress;
	}
	
	public void setBaseCellAddress(String baseCellAddress)
	{
		this.baseCellAddress = baseCellAddress;
	}
	
	public boolean isAllowEmptyCell()
	{
		return allowEmptyCell;
	}
	
	public void setAllowEmptyCell(boolean allowEmptyCell)
	{
		this.allowEmptyCell = allowEmptyCell;
	}
	
	public DisplayListType getDisplayListType()
	{
		return displayListType;
	}
	
	public void setDisplayListType(DisplayListType displayListType)
	{
		this.displayListType = displayListType;
	}
	
	public HelpMessage getHelpMessage()
	{
		return helpMessage;
	}
	
	public void setHelpMessage(HelpMessage helpMessage)
	{
		this.helpMessage = helpMessage;
	}
	
	public ErrorMessage getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(ErrorMessage errorMessage)
	{
		this.errorMessage = errorMessage;
	}
}
