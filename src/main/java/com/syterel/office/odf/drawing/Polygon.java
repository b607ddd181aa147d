/*
 * Models an ODF draw:polygon shape: it reads one from an XML event stream, holds its attributes
 * and child items, deep-copies it, and writes it back as XML markup. The reading constructor hands
 * the reader to read, which takes the attributes of the current start element and then walks the
 * events, building paragraphs, lists, script event listeners and glue points until the closing
 * polygon tag. Text children sit in one ordered list that the add overloads fill and that
 * getContentElements and toString walk in order. The inherited geometry and style fields from
 * Shape are filled and written here as well.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.styles.AnchorType;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Polygon extends Shape {
	/**
	 * Relative sizes are kept as the raw attribute text; they are never parsed, only escaped when
	 * written.
	 */
	private String relativeWidth;
	private String relativeHeight;
	private String viewBox;
	/**
	 * Raw draw:points text; it is not split into coordinates, so callers must keep whatever format
	 * the attribute uses.
	 */
	private String points;
	/**
	 * Zero stands for "not set", because toString writes the page number only when it is above
	 * zero.
	 */
	private int anchorPageNumber;
	/**
	 * NONE stands for "not set", so toString leaves out text:anchor-type until a real anchor type
	 * is read or assigned.
	 */
	private AnchorType anchorType = AnchorType.NONE;

	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	/**
	 * Paragraphs, lists and other draw text in the order they were added or read; toString writes
	 * them after the glue points.
	 */
	private List<IDrawText> content = new ArrayList<IDrawText>();
	
    /**
     * Leaves every list empty and every optional field at its default; clone starts from this and
     * fills the copy field by field.
     */
    public Polygon() {    
	}
	
	/**
	 * The reader must sit on the draw:polygon start element, since read takes the attributes from
	 * the current event before walking the children.
	 */
	public Polygon(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}
	
	/**
	 * Each add overload appends to the same content list, so mixed paragraphs and lists keep their
	 * call order.
	 */
	public void add(com.syterel.office.odf.List list) {
		content.add(list);
	}

	public void add(Paragraph paragraph) {
		content.add(paragraph);
	}
	
	public void add(IDrawText drawText) {
		content.add(drawText);
	}
	
	/**
	 * Attributes are read first, while the reader is still on the start element; once the child
	 * loop calls next they can no longer be reached.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id"); 
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer"); 
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name"); 
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name"); 
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name"); 
		relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");
		viewBox = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "viewBox");
		points = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "points");
		
		String zIndexString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String widthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String xString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		
		String anchorTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type");
		String anchorPageNumberString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-page-number");
		
		// An empty attribute is treated like a missing one, so the field keeps its default instead
		// of being parsed from "".
		if(zIndexString != null && zIndexString.length() > 0) {
			zIndex = Util.parseInteger(zIndexString);
		}
		
		if(widthString != null && widthString.length() > 0) {
			width = new Size(widthString);
		}
		
		if(heightString != null && heightString.length() > 0) {
			height = new Size(heightString);
		}
		
		if(xString != null && xString.length() > 0) {
			x = new Size(xString);
		}
		
		if(yString != null && yString.length() > 0) {
			y = new Size(yString);
		}
		
		if(anchorTypeString != null && anchorTypeString.length() > 0) {
			anchorType = EnumUtil.parseAnchorType(anchorTypeString);
		}
		
		if(anchorPageNumberString != null && anchorPageNumberString.length() > 0) {
			anchorPageNumber = Util.parseInteger(anchorPageNumberString);
		}
		
		// Each pass looks at the current event, builds at most one child from it, then checks for
		// the closing polygon tag before advancing one event.
		while(true) {
			// The child constructor is given the reader itself and may move it forward; the
			// end-tag check below then runs on whatever event it is left on.
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) { 
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) { 
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				// Collects script:event-listener children and skips any other event until the
				// closing office:event-listeners tag; that tag is then also seen by the outer
				// checks below, which do not match it, and the outer next moves past it.
				while(true) {
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listener") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0")) { 
						ScriptEventListener eventListener = new ScriptEventListener(reader);
						eventListeners.add(eventListener);
					}
					
					if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
						break;
					}
					
					reader.get().next();
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}
			
			// Reading stops at the end tag with local name polygon in the drawing namespace,
			// leaving the reader on that end element for the caller.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				break;
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements() {
		// Builds a flat pre-order list: each content item comes first, followed by everything its
		// own getContentElements returns; a list item whose call yields [item] gives [list, item].
		List<IContentElement> elements = new ArrayList<IContentElement>();
		
		for (IContentElement element : content) {
			// As a side effect this sets each direct child's parent to this polygon, so parent
			// links are refreshed each time the tree is walked.
			element.setParent(this);
			elements.add(element);
			elements.addAll(element.getContentElements());
		}
		
		return elements;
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
	public Polygon clone() {
		// Child items, event listeners, glue points and non-null sizes are copied through their
		// own clone, so changing the copy's lists or sizes leaves this polygon alone.
		Polygon polygon = new Polygon();
		
		for (IDrawText element : content) {
			polygon.content.add(element.clone());
		}
		
		for (IEventListener element : eventListeners) {
			polygon.eventListeners.add(element.clone());
		}
		
		for (GluePoint element : gluePoints) {
			polygon.gluePoints.add(element.clone());
		}
		
		if(height != null) {
			polygon.height = height.clone();
		}
		
		// String fields are shared rather than copied, which is enough because strings cannot
		// change; the parent link is not copied, so the copy starts without one.
		polygon.id = id;
		polygon.layer = layer;
		polygon.name = name;
		polygon.relativeHeight = relativeHeight;
		polygon.relativeWidth = relativeWidth;
		polygon.viewBox = viewBox;
		polygon.points = points;
		polygon.anchorType = anchorType;
		polygon.anchorPageNumber = anchorPageNumber;
		polygon.style = style;
		polygon.textStyle = textStyle;
		polygon.transform = transform;
		
		if(width != null) {
			polygon.width = width.clone();
		}
		
		if(x != null) {
			polygon.x = x.clone();
		}
		
		if(y != null) {
			polygon.y = y.clone();
		}
		
		polygon.zIndex = zIndex;
		
		return polygon;
	}

	@Override
	public String toString() {
		// Attributes are appended in a fixed order that can differ from the input order; strings
		// pass through Util.encodeEscapeCharacters while sizes use their own toString.
		String value = "";

		if (id != null) {
			value += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}

		if (name != null) {
			value += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (layer != null) {
			value += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}
		
		if (style != null) {
			value += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (textStyle != null) {
			value += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}
		
		// The enum is mapped back to its attribute text by the EnumUtil.parseAnchorType overload
		// that is the counterpart of the one read uses.
		if(anchorType != AnchorType.NONE) {
			value += " text:anchor-type=\"" + EnumUtil.parseAnchorType(anchorType) + "\"";
		}

		if(anchorPageNumber > 0) {
			value += " text:anchor-page-number=\"" + anchorPageNumber + "\"";
		}

		// A negative z-index is left out of the markup, while zero and above are written.
		if (zIndex >= 0) {
			value += " draw:z-index=\"" + zIndex + "\"";
		}
		
		if (transform != null) {
			value += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}
		
		if (x != null) {
			value += " svg:x=\"" + x.toString() + "\"";
		}

		if (y != null) {
			value += " svg:y=\"" + y.toString() + "\"";
		}

		if (relativeHeight != null) {
			value += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\""; 
		}

		if (relativeWidth != null) {
			value += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\""; 
		}
		
		if (width != null) {
			value += " svg:width=\"" + width.toString() + "\"";
		}

		if (height != null) {
			value += " svg:height=\"" + height.toString() + "\"";
		}
		
		if (viewBox != null) {
			value += " svg:viewBox=\"" + Util.encodeEscapeCharacters(viewBox) + "\"";
		}
		
		if (points != null) {
			value += " draw:points=\"" + Util.encodeEscapeCharacters(points) + "\"";
		}
		
		// The opening tag is wrapped around the collected attributes only once all of them are
		// known, each already carrying its leading space.
		value = "<draw:polygon" + value + ">";
		
		// The office:event-listeners wrapper is written only when at least one listener exists, so
		// a polygon without listeners gets no empty wrapper.
		if(eventListeners.size() > 0) {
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
		
		value += "</draw:polygon>";
		
		return value;
	}
	
	/**
	 * Returns the live list, so callers that add or remove items change what getContentElements,
	 * clone and toString see.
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
	
	public String getViewBox() {
		return viewBox;
	}
	
	public void setViewBox(String viewBox) {
		this.viewBox = viewBox;
	}
	
	public String getPoints() {
		return points;
	}
	
	public void setPoints(String points) {
		this.points = points;
	}
	
	public AnchorType getAnchorType() {
		return anchorType;
	}
	
	public void setAnchorType(AnchorType anchorType) {
		this.anchorType = anchorType;
	}
	
	public int getAnchorPageNumber() {
		return anchorPageNumber;
	}
	
	public void setAnchorPageNumber(int anchorPageNumber) {
		this.anchorPageNumber = anchorPageNumber;
	}
}
