/*
 * Models a drawing polyline element that is read from ODF XML and written back to it. The stream
 * constructor takes the shape's attributes from the reader's current start element. It then walks
 * forward, collecting paragraphs and lists as text content, script event listeners and glue
 * points, until the polyline's end tag. toString rebuilds the element from the same fields in a
 * fixed order, and clone copies the child lists and sizes one by one. getContentElements flattens
 * the text content and sets this shape as the parent of each direct child. The id, name, style,
 * size, position and z-index fields it fills are inherited through Shape.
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

public class Polyline extends Shape {

	/**
	 * Kept as raw attribute text and written back escaped; this class never parses the relative
	 * sizes.
	 */
	private String relativeWidth;
	private String relativeHeight;
	private String viewBox;
	/**
	 * Raw point list text, round-tripped unchanged apart from escaping on output.
	 */
	private String points;
	/**
	 * Stays zero unless an anchor-page-number attribute is read; toString writes it only when
	 * positive.
	 */
	private int anchorPageNumber;
	/**
	 * NONE stands for no anchor-type attribute, and toString skips the attribute in that case.
	 */
	private AnchorType anchorType = AnchorType.NONE;
	
	/**
	 * These lists are handed out directly by the getters, and toString writes them in the order
	 * listeners, glue points, text content.
	 */
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	private List<IDrawText> content = new ArrayList<IDrawText>();

	/**
	 * Both typed variants delegate to clone, so every copy path yields the same copy, typed for
	 * the interface that asks for it.
	 */
	@Override
	public IContentElement clone_2() {
		return clone();
	}

	@Override
	public IParagraphContent clone_3() {
		return clone();
	}
	
	public Polyline(){
	}
	
	/**
	 * The reader must be positioned on the polyline start element, because attributes are read
	 * before any advance; on return it sits on the matching end tag.
	 */
	public Polyline(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException{
		readContent(xmlStreamReader);
	}

	/**
	 * All three overloads append to the same text content list, so the order of calls is the order
	 * of output.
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
		// Plain string attributes are stored as returned, so an absent one stays null while a
		// present empty one stays empty; toString skips null but writes an empty value.
		id = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
				
		relativeWidth = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");
		
		viewBox = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "viewBox");
		points = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "points");
		
		// Typed attributes are read as strings first and converted only when non-empty; for
		// example width="" leaves width unchanged instead of building a Size from an empty string.
		String zIndexString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String widthString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String xString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		String anchorTypeString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type");
		String anchorPageNumberString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-page-number");
		
		if(zIndexString != null && zIndexString.length() > 0){
			zIndex = Util.parseInteger(zIndexString);
		}
		
		if(widthString != null && widthString.length() > 0){
			width = new Size(widthString);
		}
		
		if(heightString != null && heightString.length() > 0){
			height = new Size(heightString);
		}
		
		if(xString != null && xString.length() > 0){
			x = new Size(xString);
		}
		
		if(yString != null && yString.length() > 0){
			y = new Size(yString);
		}
		
		if(anchorTypeString != null && anchorTypeString.length() > 0){
			anchorType = EnumUtil.parseAnchorType(anchorTypeString);
		}
		
		if(anchorPageNumberString != null && anchorPageNumberString.length() > 0){
			anchorPageNumber= Util.parseInteger(anchorPageNumberString);
		}

		// Scans events until the polyline end tag; each recognised child start is handed to its
		// type's constructor along with the shared reader, and anything else, such as text or
		// unknown elements, is stepped over.
		while(true){
			if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("p") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")){
				Paragraph paragraph = new Paragraph(xmlStreamReader);
				
				content.add(paragraph);
			}else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("list") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")){
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(xmlStreamReader);
				
				content.add(list);
			}else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("event-listeners") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")){
				// Inner scan of the listener block: only script:event-listener starts produce
				// entries, and it stops on the event-listeners end tag, which the outer loop then
				// steps past.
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

			// Tested after dispatch, so the end test sees whatever event a child constructor left
			// the reader on, and the loop stops without advancing past the element.
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("polyline") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")){
				break;
			}
			
			xmlStreamReader.get().next();
		}
	}

	/**
	 * Returns a new flat list in pre-order: each direct child, then whatever that child's own
	 * getContentElements returns; for example content [P, L] yields [P, P's elements, L, L's
	 * elements]. Parents are reassigned on every call, so children added through add() also get
	 * this shape as parent.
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
	 * Child lists and Size values are cloned element by element, while strings, the enum and ints
	 * are copied by value or shared; the parent link is not carried over.
	 */
	@Override
	public Polyline clone() {
		Polyline cloned = new Polyline();
		
		for (IDrawText drawText : content) {
			cloned.content.add(drawText.clone());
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
		cloned.viewBox = viewBox;
		cloned.points = points;
		cloned.anchorType = anchorType;
		cloned.anchorPageNumber = anchorPageNumber;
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
	 * Attributes come out in a fixed order, string values escaped through
	 * Util.encodeEscapeCharacters and Size values written through their own toString; for example,
	 * with only id "a" and points "0,0 5,5" set and a negative zIndex, the result is
	 * <draw:polyline draw:id="a" draw:points="0,0 5,5"></draw:polyline>.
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
		
		// parseAnchorType is used here in the enum-to-text direction.
		if (anchorType != AnchorType.NONE) {
			result += " text:anchor-type=\"" + EnumUtil.parseAnchorType(anchorType) + "\"";
		}
				
		if (anchorPageNumber > 0) {
			result += " text:anchor-page-number=\"" + anchorPageNumber + "\"";
		}
		
		// Zero is a valid index and is written; only negative values are dropped.
		if (zIndex >= 0) {
			result += " draw:z-index=\"" + zIndex + "\"";
		}

		if(transform != null){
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
		
		if(viewBox != null){
			result += " svg:viewBox=\"" + Util.encodeEscapeCharacters(viewBox) + "\"";
		}

		if(points != null){
			result += " draw:points=\"" + Util.encodeEscapeCharacters(points) + "\"";
		}

		// Attributes are collected first and then wrapped, so the opening tag is closed even when
		// no attribute was written.
		result = "<draw:polyline" + result + ">";
		
		// The wrapper is written only when at least one listener exists, so an empty list produces
		// no empty block.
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

		result += "</draw:polyline>";
		
		return result;
	}
	
	/**
	 * Returns the live list, so changes made through it appear in later toString, clone and
	 * getContentElements calls.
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

	/**
	 * Passing NONE removes the anchor-type attribute from output.
	 */
	public void setAnchorType(AnchorType anchorType) {
		this.anchorType = anchorType;
	}

	public int getAnchorPageNumber() {
		return anchorPageNumber;
	}

	/**
	 * Values of zero or below are kept but not written by toString.
	 */
	public void setAnchorPageNumber(int anchorPageNumber) {
		this.anchorPageNumber = anchorPageNumber;
	}
}
