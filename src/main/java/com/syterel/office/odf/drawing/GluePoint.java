/*
 * Holds one glue point of a drawn shape, read from a draw:glue-point element and written back as a
 * self-closing one. The reader constructor takes the attributes and then skips to the element's
 * end tag, which lets Frame's parsing loop carry on after it.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class GluePoint
{
	/**
	 * -1 marks a missing draw:id; toString writes the id only when it is zero or above.
	 */
	private int glueId = -1;
	/**
	 * Positions stay as raw strings, unlike Frame's x and y, which are parsed into Size.
	 */
	private String xPosition;
	private String yPosition;
	private Alignment alignment = Alignment.NONE;
	private EscapeDirection escapeDirection = EscapeDirection.NONE;

	public GluePoint()
	{

	}

	/**
	 * Package-private, so only code in this package, such as Frame, can build one from a reader;
	 * the reader must be on the glue-point start tag.
	 */
	GluePoint(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		xPosition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		yPosition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		String glueIdValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		String alignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "align");
		String escapeDirectionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "escape-direction");

		// Empty or absent values leave the defaults, so glueId stays -1 and the enums stay NONE.
		if (glueIdValue != null && glueIdValue.length() > 0)
		{
			glueId = Util.parseInteger(glueIdValue);
		}

		if (alignmentValue != null && alignmentValue.length() > 0)
		{
			alignment = EnumUtil.parseAlignment(alignmentValue);
		}

		if (escapeDirectionValue != null && escapeDirectionValue.length() > 0)
		{
			escapeDirection = EnumUtil.parseEscapeDirection(escapeDirectionValue);
		}

		// Any content of the element is skipped; the loop stops on the glue-point end tag and
		// leaves the reader there for the caller to advance.
		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	/**
	 * Copying the fields gives a full copy, because every field is an int, a String or an enum
	 * value.
	 */
	public GluePoint clone()
	{
		GluePoint gluePoint = new GluePoint();
		
		gluePoint.alignment = this.alignment;
		gluePoint.escapeDirection = this.escapeDirection;
		gluePoint.glueId = this.glueId;
		gluePoint.xPosition = this.xPosition;
		gluePoint.yPosition = this.yPosition;
		
		return gluePoint;
	}
	
	public String toString()
	{
		// Attributes are collected first and the tag name is put in front at the end; with glueId
		// 0 and nothing else set, the result is <draw:glue-point draw:id="0"/>.
		String value = "";

		if (glueId >= 0)
		{
			value += " draw:id=\"" + glueId + "\"";
		}

		if (xPosition != null)
		{
			value += " svg:x=\"" + Util.encodeEscapeCharacters(xPosition) + "\"";
		}

		if (yPosition != null)
		{
			value += " svg:y=\"" + Util.encodeEscapeCharacters(yPosition) + "\"";
		}

		if (alignment != Alignment.NONE)
		{
			value += " draw:align=\"" + EnumUtil.parseAlignment(alignment) + "\"";
		}

		if (escapeDirection != EscapeDirection.NONE)
		{
			value += " draw:escape-direction=\"" + EnumUtil.parseEscapeDirection(escapeDirection) + "\"";
		}
		
		value += "/>";

		return "<draw:glue-point" + value;
	}

	public int getID()
	{
		return glueId;
	}

	/**
	 * A negative id drops the draw:id attribute from toString.
	 */
	public void setID(int id)
	{
		this.glueId = id;
	}

	public String getX()
	{
		return xPosition;
	}

	public void setX(String x)
	{
		this.xPosition = x;
	}

	public String getY()
	{
		return yPosition;
	}

	public void setY(String y)
	{
		this.yPosition = y;
	}

	public Alignment getAlignment()
	{
		return alignment;
	}

	public void setAlignment(Alignment alignment)
	{
		this.alignment = alignment;
	}

	public EscapeDirection getEscapeDirection()
	{
		return escapeDirection;
	}

	public void setEscapeDirection(EscapeDirection escapeDirection)
	{
		this.escapeDirection = escapeDirection;
	}
}
