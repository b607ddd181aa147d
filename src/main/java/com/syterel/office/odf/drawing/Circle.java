/*
 * Models a circle drawing shape that is read from an XML event stream, copied deeply, and written
 * back out as draw:circle markup. The reader constructor takes the attributes of the current start
 * element, then walks child events until the matching end element. Along the way it collects text
 * paragraphs and lists, script event listeners and glue points into three lists. toString writes
 * the attributes in a fixed order, then listeners, glue points and text content. Kind.NONE and
 * Integer.MIN_VALUE mark unset values, so those attributes are left out of the output. Inherited
 * fields such as id, x, width and zIndex are filled and written the same way as the circle's own.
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
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Circle extends Shape {

	/**
	 * Kept as the raw attribute text and never parsed; toString escapes it on output.
	 */
	private String relativeWidth;
	private String relativeHeight;
	/**
	 * Unlike x and y, the centre coordinates stay raw strings rather than Size values, so they are
	 * escaped, not formatted, when written.
	 */
	private String centerX;
	private String centerY;
	/**
	 * Parsed from svg:r; stays null when the attribute is absent or empty, and then no svg:r is
	 * written.
	 */
	private Size radius;
	/**
	 * NONE means no draw:kind attribute was read or set, and toString then writes none.
	 */
	private Kind kind = Kind.NONE;
	// Integer.MIN_VALUE marks an angle that is not set
	private double startAngle = Integer.MIN_VALUE;
	/**
	 * Because toString tests with a strict greater-than, an angle explicitly set to
	 * Integer.MIN_VALUE is treated exactly like an unset one.
	 */
	private double endAngle = Integer.MIN_VALUE;


	/**
	 * Written inside a single office:event-listeners wrapper, and only when the list is not empty.
	 */
	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	/**
	 * Paragraphs and lists in the order they were parsed or added; this order is the output order
	 * in toString.
	 */
	private List<IDrawText> content = new ArrayList<IDrawText>();

	/**
	 * Both interface-specific clone methods return the same deep Circle copy, so callers get one
	 * copy behaviour whichever interface they hold.
	 */
	@Override
	public IContentElement clone_2() {
		return clone();
	}

	@Override
	public IParagraphContent clone_3() {
		return clone();
	}

	public Circle() {
	}

	/**
	 * Expects the reader to be positioned on the draw:circle start element, since attributes are
	 * read from the current event before any call to next().
	 */
	public Circle(InternalXMLStreamReader reader) throws XMLStreamException {
		parseElement(reader);
	}

	/**
	 * The three add overloads append to the same content list, so calls interleave in the order
	 * they are made.
	 */
	public void add(com.syterel.office.odf.List list) {
		content.add(list);
	}

	public void add(Paragraph paragraph) {
		content.add(paragraph);
	}

	public void add(IDrawText text) {
		content.add(text);
	}

	/**
	 * Each attribute is looked up by namespace URI and local name, so a prefix other than draw,
	 * style or svg in the input still matches.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException {
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
		transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
		relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");
		centerX = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "cx");
		centerY = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "cy");

		String zIndexAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String widthAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
		String heightAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
		String radiusAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "r");
		String kindAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "kind");
		String startAngleAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "start-angle");
		String endAngleAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "end-angle");
		String xAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
		String yAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");

		// An empty attribute string is treated the same as a missing one, leaving the field at its
		// default.
		if (zIndexAttribute != null && zIndexAttribute.length() > 0) {
			zIndex = Util.parseInteger(zIndexAttribute);
		}

		if (widthAttribute != null && widthAttribute.length() > 0) {
			width = new Size(widthAttribute);
		}

		if (heightAttribute != null && heightAttribute.length() > 0) {
			height = new Size(heightAttribute);
		}

		if (radiusAttribute != null && radiusAttribute.length() > 0) {
			radius = new Size(radiusAttribute);
		}

		if (kindAttribute != null && kindAttribute.length() > 0) {
			kind = EnumUtil.parseKind(kindAttribute);
		}

		// Double.parseDouble accepts plain numbers only; start-angle="90" becomes 90.0 and is
		// later written back as "90.0". A malformed value throws NumberFormatException out of the
		// constructor.
		if (startAngleAttribute != null && startAngleAttribute.length() > 0) {
			startAngle = Double.parseDouble(startAngleAttribute);
		}

		if (endAngleAttribute != null && endAngleAttribute.length() > 0) {
			endAngle = Double.parseDouble(endAngleAttribute);
		}

		if (xAttribute != null && xAttribute.length() > 0) {
			x = new Size(xAttribute);
		}

		if (yAttribute != null && yAttribute.length() > 0) {
			y = new Size(yAttribute);
		}

		// The loop first tests the current event, which on entry is the circle's own start
		// element. Each recognised child start is handed to that child's constructor, and the loop
		// then advances with next(). Unrecognised elements are stepped through event by event, so
		// a text:p or glue point nested inside them is still collected.
		while (true) {

			if (reader.get().isStartElement() &&
					reader.get().getLocalName() != null &&
					reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("p") &&
					reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			} else if (reader.get().isStartElement() &&
					reader.get().getLocalName() != null &&
					reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("list") &&
					reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			} else if (reader.get().isStartElement() &&
					reader.get().getLocalName() != null &&
					reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("event-listeners") &&
					reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {

				// Scans until the office:event-listeners end element and keeps only
				// script:event-listener children; any other listener kind inside the wrapper is
				// passed over.
				while (true) {

					if (reader.get().isStartElement() &&
							reader.get().getLocalName() != null &&
							reader.get().getNamespaceURI() != null &&
							reader.get().getLocalName().equals("event-listener") &&
							reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0")) {

						ScriptEventListener scriptEventListener = new ScriptEventListener(reader);
						eventListeners.add(scriptEventListener);
					}

					if (reader.get().isEndElement() &&
							reader.get().getLocalName() != null &&
							reader.get().getNamespaceURI() != null &&
							reader.get().getLocalName().equals("event-listeners") &&
							reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
						break;
					}

					reader.get().next();
				}
			} else if (reader.get().isStartElement() &&
					reader.get().getLocalName() != null &&
					reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("glue-point") &&
					reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}

			// Stops on the draw:circle end element, leaving the reader on it for the caller.
			if (reader.get().isEndElement() &&
					reader.get().getLocalName() != null &&
					reader.get().getNamespaceURI() != null &&
					reader.get().getLocalName().equals("circle") &&
					reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Flattens the content tree depth first, each element followed by its own descendants. For
	 * example, a paragraph P whose getContentElements returns [A, B] yields [P, A, B]. Each direct
	 * child has its parent set to this circle as a side effect.
	 */
	@Override
	public List<IContentElement> getContentElements() {
		List<IContentElement> contentList = new ArrayList<IContentElement>();

		for (IContentElement element : content) {
			element.setParent(this);
			contentList.add(element);
			contentList.addAll(element.getContentElements());
		}

		return contentList;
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
	 * Lists and Size values are cloned element by element. Strings and the enum are immutable and
	 * are shared. parent is not copied, so the clone has no parent until one is set, for instance
	 * by a containing getContentElements call.
	 */
	@Override
	public Circle clone() {
		Circle circle = new Circle();

		circle.centerX = centerX;
		circle.centerY = centerY;

		for (IDrawText drawText : content) {
			circle.content.add(drawText.clone());
		}

		circle.endAngle = endAngle;

		for (IEventListener eventListener : eventListeners) {
			circle.eventListeners.add(eventListener.clone());
		}
		
		for (GluePoint gluePoint : gluePoints) {
			circle.gluePoints.add(gluePoint.clone());
		}
		
		if (height != null) {
			circle.height = height.clone();
		}
		
		circle.id = id;
		
		circle.kind = kind;
		circle.layer = layer;
		circle.name = name;
		
		if (radius != null) {
			circle.radius = radius.clone();
		}
		
		circle.relativeHeight = relativeHeight;
		circle.relativeWidth = relativeWidth;
		circle.startAngle = startAngle;
		circle.style = style;
		circle.textStyle = textStyle;
		circle.transform = transform;
		
		if (width != null) {
			circle.width = width.clone();
		}
		
		if (x != null) {
			circle.x = x.clone();
		}
		
		if (y != null) {
			circle.y = y.clone();
		}
		
		circle.zIndex = zIndex;
		
		return circle;
	}

	/**
	 * Builds the attribute text first and prefixes the tag name afterwards. String attributes go
	 * through Util.encodeEscapeCharacters, while Size values and numbers are written with their
	 * own toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		if (id != null) {
			builder.append(" draw:id=\"");
			builder.append(Util.encodeEscapeCharacters(id));
			builder.append("\"");
		}

		if (name != null) {
			builder.append(" draw:name=\"");
			builder.append(Util.encodeEscapeCharacters(name));
			builder.append("\"");
		}

		if (layer != null) {
			builder.append(" draw:layer=\"");
			builder.append(Util.encodeEscapeCharacters(layer));
			builder.append("\"");
		}
		
		if (style != null) {
			builder.append(" draw:style-name=\"");
			builder.append(Util.encodeEscapeCharacters(style));
			builder.append("\"");
		}

		if (textStyle != null) {
			builder.append(" draw:text-style-name=\"");
			builder.append(Util.encodeEscapeCharacters(textStyle));
			builder.append("\"");
		}

		// A negative zIndex is left out, so only values of zero or more appear as draw:z-index.
		if (zIndex >= 0) {
			builder.append(" draw:z-index=\"");
			builder.append(zIndex);
			builder.append("\"");
		}

		if (transform != null) {
			builder.append(" draw:transform=\"");
			builder.append(Util.encodeEscapeCharacters(transform));
			builder.append("\"");
		}

		if (x != null) {
			builder.append(" svg:x=\"");
			builder.append(x.toString());
			builder.append("\"");
		}

		if (y != null) {
			builder.append(" svg:y=\"");
			builder.append(y.toString());
			builder.append("\"");
		}
		
		if (relativeHeight != null) {
			builder.append(" style:rel-height=\"");
			builder.append(Util.encodeEscapeCharacters(relativeHeight));
			builder.append("\"");
		}
		
		if (relativeWidth != null) {
			builder.append(" style:rel-width=\"");
			builder.append(Util.encodeEscapeCharacters(relativeWidth));
			builder.append("\"");
		}
		
		if (width != null) {
			builder.append(" svg:width=\"");
			builder.append(width.toString());
			builder.append("\"");
		}

		if (height != null) {
			builder.append(" svg:height=\"");
			builder.append(height.toString());
			builder.append("\"");
		}

		if (centerX != null) {
			builder.append(" svg:cx=\"");
			builder.append(Util.encodeEscapeCharacters(centerX));
			builder.append("\"");
		}
		
		if (centerY != null) {
			builder.append(" svg:cy=\"");
			builder.append(Util.encodeEscapeCharacters(centerY));
			builder.append("\"");
		}

		if (radius != null) {
			builder.append(" svg:r=\"");
			builder.append(radius.toString());
			builder.append("\"");
		}
		
		if (kind != Kind.NONE) {
			builder.append(" draw:kind=\"");
			builder.append(EnumUtil.parseKind(kind));
			builder.append("\"");
		}
		
		// Unset angles keep the Integer.MIN_VALUE marker and are omitted; any larger value,
		// including negative angles, is written.
		if (startAngle > Integer.MIN_VALUE) {
			builder.append(" draw:start-angle=\"");
			builder.append(Double.toString(startAngle));
			builder.append("\"");
		}
		
		if (endAngle > Integer.MIN_VALUE) {
			builder.append(" draw:end-angle=\"");
			builder.append(Double.toString(endAngle));
			builder.append("\"");
		}
		
		
		// Inserted at index 0 so the attributes built above end up after the tag name.
		builder.insert(0, "<draw:circle");

		builder.append(">");

		// Children are written as listeners, then glue points, then text, whatever their order in
		// the source document.
		if (eventListeners.size() > 0) {
			builder.append("<office:event-listeners>");

			for (int i = 0; i < eventListeners.size(); i++) {
				builder.append(eventListeners.get(i).toString());
			}

			builder.append("</office:event-listeners>");
		}
		
		for (int i = 0; i < gluePoints.size(); i++) {
			builder.append(gluePoints.get(i).toString());
		}

		for (int i = 0; i < content.size(); i++) {
			builder.append(content.get(i).toString());
		}

		builder.append("</draw:circle>");

		return builder.toString();
	}

	/**
	 * Returns the live list, so changes made through it show up in toString, clone and
	 * getContentElements.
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

	public String getCenterX() {
		return centerX;
	}

	public void setCenterX(String centerX) {
		this.centerX = centerX;
	}

	public String getCenterY() {
		return centerY;
	}

	public void setCenterY(String centerY) {
		this.centerY = centerY;
	}

	public Size getRadius() {
		return radius;
	}

	public void setRadius(Size radius) {
		this.radius = radius;
	}

	public Kind getKind() {
		return kind;
	}

	public void setKind(Kind kind) {
		this.kind = kind;
	}

	/**
	 * Returns Integer.MIN_VALUE, -2147483648.0, when no start angle was read or set.
	 */
	public double getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(double startAngle) {
		this.startAngle = startAngle;
	}

	/**
	 * Same unset marker as the start angle; callers should compare against Integer.MIN_VALUE
	 * before using the value.
	 */
	public double getEndAngle() {
		return endAngle;
	}

	public void setEndAngle(double endAngle) {
		this.endAngle = endAngle;
	}

}
