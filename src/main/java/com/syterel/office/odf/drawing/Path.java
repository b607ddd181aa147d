/*
 * Models an ODF draw:path shape: it reads its attributes and child elements from a streaming XML
 * reader, holds them in its own fields and in fields inherited from Shape, and writes them back as
 * XML text through toString. Building from a reader runs readXml, which takes attributes from the
 * current start element and then steps through events until the closing draw:path, collecting
 * paragraphs, lists, script event listeners and glue points. getContentElements flattens the text
 * content into one list and points each direct child's parent at this path. clone builds a new
 * Path by calling clone on every child, listener, glue point and non-null Size.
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

public class Path extends Shape {
	/**
	 * Raw style:rel-width value, kept as an unparsed string and written back escaped; null means
	 * the attribute is absent and is then omitted.
	 */
	private String relativeWidth;
	private String relativeHeight;
	/**
	 * Raw svg:d path data, stored as text without parsing and re-emitted escaped by toString.
	 */
	private String data;
	private String viewBox;
	/**
	 * Stays 0 when the attribute is missing or the default constructor is used; toString writes it
	 * only when it is greater than 0.
	 */
	private int anchorPageNumber;

	/**
	 * NONE means no anchor; toString omits text:anchor-type while the value is NONE.
	 */
	private AnchorType anchorType = AnchorType.NONE;

	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	/**
	 * Order is kept: toString writes the items in list order and clone copies them in the same
	 * order.
	 */
	private List<IDrawText> content = new ArrayList<IDrawText>();//lists, paragraphs or other IDrawText items

	public Path() {

	}

	/**
	 * The reader must sit on the draw:path start element, because readXml reads all attributes
	 * from the current event before walking the children.
	 */
	public Path(InternalXMLStreamReader reader) throws XMLStreamException {
		readXml(reader);
	}

	/**
	 * Adds a new child list
	 * 
	 * @param item
	 *        a <b>List</b> object
	 */
	public void add(com.syterel.office.odf.List item) {
		content.add(item);
	}

	/**
	 * Adds a new child paragraph
	 * 
	 * @param item
	 *        a <b>Paragraph</b> object
	 */
	public void add(Paragraph item) {
		content.add(item);
	}

	/**
	 * Adds a new child from {@link IDrawText} interface
	 * 
	 * @param item an object from {@link IDrawText} interface
	 */
	public void add(IDrawText item) {
		// All three add overloads append to the same content list, so serialized order follows
		// call order.
		content.add(item);
	}

	/**
	 * Missing attributes become null string fields; the numeric and size fields are handled below
	 * so that absent or empty values keep their defaults.
	 */
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException {
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");
		data = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "d");
		viewBox = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "viewBox");
		String zIndexStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String widthStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String xStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");
		String anchorTypeStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type");
		String anchorPageNumberStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-page-number");

		// An empty or missing value leaves the field untouched: zIndex keeps its prior value, the
		// sizes stay null, anchorType stays NONE and anchorPageNumber stays 0.
		if (zIndexStr != null && zIndexStr.length() > 0) {
			zIndex = Util.parseInteger(zIndexStr);
		}

		if (widthStr != null && widthStr.length() > 0) {
			width = new Size(widthStr);
		}

		if (heightStr != null && heightStr.length() > 0) {
			height = new Size(heightStr);
		}

		if (xStr != null && xStr.length() > 0) {
			x = new Size(xStr);
		}

		if (yStr != null && yStr.length() > 0) {
			y = new Size(yStr);
		}

		if (anchorTypeStr != null && anchorTypeStr.length() > 0) {
			anchorType = EnumUtil.parseAnchorType(anchorTypeStr);
		}

		if (anchorPageNumberStr != null && anchorPageNumberStr.length() > 0) {
			anchorPageNumber = Util.parseInteger(anchorPageNumberStr);
		}

		// Each pass tests the current event and only then advances by one event. The first pass
		// sees the draw:path start element itself, which matches no branch. Child constructors
		// receive the shared reader and work from its current position.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				// Collects script:event-listener children until the closing
				// office:event-listeners. After the break, the outer loop sees that end event,
				// finds it is not the path end, and advances past it.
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

			// This test stands outside the if/else chain so that it also runs on the same pass as
			// a parsed child. For an empty element the reader reports the start event and then the
			// end event, so the loop stops after one next call.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// Pre-order flattening: each direct child comes before its own descendants. For example,
		// content [P, L], where list L yields item I, gives [P, P's elements, L, I, ...]. Setting
		// the parent here also links items added through add or copied by clone.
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

	@Override
	public Path clone() {
		// The parent field is not copied, so the copy keeps its default parent until setParent or
		// getContentElements sets it.
		Path copy = new Path();

		for (IDrawText drawText : this.content) {
			copy.content.add(drawText.clone());
		}

		copy.data = this.data;
		copy.viewBox = this.viewBox;
		copy.anchorType = this.anchorType;
		copy.anchorPageNumber = this.anchorPageNumber;

		for (IEventListener eventListener : this.eventListeners) {
			copy.eventListeners.add(eventListener.clone());
		}

		for (GluePoint gluePoint : this.gluePoints) {
			copy.gluePoints.add(gluePoint.clone());
		}

		// Size fields stay null when their attribute was never read or set, so only non-null sizes
		// are cloned.
		if (this.height != null) {
			copy.height = this.height.clone();
		}

		copy.id = this.id;
		copy.layer = this.layer;
		copy.name = this.name;
		copy.relativeHeight = this.relativeHeight;
		copy.relativeWidth = this.relativeWidth;
		copy.style = this.style;
		copy.textStyle = this.textStyle;
		copy.transform = this.transform;

		if (this.width != null) {
			copy.width = this.width.clone();
		}

		if (this.x != null) {
			copy.x = this.x.clone();
		}

		if (this.y != null) {
			copy.y = this.y.clone();
		}

		copy.zIndex = this.zIndex;

		return copy;
	}

	@Override
	public String toString() {
		// Attributes are appended in a fixed order. Strings pass through
		// Util.encodeEscapeCharacters, while Size values and integers are written as they are.
		String str = "";

		if (this.id != null) {
			str += " draw:id=\"" + Util.encodeEscapeCharacters(this.id) + "\"";
		}

		if (this.name != null) {
			str += " draw:name=\"" + Util.encodeEscapeCharacters(this.name) + "\"";
		}

		if (this.layer != null) {
			str += " draw:layer=\"" + Util.encodeEscapeCharacters(this.layer) + "\"";
		}

		if (this.style != null) {
			str += " draw:style-name=\"" + Util.encodeEscapeCharacters(this.style) + "\"";
		}

		if (this.textStyle != null) {
			str += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(this.textStyle) + "\"";
		}

		if (this.anchorType != AnchorType.NONE) {
			str += " text:anchor-type=\"" + EnumUtil.parseAnchorType(this.anchorType) + "\"";
		}

		if (this.anchorPageNumber > 0) {
			str += " text:anchor-page-number=\"" + this.anchorPageNumber + "\"";
		}

		// A zIndex of 0 is written; only negative values suppress it. For example, -1 gives no
		// draw:z-index attribute.
		if (this.zIndex >= 0) {
			str += " draw:z-index=\"" + this.zIndex + "\"";
		}

		if (this.transform != null) {
			str += " draw:transform=\"" + Util.encodeEscapeCharacters(this.transform) + "\"";
		}

		if (this.x != null) {
			str += " svg:x=\"" + this.x.toString() + "\"";
		}

		if (this.y != null) {
			str += " svg:y=\"" + this.y.toString() + "\"";
		}

		if (relativeHeight != null) {
			str += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
		}

		if (relativeWidth != null) {
			str += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
		}

		if (this.width != null) {
			str += " svg:width=\"" + this.width.toString() + "\"";
		}

		if (this.height != null) {
			str += " svg:height=\"" + this.height.toString() + "\"";
		}
		
		if (data != null) {
			str += " svg:d=\"" + Util.encodeEscapeCharacters(data) + "\"";
		}

		if (viewBox != null) {
			str += " svg:viewBox=\"" + Util.encodeEscapeCharacters(viewBox) + "\"";
		}

		// The element is never self-closing. Children are written as the listeners wrapper (only
		// when non-empty), then the glue points, then the text content, whatever order they were
		// read in.
		String xml = "<draw:path" + str + ">";

		if (this.eventListeners.size() > 0) {
			String eventListenersStr = "<office:event-listeners>";

			for (int i = 0; i < this.eventListeners.size(); i++) {
				eventListenersStr += this.eventListeners.get(i).toString();
			}

			eventListenersStr += "</office:event-listeners>";
			xml += eventListenersStr;
		}

		for (int i = 0; i < this.gluePoints.size(); i++) {
			xml += gluePoints.get(i).toString();
		}

		for (int i = 0; i < this.content.size(); i++) {
			xml += this.content.get(i).toString();
		}

		xml += "</draw:path>";

		return xml;
	}

	/**
	 * Gets path content. The content can be lists, paragraphs or other {@link IDrawText} items
	 * 
	 * @return a list of content elements
	 */
	public List<IDrawText> getContent() {
		// Returns the live list rather than a copy, so changes made through it show up in
		// toString, clone and getContentElements.
		return content;
	}

	/**
	 * Gets event listeners
	 * 
	 * @return a list of event listeners
	 */
	public List<IEventListener> getEventListeners() {
		// Live list: listeners added here are wrapped in office:event-listeners on output.
		return eventListeners;
	}

	/**
	 * Gets glue points
	 * 
	 * @return a list of glue points
	 */
	public List<GluePoint> getGluePoints() {
		// Live list: glue points added here are written before the text content.
		return gluePoints;
	}

	/**
	 * Gets relative width in percentages
	 * 
	 * @return relative width in percentages
	 */
	public String getRelativeWidth() {
		return relativeWidth;
	}

	/**
	 * Sets relative width in percentage
	 * 
	 * @param relativeWidth
	 *        relative width in percentages to be set
	 */
	public void setRelativeWidth(String relativeWidth) {
		this.relativeWidth = relativeWidth;
	}

	/**
	 * Gets relative height in percentages
	 * 
	 * @return relative height
	 */
	public String getRelativeHeight() {
		return relativeHeight;
	}

	/**
	 * Sets relative height in percentage
	 * 
	 * @param relativeHeight
	 *        relative height in percentage to be set
	 */
	public void setRelativeHeight(String relativeHeight) {
		this.relativeHeight = relativeHeight;
	}

	/**
	 * Gets path data
	 * 
	 * @return path data
	 */
	public String getData() {
		return data;
	}

	/**
	 * Sets path data
	 * 
	 * @param data
	 *        path data to be set
	 */
	public void setData(String data) {
		// Stored as given; toString escapes the value when writing svg:d and skips it when it is
		// null.
		this.data = data;
	}

	/**
	 * Gets view box
	 * 
	 * @return view box
	 */
	public String getViewBox() {
		return viewBox;
	}

	/**
	 * Sets view box
	 * 
	 * @param viewBox
	 *        view box to be set
	 */
	public void setViewBox(String viewBox) {
		this.viewBox = viewBox;
	}

	/**
	 * Gets anchor type
	 * 
	 * @return anchor type
	 * 
	 */
	public AnchorType getAnchorType() {
		return anchorType;
	}

	/**
	 * Sets anchor type
	 * 
	 * @param anchorType
	 *        anchor type to be set
	 * 
	 */
	public void setAnchorType(AnchorType anchorType) {
		// Passing NONE removes the attribute from the output.
		this.anchorType = anchorType;
	}

	/**
	 * Gets anchor pages number
	 * 
	 * @return anchor pages number
	 * 
	 */
	public int getAnchorPageNumber() {
		return anchorPageNumber;
	}

	/**
	 * Sets anchor pages number
	 * 
	 * @param anchorPageNumber
	 *        anchor pages number to be set
	 * 
	 */
	public void setAnchorPageNumber(int anchorPageNumber) {
		// Values of 0 or below are not written by toString.
		this.anchorPageNumber = anchorPageNumber;
	}
}
