/*
 * Reads a draw:a hyperlink from a stream reader into its link attributes and a list of linked
 * shapes, and writes it back as XML. The constructor takes the attributes from the start tag, then
 * hands each recognized shape child to that shape's own class, which consumes the child's subtree.
 * getContentElements flattens the linked shapes and links them to this element as their parent.
 * clone copies the strings and clones the shapes, and toString writes the attributes followed by
 * each shape in stored order.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.ITextContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * A draw:a element: a hyperlink around a drawing shape, usually a frame. It keeps the link
 * target, the window it opens in, its name and title, and the linked shape.
 */
public class HyperlinkFrame implements IParagraphContent, ITextContent
{
	/**
	 * Null when xlink:href is absent, and toString then writes neither xlink:href nor xlink:type.
	 * An empty value stays an empty string and is written as an empty attribute.
	 */
	private String href;
	/**
	 * Stored as read, with no check against the allowed xlink:show values.
	 */
	private String show;
	private String targetFrameName;
	private String name;
	private String title;

	/**
	 * Linked shapes in document order. Children of draw:a that match no branch in readLink are not
	 * kept, so toString does not write them.
	 */
	private List<Shape> content = new ArrayList<Shape>();

	/**
	 * Set only through setParent or getContentElements of an owner; parsing and clone leave it
	 * null.
	 */
	private IContentElement parent;

	/**
	 * Leaves every attribute null and the content empty, so toString gives "<draw:a></draw:a>".
	 */
	public HyperlinkFrame()
	{

	}

	/**
	 * The reader must be on the draw:a start element. Parsing leaves it on the matching end
	 * element.
	 */
	public HyperlinkFrame(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readLink(reader);
	}

	/**
	 * Attributes are read before the loop, while the start element is the current event.
	 */
	private void readLink(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// getAttributeValue gives null for an absent attribute, and that null is how toString
		// tells unset values apart.
		href = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");
		show = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "show");
		targetFrameName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "target-frame-name");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "name");
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "title");

		// The linked shape is passed to its own class with the reader on its start tag, which
		// leaves the reader on the shape's end tag. Other events are skipped one at a time until
		// the draw:a end tag.
		while (true)
		{
			// There is no next() before the loop, so the first pass sees the draw:a start tag
			// itself; it matches no branch and is skipped by the next() at the bottom.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// The Frame constructor consumes the whole frame subtree, so elements inside the
				// frame never reach this chain.
				Frame frame = new Frame(reader);
				content.add(frame);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Rectangle rectangle = new Rectangle(reader);
				content.add(rectangle);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Line line = new Line(reader);
				content.add(line);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polyline polyline = new Polyline(reader);
				content.add(polyline);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polygon polygon = new Polygon(reader);
				content.add(polygon);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("regular-polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				RegularPolygon regularPolygon = new RegularPolygon(reader);
				content.add(regularPolygon);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Path path = new Path(reader);
				content.add(path);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("circle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Circle circle = new Circle(reader);
				content.add(circle);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ellipse") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Ellipse ellipse = new Ellipse(reader);
				content.add(ellipse);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Connector connector = new Connector(reader);
				content.add(connector);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Caption caption = new Caption(reader);
				content.add(caption);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("measure") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Measure measure = new Measure(reader);
				content.add(measure);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("control") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Control control = new Control(reader);
				content.add(control);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-thumbnail") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				PageThumbnail pageThumbnail = new PageThumbnail(reader);
				content.add(pageThumbnail);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// A nested group reads its own draw:g subtree, so shapes inside it belong to that
				// group and not to this link's content.
				Group group = new Group(reader);
				content.add(group);
			}
			// This is a separate if, so it also runs right after a shape is read. The reader then
			// sits on that shape's end tag, such as draw:frame, which does not match draw:a and so
			// does not end the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("a") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				break;
			}

			// Steps past a shape's end tag or past any event no branch handles.
			reader.get().next();
		}
	}

	/**
	 * Returns each linked shape followed by everything that shape reports. As a side effect,
	 * every linked shape gets this link as its parent.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for (Shape shape : content)
		{
			// The parent link is assigned here rather than in readLink, so the shapes of a clone
			// get the clone as parent once the clone is walked.
			shape.setParent(this);

			contentElements.add(shape);
			// A frame whose getContentElements returns [image] adds [frame, image]; the next
			// linked shape comes after the image.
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
	 * The linked shapes are cloned; strings are shared. The parent is not copied.
	 */
	@Override
	public HyperlinkFrame clone()
	{
		HyperlinkFrame hyperlinkFrame = new HyperlinkFrame();
		// The strings are shared by reference, because Java strings cannot change.
		hyperlinkFrame.href = href;
		hyperlinkFrame.show = show;
		hyperlinkFrame.targetFrameName = targetFrameName;
		hyperlinkFrame.name = name;
		hyperlinkFrame.title = title;

		// Shape.clone does not carry the parent over, so the copied shapes stay unlinked until
		// getContentElements runs on the copy.
		for (Shape shape : content)
		{
			hyperlinkFrame.content.add(shape.clone());
		}

		return hyperlinkFrame;
	}

	/**
	 * Attributes are written only when set and are escaped. xlink:type="simple" goes with the
	 * href, as the link needs it.
	 */
	@Override
	public String toString()
	{
		String value = "<draw:a";

		if (href != null)
		{
			// xlink:type is written only together with href, so a link without a target has no
			// xlink:type.
			value += " xlink:type=\"simple\"";
			value += " xlink:href=\"" + Util.encodeEscapeCharacters(href) + "\"";
		}

		if (show != null)
		{
			value += " xlink:show=\"" + Util.encodeEscapeCharacters(show) + "\"";
		}

		if (targetFrameName != null)
		{
			value += " office:target-frame-name=\"" + Util.encodeEscapeCharacters(targetFrameName) + "\"";
		}

		if (name != null)
		{
			value += " office:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (title != null)
		{
			value += " office:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}

		// The start tag is closed even with no content; the element is never written self-closing.
		value += ">";

		// Shapes are written in list order, which matches the order they were read in.
		for (int i = 0; i < content.size(); i++)
		{
			value += content.get(i).toString();
		}

		value += "</draw:a>";

		return value;
	}
}
