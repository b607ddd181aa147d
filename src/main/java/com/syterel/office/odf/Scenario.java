/*
 * Holds the attributes of a spreadsheet scenario element: the cell ranges it covers, a comment, a
 * border color and six boolean flags. Reading takes only the attributes on the start tag and skips
 * everything up to the scenario end tag, so no child content is kept. toString writes a
 * self-closing table:scenario element that includes each string only when non-null and each flag
 * only when true. clone copies all nine fields.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class Scenario 
{
	private String ranges;
	/**
	 * All flags default to false and stay false when their attribute is missing or empty.
	 */
	private boolean active;
	private boolean displayBorder;
	private String borderColor;
	private boolean copyBack;
	private boolean copyStyles;
	private boolean copyFormulas;
	private String comment;
	private boolean protectedFlag;
	
	public Scenario()
	{
		
	}

	Scenario(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readScenario(reader);
	}
	
	private void readScenario(InternalXMLStreamReader reader) throws XMLStreamException 
	{		
		// Ranges and comment are stored as read, so an empty attribute gives an empty string that
		// is written back later, unlike the border color.
		ranges = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "scenario-ranges");
		comment = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "comment");
		String borderColorString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "border-color");
		String activeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "is-active");
		String displayBorderString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "display-border");
		String copyBackString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "copy-back");
		String copyStylesString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "copy-styles");
		String copyFormulasString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "copy-formulas");
		String protectedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "protected");

		// An empty border-color leaves the field null, so no border-color attribute is written for
		// it.
		if (borderColorString != null && borderColorString.length() > 0)
		{
			borderColor = borderColorString;
		}

		if (activeString != null && activeString.length() > 0)
		{
			active = Util.parseBoolean(activeString);
		}

		if (displayBorderString != null && displayBorderString.length() > 0)
		{
			displayBorder = Util.parseBoolean(displayBorderString);
		}

		if (copyBackString != null && copyBackString.length() > 0)
		{
			copyBack = Util.parseBoolean(copyBackString);
		}

		if (copyStylesString != null && copyStylesString.length() > 0)
		{
			copyStyles = Util.parseBoolean(copyStylesString);
		}

		if (copyFormulasString != null && copyFormulasString.length() > 0)
		{
			copyFormulas = Util.parseBoolean(copyFormulasString);
		}

		if (protectedString != null && protectedString.length() > 0)
		{
			protectedFlag = Util.parseBoolean(protectedString);
		}

		// The loop steps over any nested events until it reaches the scenario end tag.
		while (true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scenario") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
		    {
				break;
		    }
			
			reader.get().next();
		}
	}
	
	/**
	 * Copies every field; all are strings or booleans, so the copy shares no mutable state with
	 * the original.
	 */
	@Override
	public Scenario clone()
	{
		Scenario scenario = new Scenario();

		scenario.borderColor = borderColor;
		scenario.comment = comment;
		scenario.copyBack = copyBack;
		scenario.copyFormulas = copyFormulas;
		scenario.copyStyles = copyStyles;
		scenario.displayBorder = displayBorder;
		scenario.active = active;
		scenario.protectedFlag = protectedFlag;
		scenario.ranges = ranges;
		
		return scenario;
	}

	@Override
	public String toString()
	{
		String xmlString = "";

		if (ranges != null)
		{
			xmlString += " table:scenario-ranges=\"" + Util.encodeEscapeCharacters(ranges) + "\"";
		}

		// Flags are written only when true. A false flag therefore comes back as a missing
		// attribute, which reading again turns into false.
		if (active)
		{
			xmlString += " table:is-active=\"true\"";
		}

		if (displayBorder)
		{
			xmlString += " table:display-border=\"true\"";
		}

		if (borderColor != null)
		{
			xmlString += " table:border-color=\"" + Util.encodeEscapeCharacters(borderColor) + "\"";
		}

		if (copyBack)
		{
			xmlString += " table:copy-back=\"true\"";
		}

		if (copyStyles)
		{
			xmlString += " table:copy-styles=\"true\"";
		}

		if (copyFormulas)
		{
			xmlString += " table:copy-formulas=\"true\"";
		}

		if (comment != null)
		{
			xmlString += " table:comment=\"" + Util.encodeEscapeCharacters(comment) + "\"";
		}

		// The protected attribute is appended last, after the comment, and the element is closed
		// in its own tag. With only ranges and protectedFlag set, the output holds scenario-ranges
		// followed by protected.
		xmlString = "<table:scenario" + ((protectedFlag) ? xmlString + " table:protected=\"true\"" : xmlString) + "/>";

		return xmlString;
	}

	public String getRanges()
	{
		return ranges;
	}

	public void setRanges(String value)
	{
		ranges = value;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean value)
	{
		active = value;
	}

	public boolean isDisplayBorder()
	{
		return displayBorder;
	}

	public void setDisplayBorder(boolean value)
	{
		displayBorder = value;
	}

	public String getBorderColor()
	{
		return borderColor;
	}

	public void setBorderColor(String value)
	{
		borderColor = value;
	}

	public boolean isCopyBack()
	{
		return copyBack;
	}

	public void setCopyBack(boolean value)
	{
		copyBack = value;
	}

	public boolean isCopyStyles()
	{
		return copyStyles;
	}

	public void setCopyStyles(boolean value)
	{
		copyStyles = value;
	}
	
	public boolean isCopyFormulas()
	{
		return copyFormulas;
	}

	public void setCopyFormulas(boolean value)
	{
		copyFormulas = value;
	}
	
	public String getComment()
	{
		return comment;
	}

	public void setComment(String value)
	{
		comment = value;
	}

	/**
	 * The field is called protectedFlag because protected is a Java keyword.
	 */
	public boolean isProtected()
	{
		return protectedFlag;
	}

	public void setProtected(boolean value)
	{
		protectedFlag = value;
	}
}
