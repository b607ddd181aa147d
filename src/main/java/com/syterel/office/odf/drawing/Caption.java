/*
 * Models a drawing caption shape that is parsed from a stream reader or built through add calls
 * and setters, and then written back as draw:caption markup. Parsing takes the shape attributes
 * from the start tag, then walks the body to gather paragraphs and lists into content in document
 * order, script event listeners, and glue points, until the draw:caption end tag.
 * getContentElements flattens content into a list and sets each child's parent to this caption as
 * a side effect. toString writes the attributes and then the listeners, glue points and content in
 * that fixed order, whatever order they had on input.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * id, name, layer, style, textStyle, transform, zIndex, x, y, width, height and parent are not
 * declared here; they are used as fields of the Shape hierarchy.
 */
public class Caption extends Shape
{
	/**
	 * The relative sizes stay raw strings and are escaped on output, unlike the Size-typed
	 * geometry fields.
	 */
	private String relativeWidth;
	private String relativeHeight;
	
	private Size cornerRadius;
	private Size captionPointX;
	private Size captionPointY;
	
	/**
	 * The three lists are created at declaration, so they are never null and an empty one simply
	 * writes nothing.
	 */
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	private List<IDrawText> content = new ArrayList<IDrawText>();

	public Caption()
	{
		
	}
	
	/**
	 * The reader must be on the draw:caption start tag, because all attributes are read from the
	 * current event before the first advance.
	 */
	public Caption(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readCaption(reader);
	}
	
	/**
	 * Every add overload appends to the end of content, so those children come out in call order,
	 * after any listeners and glue points.
	 */
	public void add(com.syterel.office.odf.List value)
	{
		content.add(value);
	}
	
	public void add(Paragraph value)
	{
		content.add(value);
	}
	
	public void add(IDrawText value)
	{
		content.add(value);
	}
	
	private void readCaption(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer =  reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform =  reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		
		relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");

		String tempValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String tempWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String tempHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String tempCornerRadius = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "corner-radius");
		String tempX = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String tempY = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		String tempCaptionPointX = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-point-x");
		String tempCaptionPointY = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-point-y");
		
		// z-index is parsed only when present and non-empty; otherwise zIndex keeps whatever value
		// it already had.
		if(tempValue != null && tempValue.length() > 0)
		{
			zIndex = Util.parseInteger(tempValue);
		}
		
		if(tempWidth != null && tempWidth.length() > 0)
		{
			width = new Size(tempWidth);
		}
		
		if(tempHeight != null && tempHeight.length() > 0)
		{
			height = new Size(tempHeight);
		}
		
		if(tempCornerRadius != null && tempCornerRadius.length() > 0)
		{
			cornerRadius = new Size(tempCornerRadius);
		}
		
		if(tempX != null && tempX.length() > 0)
		{
			x = new Size(tempX);
		}
		
		if(tempY != null && tempY.length() > 0)
		{
			y = new Size(tempY);
		}
		
		if(tempCaptionPointX != null && tempCaptionPointX.length() > 0)
		{
			captionPointX = new Size(tempCaptionPointX);
		}
		
		if(tempCaptionPointY != null && tempCaptionPointY.length() > 0)
		{
			captionPointY = new Size(tempCaptionPointY);
		}
		
		// One event is consumed per pass. Paragraphs and lists go into the single content list in
		// the order they appear, so mixed text:p and text:list children keep their relative order.
		while(true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph child = new Paragraph(reader);
				content.add(child);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				com.syterel.office.odf.List child = new com.syterel.office.odf.List(reader);
				content.add(child);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				// Collects script:event-listener children until the office:event-listeners end
				// tag. The reader is left on that end tag, which the caption end check below does
				// not match, so the outer next() steps past it.
				while(true)
				{
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listener") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0"))
					{
						ScriptEventListener scriptEventListener = new ScriptEventListener(reader);
						eventListeners.add(scriptEventListener);
					}
					
					if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
					{
						break;
					}
					else
					{
						reader.get().next();
					}
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				GluePoint glue = new GluePoint(reader);
				gluePoints.add(glue);
			}
			
			// This end check runs after whichever branch matched, so it also sees the event that a
			// child parser left the reader on.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				break;
			}
			else
			{
				reader.get().next();
			}
		}	
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> list = new ArrayList<IContentElement>();				
		
		// Builds a flat list in depth-first pre-order: each item comes first, followed by
		// everything its own getContentElements returns. Event listeners and glue points are not
		// included.
		for (IContentElement element : content) 
		{
			// Reassigns the parent link on every call, so items added through add() or to the list
			// returned by getContent get linked here too.
			element.setParent(this);
			list.add(element);
			list.addAll(element.getContentElements());
		}
		
		return list;
	}
	
	@Override 
	public IContentElement getParent()
	{
		return parent;
	}
	
	@Override
	public void setParent(IContentElement value)
	{
		parent = value;
	}
	
	@Override
	public Caption clone()
	{
		// Each list entry and Size value is deep-copied through clone(), and the strings are
		// shared. The parent is not copied, so the new caption is detached until setParent is
		// called.
		Caption copy = new Caption();
		
		if(captionPointX != null)
		{
			copy.captionPointX = captionPointX.clone();
		}
		
		if(captionPointY != null)
		{
			copy.captionPointY = captionPointY.clone();
		}
		
		for (IDrawText item : content) 
		{
			copy.content.add(item.clone());
		}
		
		if(cornerRadius != null)
		{
			copy.cornerRadius = cornerRadius.clone();
		}
		
		for (IEventListener listener : eventListeners) 
		{
			copy.eventListeners.add(listener.clone());
		}
		
		for (GluePoint point : gluePoints) 
		{
			copy.gluePoints.add(point.clone());
		}
		
		if(height != null)
		{
			copy.height = height.clone();
		}
		
		copy.id = id;
		copy.layer = layer;
		copy.name = name;
		copy.relativeHeight = relativeHeight;
		copy.relativeWidth = relativeWidth;
		copy.style = style;
		copy.textStyle = textStyle;
		copy.transform = transform;
		
		if(width != null)
		{
			copy.width = width.clone();
		}
		
		if(x != null)
		{
			copy.x = x.clone();
		}
		
		if(y != null)
		{
			copy.y = y.clone();
		}
		
		copy.zIndex = zIndex;
		
		return copy;
	}

	@Override
	public String toString()
	{	
		// The attributes are built first and wrapped into the start tag at the end, so the element
		// name is added only once all optional attributes are known.
		String output = "";
		
		if(id != null)
		{
			output += " draw:id=" + "\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		if(name != null)
		{
			output += " draw:name=" + "\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if(layer != null)
		{
			output += " draw:layer=" + "\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}
		
		if(style != null)
		{
			output += " draw:style-name=" + "\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if(textStyle != null)
		{
			output += " draw:text-style-name=" + "\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}
		
		// zIndex is written only when it is zero or greater, so a negative value suppresses
		// draw:z-index.
		if(zIndex >= 0)
		{
			output += " draw:z-index=" + "\"" + zIndex + "\"";
		}
		
		if(transform != null)
		{
			output += " draw:transform=" + "\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}
		
		if(x != null)
		{
			output += " svg:x=" + "\"" + x.toString() + "\"";
		}
		
		if(y != null)
		{
			output += " svg:y=" + "\"" + y.toString() + "\"";
		}
		
		if(relativeHeight != null)
		{
			output += " style:rel-height=" + "\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}
		
		if(relativeWidth != null)
		{
			output += " style:rel-width=" + "\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}
		
		if(width != null)
		{
			output += " svg:width=" + "\"" + width.toString() + "\"";
		}
		
		if(height != null)
		{
			output += " svg:height=" + "\"" + height.toString() + "\"";
		}
		
		if(cornerRadius != null)
		{
			output += " draw:corner-radius=" + "\"" + cornerRadius.toString() + "\"";
		}
		
		if(captionPointX != null)
		{
			output += " draw:caption-point-x=" + "\"" + captionPointX.toString() + "\"";
		}
		
		if(captionPointY != null)
		{
			output += " draw:caption-point-y=" + "\"" + captionPointY.toString() + "\"";
		}
		
		output = "<draw:caption" + output + ">";
		
		// The office:event-listeners wrapper is emitted only when there is at least one listener,
		// so an empty block never appears in the output.
		if(eventListeners.size() > 0)
		{
			output += "<office:event-listeners>";
			
			for(int i = 0; i < eventListeners.size(); i++)
			{
				output += eventListeners.get(i).toString();
			}
			
			output += "</office:event-listeners>";
		}
		
		for(int i = 0; i < gluePoints.size(); i++)
		{
			output += gluePoints.get(i).toString();
		}

		for(int i = 0; i < content.size(); i++)
		{	
			output += content.get(i).toString();
		}
				
		output += "</draw:caption>";
		
		return output;
	}
	
	//getter and setters
	
	public List<IDrawText> getContent()
	{
		// Returns the live field rather than a copy, so changes made through it change what
		// toString and clone see; the same holds for getEventListeners and getGluePoints.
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
	
	public String getRelativeWidth()
	{
		return relativeWidth;
	}

	public void setRelativeWidth(String value)
	{
		relativeWidth = value;
	}
	
	public String getRelativeHeight()
	{
		return relativeHeight;
	}

	public void setRelativeHeight(String value)
	{
		relativeHeight = value;
	}
	
	public Size getCornerRadius()
	{
		return cornerRadius;
	}

	public void setCornerRadius(Size value)
	{
		cornerRadius = value;
	}
	
	public Size getCaptionPointX()
	{
		return captionPointX;
	}

	public void setCaptionPointX(Size value)
	{
		captionPointX = value;
	}
	
	public Size getCaptionPointY()
	{
		return captionPointY;
	}

	public void setCaptionPointY(Size value)
	{
		captionPointY = value;
	}
}
