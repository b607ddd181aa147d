/*
 * Models an ODF draw:regular-polygon shape: the reader constructor fills it from an XML stream,
 * toString writes it back as markup, and clone makes a deep copy. Attributes are read straight
 * into fields, some of which this class inherits from Shape. Child elements go into three lists:
 * text content (paragraphs and lists), script event listeners, and glue points. These same lists
 * are what getContentElements, clone and toString walk over. The getters hand out the live lists,
 * so callers can edit children in place before the shape is written out.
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

public class RegularPolygon extends Shape {

	/**
	 * Text children kept in document order; toString writes them last, after the listeners and
	 * glue points, and getContentElements flattens them.
	 */
	private List<IDrawText> content = new ArrayList<IDrawText>();
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	private String relativeWidth;
	private String relativeHeight;
	private boolean concave;
	/**
	 * No initializer, so a polygon built with the empty constructor has 0 corners, and toString
	 * will still write draw:corners="0".
	 */
	private int cornerCount;

	public RegularPolygon() {
		
	}
	
	/**
	 * The reader must already sit on the draw:regular-polygon start element, because readElement
	 * reads attributes from the current event before it moves forward. When this returns, the
	 * reader is on the matching end element.
	 */
	public RegularPolygon(InternalXMLStreamReader reader) throws XMLStreamException {
    	readElement(reader);
	}
	
	/**
	 * The List and Paragraph overloads do the same as add(IDrawText): the child is appended to the
	 * end of the content list, with no check for duplicates or null.
	 */
	public void add(com.syterel.office.odf.List list) {
		content.add(list);
	}
	
	public void add(Paragraph paragraph) {		
		content.add(paragraph);
	}
	
	public void add(IDrawText content) {
		this.content.add(content);
	}
	
	/**
	 * Reads every attribute first, while the start element is still the current event. It then
	 * steps through events until the regular-polygon end tag. Each child constructor is handed the
	 * shared reader and takes over stepping through the child's own events.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {	
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");
		
		String zIndexValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String widthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");		
		String concaveValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "concave");		
		String cornersValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "corners");
		String xValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
        
		// An attribute that is missing or empty is skipped, so the field keeps its default. For
		// example, corners="" leaves cornerCount at 0 and never reaches Util.parseInteger.
		if (zIndexValue != null && zIndexValue.length() > 0) {
			zIndex = Util.parseInteger(zIndexValue);
		}
		
		if (widthValue != null && widthValue.length() > 0) {
			width = new Size(widthValue);
		}
		
		if (heightValue != null && heightValue.length() > 0) {
			height = new Size(heightValue);
		}
		
		if (concaveValue != null && concaveValue.length() > 0) {
			concave = Util.parseBoolean(concaveValue);
		}
		
		if (cornersValue != null && cornersValue.length() > 0) {
			cornerCount = Util.parseInteger(cornersValue);
		}
		
		if (xValue != null && xValue.length() > 0) {
			x = new Size(xValue);
		}
		
		if (yValue != null && yValue.length() > 0) {
			y = new Size(yValue);
		}
		
		while (true) {			
			
			// Name and namespace are both null-checked before equals, so events that have no name,
			// such as text or whitespace, fall through to the end-tag test and next().
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);				
			}	
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				// Inner loop over the office:event-listeners wrapper. Only script:event-listener
				// children are kept; any other child is stepped over. The loop stops on the
				// wrapper's own end tag, and the outer next() then moves past it.
				while (true) {
					
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listener") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0")) {
						ScriptEventListener eventListener = new ScriptEventListener(reader);
						eventListeners.add(eventListener);
					}
					
					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
						break;
					}
					
					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);				
			}	
			
			// The end test runs even after a child has been parsed. Without it, the outer loop
			// would only stop at end of stream.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("regular-polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				break;
			}
			
			// Advances exactly one event per pass, whether or not a child constructor has already
			// moved the reader.
			reader.get().next();
		}
    }
	
	@Override
	public List<IContentElement> getContentElements() {
		List<IContentElement> list = new ArrayList<IContentElement>();
	
		for (IContentElement item : content) {
			item.setParent(this);
			list.add(item);
			list.addAll(item.getContentElements());
		}
				
		return list;
	}
	
	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
    public void setParent(IContentElement parent) {
		this.parent = parent;
	}
	
	@Override
	public RegularPolygon clone() {
		RegularPolygon regularPolygon = new RegularPolygon();
		
		for (IDrawText item : content) {
			regularPolygon.content.add(item.clone());
		}

		regularPolygon.cornerCount = cornerCount;
		
		for (IEventListener item : eventListeners) {
			regularPolygon.eventListeners.add(item.clone());
		}
		
		for (GluePoint item : gluePoints) {
			regularPolygon.gluePoints.add(item.clone());
		}
		
		if (height != null) {
			regularPolygon.height = height.clone();
		}
		
		regularPolygon.id = id;
		regularPolygon.concave = concave;
		regularPolygon.layer = layer;
		regularPolygon.name = name;
		regularPolygon.relativeHeight = relativeHeight;
		regularPolygon.relativeWidth = relativeWidth;
		regularPolygon.style = style;
		regularPolygon.textStyle = textStyle;
		regularPolygon.transform = transform;
		
		if (width != null) {
			regularPolygon.width = width.clone();
		}
		
		if (x != null) {
			regularPolygon.x = x.clone();
		}
		
		if (y != null) {
			regularPolygon.y = y.clone();
		}
		
		regularPolygon.zIndex = zIndex;

		return regularPolygon;
	}
	
	@Override
    public String toString() {
		// Builds the opening tag's attribute string. String attributes go through
		// Util.encodeEscapeCharacters; Size values are written with their own toString.
		String text = "";
		
		if (id != null) {
			text += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		if (name != null) {
			text += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if (layer != null) {
			text += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}
		
		if (style != null) {
			text += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if (textStyle != null) {
			text += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}
		
		if (zIndex >= 0) {
			text += " draw:z-index=\"" + zIndex + "\"";
		}
		
		if (transform != null) {
			text += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}
		
		if (x != null) {
			text += " svg:x=\"" + x.toString() + "\"";
		}
		
		if (y != null) {
			text += " svg:y=\"" + y.toString() + "\"";
		}
		
		if (relativeHeight != null) {
			text += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}
		
		if (relativeWidth != null) {
			text += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}
		
		if (width != null) {
			text += " svg:width=\"" + width.toString() + "\"";
		}
		
		if (height != null) {
			text += " svg:height=\"" + height.toString() + "\"";
		}	
		
		// draw:concave is only written when true; false is left out rather than written as
		// "false".
		if (concave) {
			text += " draw:concave=\"true\"";
		}
				
		// Example: cornerCount 5, with no other attributes set and no children, gives
		// <draw:regular-polygon draw:corners="5"></draw:regular-polygon>, though a zIndex of 0 or
		// more would also be written.
		if (cornerCount >=0) {
			text += " draw:corners=\"" + cornerCount + "\"";
		}
		
		String value = "<draw:regular-polygon" + text + ">";
		
		// The office:event-listeners wrapper is only written when there is at least one listener,
		// so an empty wrapper never appears. The children follow in this order: listeners, glue
		// points, then text content.
		if (eventListeners.size() > 0) {
			value += "<office:event-listeners>";
			
			for (int i = 0; i < eventListeners.size(); i++) {
				value += eventListeners.get(i).toString();
			}
			
			value += "</office:event-listeners>";
		}
		
		for (int i = 0; i < gluePoints.size(); i++) {
			value += gluePoints.get(i).toString();
		}
		
		for (int i = 0; i < content.size(); i++) {
			value += content.get(i).toString();
		}
		
		value += "</draw:regular-polygon>";
		
		return value;
	}

	/**
	 * Returns the backing list itself, so any add or remove through it changes what toString and
	 * clone produce.
	 */
	public List<IDrawText> getContent() {
		return content;
	}	
	
	public List<IEventListener> getEventListeners() {
		return eventListeners;
	}
	
	public List<GluePoint> getGluePoints() {
		return gluePoints;
	}
	
	public String getRelativeWidth() {
		return relativeWidth;
	}
	
	public void setRelativeWidth(String relativeWidth) {
		this.relativeWidth = relativeWidth;
	}

	public String getRelativeHeight() {
		return relativeHeight;
	}
	
	public void setRelativeHeight(String relativeHeight) {
		this.relativeHeight = relativeHeight;
	}
	
	public boolean isConcave() {
		return concave;
	}

	public void setConcave(boolean concave) {
		this.concave = concave;
	}

	public int getCornerCount() {
		return cornerCount;
	}

	public void setCornerCount(int cornerCount) {
		this.cornerCount = cornerCount;
	}
	
}
