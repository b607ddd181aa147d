/*
 * Models an ODF draw:frame, a positioned container whose content can be images, text boxes,
 * embedded objects and OLE objects, along with glue points, script event listeners and alternative
 * text. A frame is either built empty and filled through the add overloads, or parsed by the
 * reader constructor. That constructor reads the frame's attributes, then walks the stream up to
 * the frame's end tag and hands each recognized child start tag to that child's own reader
 * constructor. toString writes the frame back as XML, clone makes a deep copy, and
 * getContentElements flattens the content tree while setting each direct child's parent to this
 * frame.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.styles.AnchorType;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields such as id, name, layer, style, textStyle, transform, zIndex, x, y, width, height and
 * parent come from Shape; this class reads, writes and copies them together with its own fields.
 */
public class Frame extends Shape
{
	private String classNames;
	/**
	 * NONE stands for no text:anchor-type attribute: readXml keeps it when the attribute is absent
	 * or empty, and toString omits the attribute for it.
	 */
	private AnchorType anchorType = AnchorType.NONE;
	/**
	 * Zero means unset; toString writes text:anchor-page-number only for values above zero.
	 */
	private int anchorPageNumber;
	/**
	 * The relative sizes stay as raw strings from style:rel-width and style:rel-height, unlike the
	 * minimum sizes below, which are parsed into Size.
	 */
	private String relativeWidth;
	private String relativeHeight;
	private Size minWidth;
	private Size minHeight;
	private String copyOf;
	/**
	 * Text of the svg:desc child; toString writes it escaped, as the last child after the content.
	 */
	private String alternativeText;

	/**
	 * readXml fills this only with ScriptEventListener instances, while clone copies each entry
	 * through IEventListener.clone.
	 */
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	/**
	 * Children in document or insertion order; toString writes them in this order and
	 * getContentElements walks them in this order.
	 */
	private List<FrameContentElement> content = new ArrayList<FrameContentElement>();

	public Frame()
	{

	}
	
	/**
	 * Each add overload appends to the end of content, so the order of calls becomes the order of
	 * output in toString.
	 */
	public void add(Image image)
	{
		this.content.add(image);
	}
	
	/**
	 * Object here is this package's Object element type, not java.lang.Object, because a type in
	 * the same package shadows the implicit java.lang import.
	 */
	public void add(Object object)
	{
		this.content.add(object);
	}
	
	public void add(TextBox textBox)
	{
		this.content.add(textBox);
	}
	
	public void add(OleObject object)
	{
		this.content.add(object);
	}
	
	public void add(FrameContentElement element)
	{
		this.content.add(element);
	}

	/**
	 * The reader must be positioned on the draw:frame start tag, because the attributes are read
	 * from the current event; on return the reader sits on the frame's end tag.
	 */
	public Frame(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Plain string attributes are stored as read, with no validation; rel-width and rel-height
		// below come from the style namespace rather than the drawing one.
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		classNames = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "class-names");
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");
		copyOf = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "copy-of");

		// Typed attributes are first read as strings and converted further down only when present
		// and non-empty, so an empty value leaves the field at its default instead of being
		// parsed.
		String zIndexValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");

		String anchorTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type");

		String anchorPageNumberValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-page-number");

		String minWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "min-width");
		String minHeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "min-height");

		String widthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");

		String xValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");

		if (zIndexValue != null && zIndexValue.length() > 0)
		{
			zIndex = Util.parseInteger(zIndexValue);
		}

		if (anchorTypeValue != null && anchorTypeValue.length() > 0)
		{
			anchorType = EnumUtil.parseAnchorType(anchorTypeValue);
		}

		if (anchorPageNumberValue != null && anchorPageNumberValue.length() > 0)
		{
			// For text:anchor-page-number="3" this stores 3, and toString writes it back because
			// it is above zero; an empty value leaves 0, which is not written.
			anchorPageNumber = Util.parseInteger(anchorPageNumberValue);
		}

		if (minWidthValue != null && minWidthValue.length() > 0)
		{
			minWidth = new Size(minWidthValue);
		}

		if (minHeightValue != null && minHeightValue.length() > 0)
		{
			minHeight = new Size(minHeightValue);
		}

		if (widthValue != null && widthValue.length() > 0)
		{
			width = new Size(widthValue);
		}

		if (heightValue != null && heightValue.length() > 0)
		{
			height = new Size(heightValue);
		}
		
		if (xValue != null && xValue.length() > 0)
		{
			x = new Size(xValue);
		}

		if (yValue != null && yValue.length() > 0)
		{
			y = new Size(yValue);
		}

		// Walks the events under the frame one at a time: each recognized start tag goes to a
		// child constructor, and anything else is stepped over event by event, so a recognized
		// element nested inside an unrecognized one is still collected as a direct child of this
		// frame.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-box") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// This relies on each child constructor consuming its own subtree, since the end
				// check below ends the loop at the first draw:frame end tag seen at this level.
				TextBox textBox = new TextBox(reader);
				content.add(textBox);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Image image = new Image(reader);
				content.add(image);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("object") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Object object = new Object(reader);
				content.add(object);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("object-ole") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				OleObject object = new OleObject(reader);
				content.add(object);
			} 
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("desc") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0"))
			{
				// A second svg:desc replaces the text of the first.
				alternativeText = reader.get().getElementText();
			}		
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				// Collects script:event-listener children until the office:event-listeners end
				// tag, skipping every other event inside; only script listeners are recognized
				// here.
				while (true)
				{

					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listener") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0"))
					{
						ScriptEventListener eventListener = new ScriptEventListener(reader);
						eventListeners.add(eventListener);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
					{
						break;
					}

					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// GluePoint's constructor stops on its own end tag, so the frame end check below
				// cannot match there, and next() moves past it.
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}

			// Tested on every pass, including right after a child constructor returns, so the loop
			// ends on the frame's end tag and leaves the reader there.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// A fresh list is built on each call, so callers may change it without touching content.
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (IContentElement element : this.content)
		{
			// Within this class, this is the only place children are linked to the frame, so a
			// child added through add or readXml gets no parent here until this method runs.
			element.setParent(this); 
			
			contentElements.add(element);
			// Pre-order flattening: with content [image, textBox] and textBox returning [p], the
			// result is [image, textBox, p].
			contentElements.addAll(element.getContentElements());
		}

		return contentElements;
	}
	
	@Override
	public IContentElement getParent()
	{
		return this.parent;
	}

	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}

	@Override
	public Frame clone()
	{
		// Deep copy: content, event listeners, glue points and Size values are cloned, strings and
		// enum values are shared, and the parent link is not copied.
		Frame frame = new Frame();		
		frame.alternativeText = this.alternativeText;
		frame.anchorPageNumber = this.anchorPageNumber;
		frame.anchorType = this.anchorType;
		frame.classNames = this.classNames;
		
		for(FrameContentElement contentElement : this.content)
		{
			// clone_2 is declared to return FrameContentElement, so the copy fits the content list
			// without a cast.
			frame.content.add(contentElement.clone_2());
		}
		
		frame.copyOf = this.copyOf;
		
		for(IEventListener eventListener : this.eventListeners)
		{
			frame.eventListeners.add(eventListener.clone());
		}
		
		for(GluePoint gluePoint : this.gluePoints)
		{
			frame.gluePoints.add(gluePoint.clone());
		}
		
		if(this.height != null)
		{
			frame.height = this.height.clone();
		}
		
		frame.id = this.id;
		frame.layer =  this.layer;
		
		if(this.minHeight != null)
		{
			frame.minHeight = this.minHeight.clone();
		}
		
		if(this.minWidth != null)
		{
			frame.minWidth = this.minWidth.clone();
		}
		
		frame.name = this.name;
		frame.relativeHeight = this.relativeHeight;
		frame.relativeWidth = this.relativeWidth;
		frame.style = this.style;
		frame.textStyle = this.textStyle;
		frame.transform = this.transform;
		
		if(this.width != null)
		{
			frame.width = this.width.clone();
		}
		
		if(this.x != null)
		{
			frame.x = this.x.clone();
		}
		
		if(this.y != null)
		{
			frame.y = this.y.clone();
		}
		
		frame.zIndex = this.zIndex;
		
		return frame;
	}
	
	/**
	 * Both clone_3 and clone_2 return the same deep copy, typed for the IParagraphContent and
	 * IContentElement interfaces.
	 */
	@Override
	public IParagraphContent clone_3()
    {
	    return clone();
    }
	
	@Override
	public IContentElement clone_2()
    {
	    return clone();
    }

	public String toString()
	{
		// Built by string concatenation; string attributes go through Util.encodeEscapeCharacters,
		// while Size values are written through their own toString without escaping.
		String value = "<draw:frame";

		if (id != null)
		{
			value += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}

		if (name != null)
		{
			value += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (layer != null)
		{
			value += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}

		if (style != null)
		{
			value += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (textStyle != null)
		{
			value += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}

		if (classNames != null)
		{
			value += " draw:class-names=\"" + Util.encodeEscapeCharacters(classNames) + "\"";
		}

		// z-index is written only when it is zero or above, so a negative value means no
		// attribute.
		if (zIndex >= 0)
		{
			value += " draw:z-index=\"" + zIndex + "\"";
		}

		if (transform != null)
		{
			value += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}

		if (anchorType != AnchorType.NONE)
		{
			// This overload of EnumUtil.parseAnchorType takes the enum and turns it back into
			// attribute text, the reverse of the call in readXml.
			value += " text:anchor-type=\"" + EnumUtil.parseAnchorType(anchorType) + "\"";
		}

		if (anchorPageNumber > 0)
		{
			value += " text:anchor-page-number=\"" + anchorPageNumber + "\"";
		}

		if (x != null)
		{
			value += " svg:x=\"" + x.toString() + "\"";
		}

		if (y != null)
		{
			value += " svg:y=\"" + y.toString() + "\"";
		}

		if (relativeHeight != null)
		{
			value += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}

		if (relativeWidth != null)
		{
			value += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}

		if (minWidth != null)
		{
			value += " fo:min-width=\"" + minWidth.toString() + "\"";
		}

		if (minHeight != null)
		{
			value += " fo:min-height=\"" + minHeight.toString() + "\"";
		}

		if (width != null)
		{
			value += " svg:width=\"" + width.toString() + "\"";
		}

		if (height != null)
		{
			value += " svg:height=\"" + height.toString() + "\"";
		}

		if (copyOf != null)
		{
			value += " draw:copy-of=\"" + Util.encodeEscapeCharacters(copyOf) + "\"";
		}

		value += ">";

		// Children are written in a fixed order whatever order they had in the input: event
		// listeners wrapped in office:event-listeners only when there is at least one, then glue
		// points, then content, then svg:desc.
		if (eventListeners.size() > 0)
		{
			value += "<office:event-listeners>";

			for (int i = 0; i < eventListeners.size(); i++)
			{
				value += eventListeners.get(i).toString();
			}

			value += "</office:event-listeners>";
		}

		for (int i = 0; i < gluePoints.size(); i++)
		{
			value += gluePoints.get(i).toString();
		}
		
		for(int i = 0; i< content.size(); i++)
		{
			value += content.get(i).toString();
		}
		
		if (alternativeText != null)
		{
			value += "<svg:desc>";
			value += Util.encodeEscapeCharacters(alternativeText);
			value += "</svg:desc>";
		}

		value += "</draw:frame>";

		return value;
	}

	/**
	 * These getters return the live lists, so changes made through them alter the frame and its
	 * output.
	 */
	public List<FrameContentElement> getContent()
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

	public String getClassNames()
	{
		return classNames;
	}

	public void setClassNames(String classNames)
	{
		this.classNames = classNames;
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
	 * There is no range check; values of zero or below are kept but not written by toString.
	 */
	public void setAnchorPageNumber(int anchorPageNumber)
	{
		this.anchorPageNumber = anchorPageNumber;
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

	public Size getMinWidth()
	{
		return minWidth;
	}

	public void setMinWidth(Size minWidth)
	{
		this.minWidth = minWidth;
	}

	public Size getMinHeight()
	{
		return minHeight;
	}

	public void setMinHeight(Size minHeight)
	{
		this.minHeight = minHeight;
	}

	public String getCopyOf()
	{
		return copyOf;
	}

	public void setCopyOf(String copyOf)
	{
		this.copyOf = copyOf;
	}

	public String getAlternativeText()
	{
		return alternativeText;
	}

	public void setAlternativeText(String alternativeText)
	{
		this.alternativeText = alternativeText;
	}
}
