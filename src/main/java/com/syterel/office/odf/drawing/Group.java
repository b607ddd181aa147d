package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.styles.AnchorType;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * A draw:g element: a group of shapes handled as one. The id, name, style, z-index and y position
 * are the inherited Shape fields; the group adds its anchoring, event listeners, glue points and
 * the grouped shapes, which may be groups themselves.
 */
public class Group extends Shape
{
	/**
	 * NONE stands for an absent text:anchor-type. toString writes the attribute only for other
	 * values.
	 */
	private AnchorType anchorType = AnchorType.NONE;
	private int anchorPageNumber;

	private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
	private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
	private List<Shape> shapes = new ArrayList<Shape>();

	public Group()
	{

	}

	/**
	 * The reader must be on the draw:g start element. Parsing leaves it on the matching end
	 * element.
	 */
	public Group(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readGroup(reader);
	}

	/**
	 * Attributes are read before the loop, while the start element is the current event. Missing
	 * or empty values keep the field defaults.
	 */
	private void readGroup(InternalXMLStreamReader reader) throws XMLStreamException
	{
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");

		String zIndexValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
		String anchorTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-type");
		String anchorPageNumberValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "anchor-page-number");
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
			anchorPageNumber = Util.parseInteger(anchorPageNumberValue);
		}

		if (yValue != null && yValue.length() > 0)
		{
			y = new Size(yValue);
		}

		// The reader steps off this group's own start tag first, since the chain below would take
		// it for a nested group. Each grouped shape is passed to its own class with the reader on
		// its start tag. The end check is the last branch of the same chain: a nested group
		// returns on its own draw:g end tag, and that tag must not end this group. Other events
		// are skipped one at a time.
		reader.get().next();

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				// Only script:event-listener entries are kept. Any other element inside
				// office:event-listeners is passed over until the closing tag.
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
				GluePoint gluePoint = new GluePoint(reader);
				gluePoints.add(gluePoint);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Frame frame = new Frame(reader);
				shapes.add(frame);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Rectangle rectangle = new Rectangle(reader);
				shapes.add(rectangle);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Line line = new Line(reader);
				shapes.add(line);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polyline polyline = new Polyline(reader);
				shapes.add(polyline);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polygon polygon = new Polygon(reader);
				shapes.add(polygon);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("regular-polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				RegularPolygon regularPolygon = new RegularPolygon(reader);
				shapes.add(regularPolygon);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Path path = new Path(reader);
				shapes.add(path);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("circle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Circle circle = new Circle(reader);
				shapes.add(circle);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ellipse") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Ellipse ellipse = new Ellipse(reader);
				shapes.add(ellipse);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Connector connector = new Connector(reader);
				shapes.add(connector);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Caption caption = new Caption(reader);
				shapes.add(caption);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("measure") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Measure measure = new Measure(reader);
				shapes.add(measure);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("control") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Control control = new Control(reader);
				shapes.add(control);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-thumbnail") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				PageThumbnail pageThumbnail = new PageThumbnail(reader);
				shapes.add(pageThumbnail);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Group group = new Group(reader);
				shapes.add(group);
			}
			else if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Returns a depth-first flattening: each grouped shape, followed by everything that shape
	 * reports. As a side effect, every grouped shape gets this group as its parent.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (Shape shape : shapes)
		{
			shape.setParent(this);

			contentElements.add(shape);
			contentElements.addAll(shape.getContentElements());
		}

		return contentElements;
	}

	@Override
	public IContentElement getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}

	/**
	 * Deep copy: grouped shapes, listeners, glue points and Size values are cloned, while strings
	 * and the anchor type are shared. The parent is not copied.
	 */
	@Override
	public Group clone()
	{
		Group group = new Group();
		group.anchorPageNumber = anchorPageNumber;
		group.anchorType = anchorType;

		for (IEventListener eventListener : eventListeners)
		{
			group.eventListeners.add(eventListener.clone());
		}

		for (GluePoint gluePoint : gluePoints)
		{
			group.gluePoints.add(gluePoint.clone());
		}

		for (Shape shape : shapes)
		{
			group.shapes.add(shape.clone());
		}

		group.id = id;
		group.name = name;
		group.style = style;

		if (y != null)
		{
			group.y = y.clone();
		}

		group.zIndex = zIndex;

		return group;
	}

	/**
	 * Attributes are written only when set: non-null values, a non-negative zIndex, an
	 * anchorPageNumber above zero and an anchor type other than NONE. Children are written as
	 * event listeners (wrapped only when there is at least one), glue points, then the shapes.
	 */
	@Override
	public String toString()
	{
		String value = "<draw:g";

		if (id != null)
		{
			value += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}

		if (name != null)
		{
			value += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (style != null)
		{
			value += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (zIndex >= 0)
		{
			value += " draw:z-index=\"" + zIndex + "\"";
		}

		if (anchorType != AnchorType.NONE)
		{
			value += " text:anchor-type=\"" + EnumUtil.parseAnchorType(anchorType) + "\"";
		}

		if (anchorPageNumber > 0)
		{
			value += " text:anchor-page-number=\"" + anchorPageNumber + "\"";
		}

		if (y != null)
		{
			value += " svg:y=\"" + y.toString() + "\"";
		}

		value += ">";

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

		for (int i = 0; i < shapes.size(); i++)
		{
			value += shapes.get(i).toString();
		}

		value += "</draw:g>";

		return value;
	}
}
