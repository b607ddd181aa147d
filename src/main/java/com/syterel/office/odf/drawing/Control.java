/*
 * Models an ODF draw:control shape that places a form control through its draw:control reference,
 * position, size and anchoring. The stream constructor reads attributes and any draw:glue-point
 * children, toString writes the element back as XML text, and clone makes an independent copy.
 * Absent attributes stay null or AnchorType.NONE and are then left out of the output. The control
 * holds no text content, so getContentElements always returns an empty list.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.styles.AnchorType;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Control extends Shape {

	/**
	 * rel-width and rel-height are kept as raw style: attribute text and written back escaped,
	 * without being parsed.
	 */
	private String relativeWidth;
	private String relativeHeight;
	/**
	 * Raw draw:control attribute text, held without checking what it refers to.
	 */
	private String controlID;
	/**
	 * NONE stands for no text:anchor-type attribute; readElement replaces it only for a non-empty
	 * value and toString omits it.
	 */
	private AnchorType anchorType = AnchorType.NONE;
	
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	
	public Control() {

	}
	
	/**
	 * The reader must be on the draw:control start element, because attributes are read from the
	 * current event before the reader advances.
	 */
	public Control(InternalXMLStreamReader reader) throws XMLStreamException {
		readElement(reader);
	}
	
	/**
	 * Width, height, x and y are parsed into Size objects and z-index into an int, each only when
	 * the attribute is non-empty; an empty string is handled like an absent attribute, so the
	 * field keeps its default.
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
		controlID = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "control");
		
		String tempZIndex = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");	

		String tempWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String tempHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String tempAnchorType = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type");
		
		String tempX = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String tempY = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		
		if(tempZIndex != null && tempZIndex.length() > 0) {			
			zIndex = Util.parseInteger(tempZIndex);
		}
		
		if(tempWidth != null && tempWidth.length() > 0) {
			width = new Size(tempWidth);
		}
		
		
		if(tempHeight != null && tempHeight.length() > 0) {
			height = new Size(tempHeight);
		}
		
		if(tempAnchorType != null && tempAnchorType.length() > 0) {
			anchorType = EnumUtil.parseAnchorType(tempAnchorType);
		}
		
		if(tempX != null && tempX.length() > 0) {
			x = new Size(tempX);
		}
		
		if(tempY != null && tempY.length() > 0) {
			y = new Size(tempY);
		}

		// Steps through events until the draw:control end element, collecting only draw:glue-point
		// children and passing over any other child event by event. The end check comes after the
		// dispatch, which leaves the reader on the closing tag.
		while(true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("glue-point") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}
				
	        if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("control") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
	            break;
	        }
	        
	        reader.get().next();
	    }
	}
	
	/**
	 * A fresh empty list is built on every call, so callers may change the result without
	 * affecting this control, and no parent is set on the glue points.
	 */
	@Override
	public List<IContentElement> getContentElements() {
		List<IContentElement> elements = new ArrayList<IContentElement>();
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
	 * Glue points, height, width, x and y are copied through their own clone(). Strings and the anchor
	 * type are assigned as they are, and the parent is not copied.
	 */
	@Override
	public Control clone() {
		Control newControl = new Control();
		
		newControl.anchorType = anchorType;
		newControl.controlID = controlID;
		
		for(GluePoint obj : gluePoints) {
			newControl.gluePoints.add(obj.clone());
		}
		
		if(height != null) {
			newControl.height = height.clone();
		}
		
		newControl.id = id;
		newControl.layer = layer;
		newControl.name = name;
		newControl.relativeHeight = relativeHeight;
		newControl.relativeWidth = relativeWidth;
		newControl.style = style;
		newControl.textStyle = textStyle;
		newControl.transform = transform;
		
		if(width != null) {
			newControl.width = width.clone();
		}
		
		if(x != null) {
			newControl.x = x.clone();
		}
		
		if(y != null) {
			newControl.y = y.clone();
		}
		
		newControl.zIndex = zIndex;
		
		return newControl;
	}
	
	/**
	 * Attributes are appended in a fixed order ending with draw:control and text:anchor-type,
	 * followed by any glue points. String attributes pass through Util.encodeEscapeCharacters,
	 * while Size values, zIndex and the anchor type are written directly.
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
		
		// A negative zIndex is left out, so only values of 0 or more appear as draw:z-index.
		if(zIndex >= 0) {
			attributeString += " draw:z-index=\"" + zIndex + "\"";
		}
		
		if(transform != null) {
			attributeString += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}
		
		if(x != null) {
			attributeString += " svg:x=\"" + x.toString() + "\"";
		}
		
		if(y != null) {
			attributeString += " svg:y=\"" + y.toString() + "\"";
		}
		
		if(relativeHeight != null) {
			attributeString += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}
		
		if(relativeWidth != null) {
			attributeString += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}
		
		if(width != null) {
			attributeString += " svg:width=\"" + width.toString() + "\"";
		}
		
		if(height != null) {
			attributeString += " svg:height=\"" + height.toString() + "\"";
		}
		
		if(controlID != null) {
			attributeString += " draw:control=\"" + Util.encodeEscapeCharacters(controlID) + "\"";
		}
		
		// NONE is the only anchor value skipped; every other value goes through
		// EnumUtil.parseAnchorType to get its attribute text.
		if(anchorType != AnchorType.NONE) {
			attributeString += " text:anchor-type=\"" + EnumUtil.parseAnchorType(anchorType) + "\"";
		}
		
		elementString = "<draw:control" + attributeString + ">";
		
		for(int i = 0; i < gluePoints.size(); i++) {
    		elementString += gluePoints.get(i).toString();
		}

		elementString += "</draw:control>";
		return elementString;
	}

	/**
	 * Returns the live list, so glue points added or removed through it appear in toString and
	 * clone.
	 */
	public List<GluePoint> getGluePoints() {
		return gluePoints;
	}

	public String getRelativeWidth() {
		return relativeWidth;
	}
	
	public void setRelativeWidth(String value) {
		relativeWidth = value;
	}

	public String getRelativeHeight() {
		return relativeHeight;
	}
	
	public void setRelativeHeight(String value) {
		relativeHeight = value;
	}

	public String getControlID() {
		return controlID;
	}
	
	public void setControlID(String value) {
		controlID = value;
	}

	public AnchorType getAnchorType() {
		return anchorType;
	}
	
	public void setAnchorType(AnchorType value) {
		anchorType = value;
	}
}
