/*
 * Models a straight line shape, draw:line, with its two endpoints, anchoring, z-index, script
 * event listeners, glue points and text content. readXml fills the fields from the attributes of
 * the current start element, then walks the child events up to the end tag, and each child object
 * consumes its own element from the shared reader. toString writes the element back with each
 * attribute only when it is set. clone copies the scalar fields and clones each child.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.office.odf.styles.AnchorType;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Line extends Shape
{
	/**
	 * Coordinates stay as the raw attribute strings, units included, and are written back escaped
	 * but otherwise unchanged; a null value leaves its attribute out.
	 */
	private String x1;
	private String y1;
	private String x2;
	private String y2;
	/**
	 * NONE means no anchor-type attribute is written; anchorPageNumber is written only when above
	 * zero, so its default of 0 is left out.
	 */
	private AnchorType anchorType = AnchorType.NONE;
	private int anchorPageNumber;
	
	/**
	 * Script listeners from office:event-listeners, written back inside that wrapper ahead of glue
	 * points and text content.
	 */
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	private List<IDrawText> content = new ArrayList<IDrawText>();	

	public Line()
	{
		
	}

	public Line(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	public void add(com.syterel.office.odf.List list)
	{
		content.add(list);
	}

	public void add(Paragraph paragraph)
	{
		content.add(paragraph);
	}
	
	public void add(IDrawText text)
	{
		content.add(text);
	}
	
	/**
	 * The reader must be on the draw:line start element. Shared shape attributes go into inherited
	 * fields, and the endpoints come from the svg-compatible namespace.
	 */
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name= reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		x1 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x1");
		y1 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y1");
		x2 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x2");
		y2 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y2");
		String zIndexStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String anchorTypeStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type"); 
		String anchorPageNumberStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-page-number");
		
		// Missing or empty z-index, anchor-type and anchor-page-number strings are skipped, so the
		// fields keep their defaults and only non-empty values are parsed.
		if(zIndexStr != null && zIndexStr.length() > 0)
		{
			zIndex  = Util.parseInteger(zIndexStr);
		}
		
		if(anchorTypeStr != null && anchorTypeStr.length() > 0)
		{
			anchorType  = EnumUtil.parseAnchorType(anchorTypeStr);
		}
		
		if(anchorPageNumberStr != null && anchorPageNumberStr.length() > 0)
		{
			anchorPageNumber = Util.parseInteger(anchorPageNumberStr);
		}
		
		// Dispatches on each start element; the constructors called here advance the reader past
		// their own element before the end-of-line check runs.
		while(true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				// Stays in the listeners block until its end tag, collecting each
				// script:event-listener. The break leaves the reader on that end tag, which the
				// outer loop then steps past.
				while(true)
				{
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listener") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0"))
					{
						ScriptEventListener eventListener = new ScriptEventListener(reader);
						eventListeners.add(eventListener);
					}
					
					if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
					{
						break;
					}
					
					reader.get().next();
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// Returns on the draw:line end tag without advancing past it.
				return;
			}	
					
			reader.get().next();			
		}				
	}

	/**
	 * Only text content is flattened, each child followed by its descendants, and each child's
	 * parent is set to this line. Event listeners and glue points are not included.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();
		
		for(IContentElement element : content)
		{
			element.setParent(this);
			elements.add(element);
			elements.addAll(element.getContentElements());
		}
		
		return elements;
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

	/**
	 * Content, listeners and glue points are cloned one by one, so the copy shares no child
	 * objects with this line. parent is not copied.
	 */
	@Override
	public Line clone()
	{
		Line copy = new Line();
		
		copy.anchorType = anchorType;
		copy.anchorPageNumber = anchorPageNumber;
		
		for(IDrawText text : content)
		{
			copy.content.add(text.clone());
		}
		
		for(IEventListener eventListener : eventListeners)
		{
			copy.eventListeners.add(eventListener.clone());
		}
		
		for(GluePoint gluePoint: gluePoints)
		{
			copy.gluePoints.add(gluePoint.clone());
		}

		copy.id = id;
		copy.layer = layer;
		copy.name= name;
		copy.style = style;
		copy.textStyle = textStyle;
		copy.transform = transform;
		copy.x1 = x1;
		copy.x2 = x2;
		copy.y1 = y1;
		copy.y2 = y2;
		
		copy.zIndex = zIndex;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String str = "";
		
		if(id != null)
		{
			str = str + " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		if(name !=  null)
		{
			str = str + " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";	
		}
		
		if(layer != null)
		{
			str = str + " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}
				
		if(style != null)
		{
			str = str + " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if(textStyle != null)
		{
			str = str + " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}
		
		// A negative z-index leaves the attribute out: -1 is skipped, while 0 is written.
		if(zIndex >= 0)
		{
			str = str + " draw:z-index=\"" + zIndex + "\"";
		}
		
		if(transform != null)
		{
			str = str + " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";	
		}
		
		if(x1 != null)
		{	
			str = str + " svg:x1=\"" + Util.encodeEscapeCharacters(x1) + "\"";	
		}
		
		if(y1 != null)
		{	
			str = str + " svg:y1=\"" + Util.encodeEscapeCharacters(y1) + "\"";
		}
		
		if(x2 != null)
		{	
			str = str + " svg:x2=\"" + Util.encodeEscapeCharacters(x2) + "\"";	
		}
		
		if(y2 != null)
		{	
			str = str + " svg:y2=\"" + Util.encodeEscapeCharacters(y2) + "\"";
		}
		
		if(anchorType != AnchorType.NONE)
		{
			// The reverse of the overload used in readXml: this one turns the enum back into its
			// attribute string.
			str = str + " text:anchor-type=\"" + EnumUtil.parseAnchorType(anchorType) + "\"";
		}
		
		if(anchorPageNumber > 0)
		{
			str = str + " text:anchor-page-number=\"" + anchorPageNumber + "\"";
		}
		
		// Attributes are collected first and then wrapped in the opening tag, always in the order
		// id, name, layer, style, text style, z-index, transform, endpoints, anchor.
		str = "<draw:line" + str + ">";
		
		// The wrapper is written only when there is at least one listener, so no empty
		// office:event-listeners element appears.
		if(eventListeners.size() > 0)
		{
			str = str + "<office:event-listeners>";
			
			for(int i = 0; i < eventListeners.size(); i++)
			{
				str = str + eventListeners.get(i).toString();
			}
			
			str = str + "</office:event-listeners>";
		}
		
		// Glue points come before text content, whatever order they had in the source XML.
		for(int i = 0; i < gluePoints.size(); i++)
		{
			str = str + gluePoints.get(i).toString();
		}
		
		// Text children are written through their own toString, in list order.
		for(int i = 0; i < content.size(); i++)
		{
			str = str + content.get(i).toString();
		}
		
		str = str + "</draw:line>";
		
		return str;		
	}
	
	public List<IDrawText> getContent()
	{
		return content;
	}

	public List<IEventListener> getEventListeners()
	{
		return eventListeners;
	}
	
	public List<GluePoint> getGluePoints()
	{
		return gluePoints;
	}

	public String getX1()
	{
		return x1;
	}

	public void setX1(String x1)
	{
		this.x1 = x1;
	}

	public String getY1()
	{
		return y1;
	}

	public void setY1(String y1)
	{
		this.y1 = y1;
	}

	public String getX2()
	{
		return x2;
	}

	public void setX2(String x2)
	{
		this.x2 = x2;
	}

	public String getY2()
	{
		return y2;
	}

	public void setY2(String y2)
	{
		this.y2 = y2;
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

	public void setAnchorPageNumber(int anchorPageNumber)
	{
		this.anchorPageNumber = anchorPageNumber;
	}
}
