/*
 * Models a drawing rectangle element with an optional corner radius, read from ODF XML and written
 * back to it. Construction from a stream takes the attributes from the reader's current start
 * element. It then advances through child events, collecting paragraphs and lists as text content,
 * script event listeners and glue points, until the rectangle's end tag. clone copies the child
 * lists and sizes one by one, and toString rebuilds the element with its attributes in a fixed
 * order, followed by listeners, glue points and text. getContentElements flattens the text content
 * and sets this rectangle as the parent of each direct child.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Rectangle extends Shape {

	private String relativeWidth;
	private String relativeHeight;
	/**
	 * Set from draw:corner-radius only when that attribute is non-empty, and written last among
	 * the attributes.
	 */
	private Size cornerRadius;
	
	/**
	 * These lists are handed out directly by the getters, so callers can change what toString and
	 * clone see.
	 */
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	private List<IDrawText> content = new ArrayList<IDrawText>();

	/**
	 * Both typed variants return the same copy that clone builds.
	 */
	@Override
	public IContentElement clone_2() {
		return clone();
	}

	@Override
	public IParagraphContent clone_3() {
		return clone();
	}
	
	public Rectangle(){
	}
	
	/**
	 * The reader must sit on the rect start element, because attributes are read before any
	 * advance; on return it sits on the matching end tag.
	 */
	public Rectangle(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException{
		readContent(xmlStreamReader);
	}

	/**
	 * Every overload appends to the one text content list, keeping the order of the calls.
	 */
	public void add(com.syterel.office.odf.List list){
		content.add(list);
	}

	public void add(Paragraph paragraph){
		content.add(paragraph);
	}
	
	public void add(IDrawText child){
		content.add(child);
	}
	
	private void readContent(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException{
		// String attributes are kept exactly as read and are null when absent; toString writes
		// back every non-null value, an empty string included.
		id = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		
		relativeWidth = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");

		// Typed attributes are converted only when present and non-empty; for example
		// corner-radius="" leaves cornerRadius null.
		String zIndexString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String widthString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String cornerRadiusString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "corner-radius");
		String xString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		
		if(zIndexString != null && zIndexString.length() > 0){
			zIndex = Util.parseInteger(zIndexString);
		}
		
		if(widthString != null && widthString.length() > 0){
			width = new Size(widthString);
		}
		
		if(heightString != null && heightString.length() > 0){
			height = new Size(heightString);
		}
		
	
		if(cornerRadiusString != null && cornerRadiusString.length() > 0){
			cornerRadius = new Size(cornerRadiusString);
		}

		if(xString != null && xString.length() > 0){
			x = new Size(xString);
		}
		
		if(yString != null && yString.length() > 0){
			y= new Size(yString);
		}
		
		// Advances one event per pass until the rect end tag, dispatching recognised child starts
		// to constructors that share the reader and stepping over everything else.
		while(true){
			if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("p") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")){
				Paragraph paragraph = new Paragraph(xmlStreamReader);
				
				content.add(paragraph);
			}else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("list") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")){
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(xmlStreamReader);
				
				content.add(list);
			}else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("event-listeners") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")){
				// Collects only script event listeners inside the listener block and stops on its
				// end tag, leaving the outer loop to advance past it.
				while(true){
					if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("event-listener") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0")){
						ScriptEventListener eventListener = new ScriptEventListener(xmlStreamReader);		
						eventListeners.add(eventListener);
					}

					if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("event-listeners") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")){
						break;
					}
					
					xmlStreamReader.get().next();	
				}
			}else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("glue-point") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")){
				GluePoint gluePoint = new GluePoint(xmlStreamReader);		
				gluePoints.add(gluePoint);
			}

			// Checked after dispatch, so the loop stops on the end tag in the same pass that
			// reaches it instead of reading beyond the element.
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("rect") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")){
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}

	/**
	 * Builds a new pre-order list, each direct child followed by its own flattened elements, and
	 * sets this rectangle as each direct child's parent on every call.
	 */
	@Override
	public List<IContentElement> getContentElements() {
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		
		for (IContentElement element : content) {
			element.setParent(this);
			contentElements.add(element);
			contentElements.addAll(element.getContentElements());
		}
		
		return contentElements;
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
	 * Sizes, listeners, glue points and text children are cloned individually; strings and zIndex
	 * are copied as values, and the parent link is not copied.
	 */
	@Override
	public Rectangle clone() {
		Rectangle cloned = new Rectangle();
		
		for (IDrawText drawText : content) {
			cloned.content.add(drawText.clone());
		}

		if (cornerRadius != null) {
			cloned.cornerRadius = cornerRadius.clone();
		}
		
		for (IEventListener eventListener : eventListeners) {
			cloned.eventListeners.add(eventListener.clone());
		}
		
		for (GluePoint gluePoint : gluePoints) {
			cloned.gluePoints.add(gluePoint.clone());
		}

		if (height != null) {
			cloned.height = height.clone();
		}
		
		cloned.id = id;
		cloned.layer = layer;
		cloned.name = name;
		cloned.relativeHeight = relativeHeight;
		cloned.relativeWidth = relativeWidth;
		cloned.style = style;
		cloned.textStyle = textStyle;
		cloned.transform = transform;
		
		if (width != null) {
			cloned.width = width.clone();
		}
		
		if (x != null) {
			cloned.x = x.clone();
		}
		
		if (y != null) {
			cloned.y = y.clone();
		}
		
		cloned.zIndex = zIndex;

		return cloned;
	}
	
	/**
	 * Writes the attributes in a fixed order with strings escaped; for example, with only name "r"
	 * and a corner radius set and a negative zIndex, the tag is <draw:rect draw:name="r"
	 * draw:corner-radius="..."> followed by the children and </draw:rect>.
	 */
	@Override
	public String toString(){
		String result = "";
		
		if (id != null) {
			result += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		if (name != null) {
			result += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if (layer != null) {
			result += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
		}
		
		if (style != null) {
			result += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if (textStyle != null) {
			result += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
		}
		
		// Only a negative zIndex is left out; zero is written.
		if (zIndex >= 0) {
			result += " draw:z-index=\"" + zIndex + "\"";
		}

		if (transform != null) {
			result += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
		}
	
		if (x != null) {
			result += " svg:x=\"" + x.toString() + "\"";
		}
		
		if (y != null) {
			result += " svg:y=\"" + y.toString() + "\"";
		}
		
		if (relativeHeight != null) {
			result += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}
		
		if (relativeWidth != null) {
			result += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}
		
		if (width != null) {
			result += " svg:width=\"" + width.toString() + "\"";
		}
		
		if (height != null) {
			result += " svg:height=\"" + height.toString() + "\"";
		}
		
		if (cornerRadius != null) {
			result += " draw:corner-radius=\"" + cornerRadius.toString() + "\"";
		}

		result = "<draw:rect" + result + ">";
		
		// No empty office:event-listeners block is written when there are no listeners.
		if(eventListeners.size() > 0){  
			result += "<office:event-listeners>";
			
			for (int i = 0; i < eventListeners.size(); i++) {
				result += eventListeners.get(i).toString();
			}
			
			result += "</office:event-listeners>";
		}
		
		for (int i = 0; i < gluePoints.size(); i++) {
			result += gluePoints.get(i).toString();
		}

		for (int i = 0; i < content.size(); i++) {
			result += content.get(i).toString();
		}

		result += "</draw:rect>";
		
		return result;
	}
	
	/**
	 * Returns the live list rather than a copy.
	 */
	public List<IDrawText> getContent(){
		return content;
	}

	public List<IEventListener> getEventListeners(){
		return eventListeners;
	}

	public List<GluePoint> getGluePoints(){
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

	public Size getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Keeps the reference passed in; null removes the corner-radius attribute from output.
	 */
	public void setCornerRadius(Size cornerRadius) {
		this.cornerRadius = cornerRadius;
	}
}
