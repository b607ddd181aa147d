/*
 * Reads an svg:radialGradient element from a stream reader into fields, deep-copies it, and writes
 * it back as XML text. The package-private reader constructor creates the stop list and then calls
 * parse. parse takes the attributes from the current start element and turns the five geometry
 * values into Size objects. It then walks forward, collecting each svg:stop child as an SvgStop,
 * until the matching end tag. clone and toString work only from the fields, and the getters and
 * setters reach those fields directly.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one svg:radialGradient definition: its attributes plus its svg:stop children in order. A
 * null field, or SpreadMethod.NONE, means the attribute is absent.
 */
public class RadialGradient 
{
    private String name;
    private String displayName;
    private Size centerX;
    private Size centerY;
    private Size focalX;
    private Size focalY;
    private Size radius;
    /**
     * Keeps stops in document order. Both constructors create this list and no setter replaces it,
     * so it is never null.
     */
    private List<SvgStop> stops;
    private String gradientUnits;
    private String gradientTransform;
    /**
     * NONE stands for an absent svg:spreadMethod, and toString leaves the attribute out in that
     * case.
     */
    private SpreadMethod spreadMethod = SpreadMethod.NONE;

    /**
     * Makes a gradient with every attribute absent and no stops. radius is not assigned here, so
     * it keeps Java's default null.
     */
    public RadialGradient()
    {
    	name = null;
    	displayName = null;
        centerX = null;
        centerY = null;
        focalX = null;
        focalY = null;
        stops = new ArrayList<SvgStop>();
        gradientUnits = null;
        gradientTransform = null;
        spreadMethod = SpreadMethod.NONE;
    }
    
    /**
     * Expects the reader on the svg:radialGradient start element, because every attribute is read
     * from the current event. On return the reader rests on the matching end element rather than
     * past it.
     */
    private void parse(InternalXMLStreamReader xmlreader) throws XMLStreamException
	{
    	name = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
        displayName = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "display-name");
        gradientUnits = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "gradientUnits");
        gradientTransform = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "gradientTransform");
      
        // An empty attribute is treated like a missing one, so svg:cx="" leaves centerX null, the
        // same as no svg:cx at all.
        String centerXString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "cx");
		String centerYString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "cy");
		String focalXString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "fx");
		String focalYString =  xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "fy");
		String radiusString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "r");
		String spreadMethodString =  xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "spreadMethod");
		
		if (centerXString != null && centerXString.length() > 0)
		{
			centerX = new Size(centerXString);
		}
		
		if (centerYString != null && centerYString.length() > 0)
		{
			centerY = new Size(centerYString);
		}
		
		if (focalXString != null && focalXString.length() > 0)
		{
			focalX = new Size(focalXString);
		}
		
		if (focalYString != null && focalYString.length() > 0)
		{
			focalY = new Size(focalYString);
		}
		
		if (radiusString != null && radiusString.length() > 0)
		{
			radius = new Size(radiusString);
		}
		
		if (spreadMethodString != null && spreadMethodString.length() > 0)
		{
			spreadMethod = EnumUtil.parseSpreadMethod(spreadMethodString);
		}
		
		// The first pass sees the start element itself, which matches neither test. Each event is
		// checked for a stop start, then for the closing tag, and only then is the reader
		// advanced.
		while(true)
		{
			if(xmlreader.get().isStartElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("stop") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0"))
			{
				// SvgStop gets the same reader, so any events it consumes are not seen again by
				// this loop.
				SvgStop stop = new SvgStop(xmlreader);
				stops.add(stop);
			}
			
		    // Only the end tag named radialGradient in the svg-compatible namespace stops the
		    // walk. Any other end tag is passed over.
		    if(xmlreader.get().isEndElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("radialGradient") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0"))
		    {
		    	break;
		    }
		    
		    xmlreader.get().next();
		}
	}
    
    /**
     * Strings and the enum are immutable, so they are shared. Each non-null Size and every stop is
     * cloned, and the copy's stop list is its own ArrayList, so adding to or removing from it
     * leaves this gradient unchanged.
     */
    public RadialGradient clone()
	{
		RadialGradient copy = new RadialGradient();
		copy.name = name;
		copy.displayName = displayName;
		
		if (centerX != null)
		{
			copy.centerX = centerX.clone();
		}
		
		if (centerY != null)
		{
			copy.centerY = centerY.clone();
		}
		
		if (focalX != null)
		{
			copy.focalX = focalX.clone();
		}
		
		if (focalY != null)
		{
			copy.focalY = focalY.clone();
		}
	
		if (radius != null)
		{
			copy.radius = radius.clone();
		}
		
		copy.gradientUnits = gradientUnits;
		copy.gradientTransform = gradientTransform;
		copy.spreadMethod = spreadMethod;

		for (SvgStop stop : stops)
		{
			copy.stops.add(stop.clone());
		}
		
		return copy;
	}
    
    /**
     * Builds the element as XML text with attributes in a fixed order. Text attributes are
     * escaped; Size values go out through their own toString. Example: name "g1" and one stop give
     * <svg:radialGradient draw:name="g1">, then the stop's text, then </svg:radialGradient>.
     */
    public String toString()
    {
    	// Attributes collect in a string with a leading space each, and the tag is wrapped around
    	// them only after all are known. Size values and the spread method are written unescaped,
    	// the latter through the enum-to-text overload of EnumUtil.parseSpreadMethod.
    	String element = "";
    	
    	if (name != null)
		{
			element = element + " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (displayName != null)
		{
			element = element + " draw:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}

		if (centerX != null)
		{
			element = element + " svg:cx=\"" + centerX.toString() + "\"";
		}

		if (centerY != null)
		{
			element = element + " svg:cy=\"" + centerY.toString() + "\"";
		}

		if (focalX != null)
		{
			element = element + " svg:fx=\"" + focalX.toString() + "\"";
		}

		if (focalY != null)
		{
			element = element + " svg:fy=\"" + focalY.toString() + "\"";
		}

		if (radius != null)
		{
			element = element + " svg:r=\"" + radius.toString() + "\"";
		}

		if (gradientUnits != null)
		{
			element = element + " svg:gradientUnits=\"" + Util.encodeEscapeCharacters(gradientUnits) + "\"";
		}

		if (gradientTransform != null)
		{
			element = element + " svg:gradientTransform=\"" + Util.encodeEscapeCharacters(gradientTransform) + "\"";
		}

		if (spreadMethod != SpreadMethod.NONE)
		{
			element = element + " svg:spreadMethod=\"" + EnumUtil.parseSpreadMethod(spreadMethod) + "\"";
		}
		
		element = "<svg:radialGradient" + element + ">";

		// Stops are appended in list order, directly after the opening tag and before the closing
		// tag.
		for (int i = 0; i < stops.size(); i++)
		{
			SvgStop stop = stops.get(i);
			element = element + stop.toString();
		}

		element = element + "</svg:radialGradient>";
		
		return element;
    }
    
    /**
     * The list must exist before parse adds stops to it. This constructor does not run the default
     * one, so every other field keeps its declared value: spreadMethod is NONE and the rest are
     * null.
     */
    RadialGradient(InternalXMLStreamReader xmlreader) throws XMLStreamException
	{
		stops = new ArrayList<SvgStop>();
		parse(xmlreader);
	}
    
    public String getName()
	{
    	return name;
	}
    
    public void setName(String name)
	{
    	this.name = name;
	}
	
    public String getDisplayName()
	{
    	return displayName;
	}
	
    public void setDisplayName(String displayName)
	{
    	this.displayName = displayName;
	}
	
    public Size getCenterX()
	{
		return centerX;
	}

	public void setCenterX(Size centerX)
	{
		this.centerX = centerX;
	}
	
	public Size getCenterY()
	{
		return centerY;
	}

	public void setCenterY(Size centerY)
	{
		this.centerY = centerY;
	}
	
	public Size getFocalX()
	{
		return focalX;
	}

	public void setFocalX(Size focalX)
	{
		this.focalX = focalX;
	}
	
	public Size getFocalY()
	{
		return focalY;
	}

	public void setFocalY(Size focalY)
	{
		this.focalY = focalY;
	}
	
	public Size getRadius()
	{
		return radius;
	}

	public void setRadius(Size radius)
	{
		this.radius = radius;
	}

	/**
	 * Returns the live list rather than a copy, so stops added through it appear in toString
	 * output and in clones.
	 */
	public List<SvgStop> getStops()
	{
		return stops;
	}

	public String getGradientUnits()
	{
		return gradientUnits;
	}

	public void setGradientUnits(String gradientUnits)
	{
		this.gradientUnits = gradientUnits;
	}
	
	public String getGradientTransform()
	{
		return gradientTransform;
	}

	public void setGradientTransform(String gradientTransform)
	{
		this.gradientTransform = gradientTransform;
	}
	
	public SpreadMethod getSpreadMethod()
	{
		return spreadMethod;
	}

	public void setSpreadMethod(SpreadMethod spreadMethod)
	{
		this.spreadMethod = spreadMethod;
	}
}
