/*
 * Models an ODF draw:connector shape: a line between two points or two shapes that can carry text,
 * script event listeners and glue points. The stream constructor reads the element's attributes
 * and children from the reader, toString writes the same element back as XML text, and clone
 * builds an independent copy. Absent attributes are kept as null, -1 or ConnectorType.NONE, and
 * toString uses exactly those values to decide which attributes to leave out. The three child
 * lists are live and are handed to callers through their getters, so edits made through them show
 * up in later serialization.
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
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Connector extends Shape {

	/**
	 * Endpoint coordinates are kept as the raw svg:x1, svg:y1, svg:x2 and svg:y2 attribute text
	 * rather than parsed into Size, so toString writes them back escaped but otherwise unchanged.
	 */
	private String x1;
	private String y1;
	private String x2;
	private String y2;
	/**
	 * Held as the raw draw:start-shape and draw:end-shape attribute text; nothing in this class
	 * checks that a shape with that id exists.
	 */
	private String startShape;
	private String endShape;
	/**
	 * Null when draw:line-skew was absent or empty, and toString then omits the attribute.
	 */
	private Size lineSkew;
	/**
	 * NONE stands for no draw:type attribute: readElement replaces it only when the attribute is
	 * non-empty, and toString skips it.
	 */
	private ConnectorType type = ConnectorType.NONE;
	/**
	 * -1 marks an absent glue point index; toString writes the attribute only for values of 0 or
	 * more, so setting -1 removes it from the output while 0 is written as
	 * draw:start-glue-point="0".
	 */
	private int startGluePoint = -1;
	private int endGluePoint = -1;
	
	/**
	 * Filled from script:event-listener children found inside office:event-listeners, in document
	 * order.
	 */
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	/**
	 * Paragraphs, lists and other draw text in document order; toString and getContentElements
	 * both keep this order.
	 */
	private List<IDrawText> content = new ArrayList<IDrawText>();
	
	/**
	 * Leaves every attribute at its default so that clone and callers can fill the fields
	 * directly.
	 */
	public Connector() {

	}
	
	/**
	 * The reader must be positioned on the draw:connector start element, because the attributes
	 * are read from the current event before the reader advances.
	 */
	public Connector(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}
	
	/**
	 * Each add overload appends to the end of content, so serialized order follows call order.
	 */
	public void add(com.syterel.office.odf.List list) {
		content.add(list);
	}
	
	public void add(com.syterel.office.odf.Paragraph paragraph) {
		content.add(paragraph);
	}
	
	public void add(IDrawText drawText) {
		content.add(drawText);
	}
	
	/**
	 * Reads attributes from the current start element, then walks events until the matching
	 * draw:connector end element. Empty attribute values are treated like absent ones, so
	 * draw:start-glue-point="" leaves startGluePoint at -1.
	 */
	private void readElement(InternalXMLStreamReader reader) throws XMLStreamException {
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");

		x1 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x1");
		y1 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y1");
		x2 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x2");
		y2 = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y2");
		startShape = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "start-shape");
		endShape = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "end-shape");
		String tempZIndex = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String tempType = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "type");
		String tempStartGluePoint = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "start-glue-point");
		String tempEndGluePoint = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "end-glue-point");
		String tempLineSkew = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "line-skew");
		
		if(tempZIndex != null && tempZIndex.length() > 0) {
			zIndex = Util.parseInteger(tempZIndex);
		}
		
		if(tempType != null && tempType.length() > 0) {
			type = EnumUtil.parseConnectorType(tempType);
		}
		
		if(tempStartGluePoint != null && tempStartGluePoint.length() > 0) {
			startGluePoint = Util.parseInteger(tempStartGluePoint);
		}
		
		if(tempEndGluePoint != null && tempEndGluePoint.length() > 0) {
			endGluePoint = Util.parseInteger(tempEndGluePoint);
		}
		
		if(tempLineSkew != null && tempLineSkew.length() > 0) {
			lineSkew = new Size(tempLineSkew);
		}

		// Each pass checks the current event, hands recognised children to their own readers, and
		// then advances; the first pass sees the connector start element itself, which matches no
		// branch, and unrecognised children are stepped over event by event.
		while(true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				// Scans until office:event-listeners closes, so only script:event-listener
				// elements inside that wrapper are collected and anything else within it is
				// skipped.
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
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}
				
	        // The end check runs after the dispatch, so the loop stops on the closing tag without
	        // advancing past it.
	        if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
	            break;
	        }
	        
	        reader.get().next();
	    }
	}
	
	/**
	 * Flattens content depth first: each direct element is followed by whatever its own
	 * getContentElements returns, so if paragraph P returns [A, B] the result is [P, A, B]. Sets
	 * each direct element's parent to this as a side effect, leaves out event listeners and glue
	 * points, and builds a new list on every call.
	 */
	@Override
	public List<IContentElement> getContentElements() {
		List<IContentElement> elements = new ArrayList<IContentElement>();

		for (IContentElement element : content) { 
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
	
	/**
	 * Content, event listeners, glue points and lineSkew are copied through their own clone();
	 * strings, ints and the type enum are assigned as they are, and the copy gets no parent.
	 */
	@Override
	public Connector clone() {
		Connector newConnector = new Connector();
		
		for(IDrawText obj : content) {
			newConnector.content.add(obj.clone());
		}
		
		newConnector.endGluePoint = endGluePoint;
		newConnector.endShape = endShape;
		
		for(IEventListener obj : eventListeners) {
			newConnector.eventListeners.add(obj.clone());
		}
		
		for(GluePoint obj : gluePoints) {
			newConnector.gluePoints.add(obj.clone());
		}
		
		newConnector.id = id;
		newConnector.layer = layer;
		
		if(lineSkew != null) {
			newConnector.lineSkew = lineSkew.clone();
		}
		
		newConnector.name = name;
		newConnector.startGluePoint = startGluePoint;
		newConnector.startShape = startShape;
		newConnector.style = style;
		newConnector.textStyle = textStyle;
		newConnector.transform = transform;
		newConnector.type = type;
		
		newConnector.x1 = x1;
		newConnector.x2 = x2;
		newConnector.y1 = y1;
		newConnector.y2 = y2;
		newConnector.zIndex = zIndex;
		
		return newConnector;
	}
	
	/**
	 * Builds the element by string concatenation: attributes in a fixed order, then
	 * office:event-listeners, glue points and content. String attributes go through
	 * Util.encodeEscapeCharacters, while the type, lineSkew and integer values are written without
	 * it.
	 */
	@Override
	public String toString() {
		String elementString = "";
        String attributeString = "";

        if(id != null) {
            attributeString += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
        }
        
        if(name != null) {
            attributeString += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
        }
        
        if(layer != null) {
            attributeString += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
        }
		
		if(style != null) {
			attributeString += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if(textStyle != null) {
			attributeString += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}
		
		// Only values of 0 or more are written, so a negative zIndex leaves draw:z-index out.
		if(zIndex >= 0) {
			attributeString += " draw:z-index=\"" + zIndex + "\"";
		}
		
		if(transform != null) {
			attributeString += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}
		
		if(type != ConnectorType.NONE) {
			attributeString += " draw:type=\"" + EnumUtil.parseConnectorType(type) + "\"";
		}
		
		if(x1 != null) {
			attributeString += " svg:x1=\"" + Util.encodeEscapeCharacters(x1) + "\"";
		}
		
		if(y1 != null) {
			attributeString += " svg:y1=\"" + Util.encodeEscapeCharacters(y1) + "\"";
		}
		
		if(x2 != null) {
			attributeString += " svg:x2=\"" + Util.encodeEscapeCharacters(x2) + "\"";
		}
		
		if(y2 != null) {
			attributeString += " svg:y2=\"" + Util.encodeEscapeCharacters(y2) + "\"";
		}
		
		if(startShape != null) {
			attributeString += " draw:start-shape=\"" + Util.encodeEscapeCharacters(startShape) + "\"";
		}
		
		if(endShape != null) {
			attributeString += " draw:end-shape=\"" + Util.encodeEscapeCharacters(endShape) + "\"";
		}
		
		if(startGluePoint >= 0) {
			attributeString += " draw:start-glue-point=\"" + startGluePoint + "\"";
		}
		
		if(endGluePoint >= 0) {
			attributeString += " draw:end-glue-point=\"" + endGluePoint + "\"";
		}
		
		if(lineSkew != null) {
			attributeString += " draw:line-skew=\"" + lineSkew.toString() + "\"";
		}
		
		elementString = "<draw:connector" + attributeString + ">";
		
		// The wrapper is written only when there is at least one listener, so an empty list
		// produces no empty office:event-listeners element.
		if(eventListeners.size() > 0) {
			elementString += "<office:event-listeners>";
			
			for(int i = 0; i < eventListeners.size(); i++) {
	    		elementString += eventListeners.get(i).toString();
			}
			
			elementString += "</office:event-listeners>";
		}
		
		for(int i = 0; i < gluePoints.size(); i++) {
    		elementString += gluePoints.get(i).toString();
		}
		
		for(int i = 0; i < content.size(); i++) {
    		elementString += content.get(i).toString();
		}

		elementString += "</draw:connector>";
		return elementString;
	}
	
	/**
	 * Returns the live list, not a copy; changes made through it are reflected by toString, clone
	 * and getContentElements.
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

	public ConnectorType getType() {
		return type;
	}
	
	public void setType(ConnectorType value) {
		type = value;
	}

	public String getX1() {
		return x1;
	}

	public void setX1(String value) {
		x1 = value;
	}

	public String getY1() {
		return y1;
	}

	public void setY1(String value) {
		y1 = value;
	}

	public String getX2() {
		return x2;
	}

	public void setX2(String value) {
		x2 = value;
	}

	public String getY2() {
		return y2;
	}

	public void setY2(String value) {
		y2 = value;
	}

	public String getStartShape() {
		return startShape;
	}

	public void setStartShape(String value) {
		startShape = value;
	}

	public String getEndShape() {
		return endShape;
	}

	public void setEndShape(String value) {
		endShape = value;
	}

	/**
	 * Returns -1 when no start glue point index was read or set.
	 */
	public int getStartGluePoint() {
		return startGluePoint;
	}

	public void setStartGluePoint(int value) {
		startGluePoint = value;
	}

	public int getEndGluePoint() {
		return endGluePoint;
	}

	public void setEndGluePoint(int value) {
		endGluePoint = value;
	}
	
	public Size getLineSkew() {
		return lineSkew;
	}

	public void setLineSkew(Size value) {
		lineSkew = value;
	}
}
