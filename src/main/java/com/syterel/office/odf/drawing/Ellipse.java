/*
 * Models an ellipse drawing shape as a mutable object that can be read from and written back to
 * OpenDocument XML. The reader constructor pulls the element's attributes into fields, then walks
 * its children until the matching end tag, collecting text content, script event listeners and
 * glue points. toString rebuilds the element with attributes in a fixed order, followed by
 * listeners, glue points and text content. clone makes a deep copy of the child lists and the Size
 * values, and getContentElements flattens the text tree while assigning this ellipse as each
 * direct child's parent.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.styles.AnchorType;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Ellipse extends Shape
{
	private String relativeWidth;
    private String relativeHeight;
    private String centerX;
    private String centerY;
    private Size radiusX;
    private Size radiusY;
    private Kind kind = Kind.NONE;
    /**
     * Integer.MIN_VALUE marks an angle as unset: toString writes an angle only when it is greater
     * than this value, so a default-constructed ellipse emits neither draw:start-angle nor
     * draw:end-angle.
     */
    private double startAngle = Integer.MIN_VALUE;
    private double endAngle = Integer.MIN_VALUE;
    private AnchorType anchorType = AnchorType.NONE;
    /**
     * Zero means no page number: toString writes text:anchor-page-number only for values above
     * zero.
     */
    private int anchorPageNumber;

    private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
    private List<GluePoint> gluePoints = new ArrayList<GluePoint>();

    /**
     * Holds paragraphs, lists and other draw text in the order they were parsed or added, and
     * toString writes them in that same order.
     */
    private List<IDrawText> content = new ArrayList<IDrawText>();

    public Ellipse()
    {

    }

    /**
     * The reader must be positioned on the draw:ellipse start element, because the attributes are
     * read from the current event before the reader advances.
     */
    public Ellipse(InternalXMLStreamReader reader) throws XMLStreamException
    {
        parse(reader);
    }

    /**
     * All three add overloads append to the same content list, so serialized order is call order,
     * for example a paragraph added before a list is written first.
     */
    public void add(com.syterel.office.odf.List list)
    {
        content.add(list);
    }

    public void add(Paragraph paragraph)
    {
        content.add(paragraph);
    }

    public void add(IDrawText drawText)
    {
        content.add(drawText);
    }

    private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
    	// String-valued attributes are stored as read, so an empty attribute stays an empty string
    	// rather than null, and toString writes it back as an empty attribute.
    	id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
    	layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
    	style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
    	textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
    	transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
    	name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
    	relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
    	relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");
    	centerX = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "cx");
    	centerY = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "cy");
    	
    	String zIndexString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
    	String widthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
    	String heightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
    	String radiusXString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "rx");
    	String radiusYString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "ry");
    	String kindString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "kind");
    	String startAngleString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "start-angle");
    	String endAngleString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "end-angle");
    	String xString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
    	String yString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
    	String anchorTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type");
    	String anchorPageNumberString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-page-number");

    	// Typed attributes are converted only when present and non-empty, so an empty value leaves
    	// the field at its default instead of failing to parse.
    	if (zIndexString != null && zIndexString.length() > 0)
    	{
    		zIndex = Util.parseInteger(zIndexString);
    	}

    	if (widthString != null && widthString.length() > 0)
    	{
    		width = new Size(widthString);
    	}
    	
    	if (heightString != null && heightString.length() > 0)
    	{
    		height = new Size(heightString);
    	}
    	
    	if (radiusXString != null && radiusXString.length() > 0)
    	{
    		radiusX = new Size(radiusXString);
    	}
    	
    	if (radiusYString != null && radiusYString.length() > 0)
    	{
    		radiusY = new Size(radiusYString);
    	}
    	
    	if (kindString != null && kindString.length() > 0)
    	{
    		kind = EnumUtil.parseKind(kindString);
    	}
    	
    	if (startAngleString != null && startAngleString.length() > 0)
    	{
    		// A malformed angle string makes Double.parseDouble throw NumberFormatException, which
    		// ends parsing with the constructor.
    		startAngle = Double.parseDouble(startAngleString);
    	}
    	
    	if (endAngleString != null && endAngleString.length() > 0)
    	{
    		endAngle = Double.parseDouble(endAngleString);
    	}
    	
    	if (xString != null && xString.length() > 0)
    	{
    		x = new Size(xString);
    	}
		
	    if (yString != null && yString.length() > 0)
	    {
	    	y = new Size(yString);
	    }
	
	    if (anchorTypeString != null && anchorTypeString.length() > 0)
	   	{
	   		anchorType = EnumUtil.parseAnchorType(anchorTypeString);
	   	}
	
	    if (anchorPageNumberString != null && anchorPageNumberString.length() > 0)
	    {
	   		anchorPageNumber = Util.parseInteger(anchorPageNumberString);
	    }

		// The loop starts on the ellipse's own start element, which matches no branch and is
		// skipped by next(), and it stops at the first draw:ellipse end tag. Child constructors
		// such as Paragraph and List receive the shared reader and consume their own subtrees.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("p")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("list")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("event-listeners")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				// The inner loop collects every script:event-listener until the closing
				// office:event-listeners tag. Control then returns to the outer loop, which checks
				// for the ellipse end tag and advances.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
							&& reader.get().getLocalName().equals("event-listener")
							&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0"))
					{
						ScriptEventListener eventListener = new ScriptEventListener(reader);
						eventListeners.add(eventListener);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
							&& reader.get().getLocalName().equals("event-listeners")
							&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
					{
						break;
					}

					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("glue-point")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}

			// This end-tag check runs after every branch, so a child constructor that leaves the
			// reader on the ellipse end tag still ends the outer loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("ellipse")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}
    
	@Override
	public List<IContentElement> getContentElements()
	{
		// Builds a fresh flat list, depth first: each direct child is followed by all of its
		// descendants. For example, a paragraph whose getContentElements returns two spans yields
		// paragraph, span, span.
		List<IContentElement> list = new ArrayList<IContentElement>();

		for (IContentElement contentElement : content)
		{
			// Reading the content elements also reparents each direct child to this ellipse, so
			// calling this on a clone fixes parents that would otherwise point at the source
			// shape.
			contentElement.setParent(this);
			list.add(contentElement);
			list.addAll(contentElement.getContentElements());
		}

		return list;
	}

	@Override
	public IContentElement getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}

	@Override
	public Ellipse clone()
	{
		// The clone starts with empty lists and default field values, and every child is cloned
		// into a new list. Edits to the clone's lists or to its copied Size values do not reach
		// the original. The parent field is not copied.
		Ellipse clone = new Ellipse();

		clone.centerX = centerX;
		clone.centerY = centerY;
		
		for (IDrawText contentToClone : content)
		{
			clone.content.add(contentToClone.clone());
		}
		
		clone.endAngle = endAngle;
		
		for (IEventListener eventListener : eventListeners)
		{
			clone.eventListeners.add(eventListener.clone());
		}
		
		for (GluePoint gluePoint : gluePoints)
		{
			clone.gluePoints.add(gluePoint.clone());
		}
		
		// Size fields may be null when the attribute was absent, so each one is cloned only when
		// set.
		if (height != null)
		{
			clone.height = height.clone();
		}
		
		clone.id = id;
		clone.kind = kind;
		clone.layer = layer;
		clone.name = name;
		
		if (radiusX != null)
		{
			clone.radiusX = radiusX.clone();
		}
		
		if (radiusY != null)
		{
			clone.radiusY = radiusY.clone();
		}
		
		clone.relativeHeight = relativeHeight;
		clone.relativeWidth = relativeWidth;
		clone.startAngle = startAngle;
		clone.style = style;
		clone.textStyle = textStyle;
		clone.transform = transform;
		
		if (width != null)
		{
			clone.width = width.clone();
		}
		
		if (x != null)
		{
			clone.x = x.clone();
		}
		
		if (y != null)
		{
			clone.y = y.clone();
		}
		
		clone.zIndex = zIndex;
		clone.anchorType = anchorType;
		clone.anchorPageNumber = anchorPageNumber;
		
		return clone;
	}
	
	@Override
	public String toString()
	{
		// Attributes are written in a fixed order that can differ from the source document. String
		// attributes pass through Util.encodeEscapeCharacters, while Size values are written with
		// their own toString.
		String result = "";
		
		if (id != null)
		{
			result += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		if (name != null)
		{
			result += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if (layer != null)
		{
			result += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}
		
		if (style != null)
		{
			result += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if (textStyle != null)
		{
			result += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}
		
		if (anchorType != AnchorType.NONE)
		{
			// EnumUtil.parseAnchorType and parseKind are used in both directions in this class:
			// with a string they return the enum, and with the enum they return the attribute
			// text.
			result += " text:anchor-type=\"" + EnumUtil.parseAnchorType(anchorType) + "\"";
		}
		
		if (anchorPageNumber > 0)
		{
			result += " text:anchor-page-number=\"" + anchorPageNumber + "\"";
		}
		
		// Only a z-index of zero or more is written, so negative values are left out of the
		// output.
		if (zIndex >= 0)
		{
			result += " draw:z-index=\"" + zIndex + "\"";
		}
		
		if (transform != null)
		{
			result += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}
		
		if (x != null)
		{
			result += " svg:x=\"" + x.toString() + "\"";
		}
		
		if (y != null)
		{
			result += " svg:y=\"" + y.toString() + "\"";
		}
		
		if (relativeHeight != null)
		{
			result += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}
		
		if (relativeWidth != null)
		{
			result += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}
		
		if (width != null)
		{
			result += " svg:width=\"" + width.toString() + "\"";
		}
		
		if (height != null)
		{
			result += " svg:height=\"" + height.toString() + "\"";
		}
		
		if (centerX != null)
		{
			result += " svg:cx=\"" + Util.encodeEscapeCharacters(centerX) + "\"";
		}
		
		if (centerY != null)
		{
			result += " svg:cy=\"" + Util.encodeEscapeCharacters(centerY) + "\"";
		}
		
		if (radiusX != null)
		{
			result += " svg:rx=\"" + radiusX.toString() + "\"";
		}
		
		if (radiusY != null)
		{
			result += " svg:ry=\"" + radiusY.toString() + "\"";
		}
		
		if (kind != Kind.NONE)
		{
			result += " draw:kind=\"" + EnumUtil.parseKind(kind) + "\"";
		}
		
		if (startAngle > Integer.MIN_VALUE)
		{
			// Double.toString changes the text form of an angle: a parsed "45" is written back as
			// "45.0".
			result += " draw:start-angle=\"" + Double.toString(startAngle) + "\"";
		}
		
		if (endAngle > Integer.MIN_VALUE)
		{
			result += " draw:end-angle=\"" + Double.toString(endAngle) + "\"";
		}

		String output = "<draw:ellipse" + result + ">";
		
		// The office:event-listeners wrapper is written only when at least one listener exists, so
		// an ellipse without listeners has no empty wrapper. Glue points and text content follow
		// the wrapper in that order.
		if (eventListeners.size() > 0)
		{
			output += "<office:event-listeners>";
			
			for (int i = 0; i < eventListeners.size(); i++)
			{
				output += eventListeners.get(i).toString();
			}
			
			output += "</office:event-listeners>";
		}
		
		for (int i = 0; i < gluePoints.size(); i++)
		{
			output += gluePoints.get(i).toString();
		}

		for (int i = 0; i < content.size(); i++)
		{
			output += content.get(i).toString();
		}

		output += "</draw:ellipse>";

		return output;
	}
	
	/**
	 * Returns the live list, not a copy, so callers can add or remove content and the change shows
	 * in toString and clone.
	 */
	public List<IDrawText> getContent()
	{
		return content;
	}

	/**
	 * Returns the live listener list, so callers can change the listeners that toString writes.
	 */
	public List<IEventListener> getEventListeners()
	{
		return eventListeners;
	}
	
	/**
	 * Returns the live glue point list, so changes made through it are serialized.
	 */
	public List<GluePoint> getGluePoints()
	{
		return gluePoints;
	}

	public String getRelativeWidth()
	{
		return relativeWidth;
	}

	public void setRelativeWidth(String relativeWidth)
	{
		this.relativeWidth = relativeWidth;
	}

	public String getRelativeHeight()
	{
		return relativeHeight;
	}

	public void setRelativeHeight(String relativeHeight)
	{
		this.relativeHeight = relativeHeight;
	}

	public String getCenterX()
	{
		return centerX;
	}
	
	public void setCenterX(String centerX)
	{
		this.centerX = centerX;
	}

	public String getCenterY()
	{
		return centerY;
	}

	public void setCenterY(String centerY)
	{
		this.centerY = centerY;
	}
	
	public Size getRadiusX()
	{
		return radiusX;
	}
	
	public void setRadiusX(Size radiusX)
	{
		this.radiusX = radiusX;
	}

	public Size getRadiusY()
	{
		return radiusY;
	}

	public void setRadiusY(Size radiusY)
	{
		this.radiusY = radiusY;
	}
	
	public Kind getKind()
	{
		return kind;
	}

	public void setKind(Kind kind)
	{
		this.kind = kind;
	}
	
	public double getStartAngle()
	{
		return startAngle;
	}

	/**
	 * Setting Integer.MIN_VALUE or a lower value hides the start angle from toString, just as if
	 * it had never been set.
	 */
	public void setStartAngle(double startAngle)
	{
		this.startAngle = startAngle;
	}

	public double getEndAngle()
	{
		return endAngle;
	}
	
	/**
	 * Setting Integer.MIN_VALUE or a lower value hides the end angle from toString.
	 */
	public void setEndAngle(double endAngle)
	{
		this.endAngle = endAngle;
	}
	
	public AnchorType getAnchorType()
	{
		return anchorType;
	}

	public void setAnchorType(AnchorType anchorType)
	{
		this.anchorType = anchorType;
	}
	
	public int getAnchorPageNumber()
	{
		return anchorPageNumber;
	}
	
	/**
	 * Setting zero or a negative value hides the page number from toString.
	 */
	public void setAnchorPageNumber(int anchorPageNumber)
	{
		this.anchorPageNumber = anchorPageNumber;
	}

	@Override
	public IContentElement clone_2()
	{
		return clone();
	}
	
	@Override
	public IParagraphContent clone_3()
	{
		return clone();
	}

}
