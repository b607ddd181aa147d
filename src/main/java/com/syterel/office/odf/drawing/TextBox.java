/*
 * Models an ODF draw:text-box: it reads the box's chain, corner-radius and fo min/max size
 * attributes plus its ordered child elements from a shared stream reader, keeps them in fields and
 * one content list, and writes them back out as XML text. The content list is the shared state:
 * parse or the add overloads fill it, while toString, clone_2 and getContentElements read it. When
 * parsing, the reader must first stand on the text-box start tag, because the attributes are read
 * from the current event before the loop advances. The loop stops on the matching end tag.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.Change;
import com.syterel.office.odf.ChangeEnd;
import com.syterel.office.odf.ChangeStart;
import com.syterel.office.odf.Heading;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.ITextContent;
import com.syterel.office.odf.IndexOfIllustrations;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.Section;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.SoftPageBreak;
import com.syterel.office.odf.Table;
import com.syterel.office.odf.TableOfContents;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Any attribute field left null is treated as absent, both when serialising and when copying.
 */
public class TextBox extends FrameContentElement {

	/**
	 * Value of draw:chain-next-name, or null when the attribute is missing; unlike the Size
	 * fields, an empty string is stored as is.
	 */
	private String chain;
	/**
	 * Child elements in document order; toString emits them in exactly this order, and getContent
	 * hands out this same list object.
	 */
	private List<ITextContent> content = new ArrayList<ITextContent>();
	/**
	 * These Size fields are set only from non-empty attribute strings or through their setters, so
	 * null always means the attribute is omitted.
	 */
	private Size cornerRadius;
	private Size minHeight;
	private Size minWidth;
	private Size maxHeight;
	private Size maxWidth;
	
	/**
	 * Delegates to clone_2, which throws no checked exception, so the throws clause only mirrors
	 * the signature of Object.clone.
	 */
	public java.lang.Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}
	
	/**
	 * Leaves every attribute null and the content empty; clone_2 starts from this state.
	 */
	public TextBox() {
		
	}
	
	/**
	 * The reader must be positioned on the draw:text-box start element; after construction it is
	 * left on that element's end tag.
	 */
	TextBox(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}
	
	/**
	 * Each add overload appends at the end of content, so call order becomes output order; pass no
	 * null, because toString and getContentElements call methods on every stored element.
	 */
	public void add(Change change)
	{
		content.add(change);
	}
	
	public void add(ChangeEnd changeEnd)
	{
		content.add(changeEnd);
	}
	
	public void add(ChangeStart changeStart)
	{
		content.add(changeStart);
	}
	
	/**
	 * Accepted because content holds ITextContent, so Shape must be one of its subtypes.
	 */
	public void add(Shape shape)
	{
		content.add(shape);
	}
	
	public void add(IndexOfIllustrations index)
	{
		content.add(index);		
	}
	
	public void add(Heading heading)
	{
		content.add(heading);
	}
	
	public void add(com.syterel.office.odf.List list)
	{
		content.add(list);
	}
	
	public void add(Paragraph paragraph)
	{
		content.add(paragraph);
	}
	
	public void add(Section section)
	{
		content.add(section);
	}
	
	public void add(SoftPageBreak softPageBreak)
	{
		content.add(softPageBreak);
	}
	
	public void add(Table table)
	{
		content.add(table);
	}
	
	public void add(TableOfContents toc)
	{
		content.add(toc);
	}
	
	/**
	 * Catch-all for any other ITextContent; the overload is picked at compile time from the
	 * argument's static type, but every overload does the same append.
	 */
	public void add(ITextContent shape)
	{
		content.add(shape);
	}
	
	/**
	 * Reads all six attributes from the current start event before the loop calls next(), since
	 * after that the attributes are no longer on the current event.
	 */
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		chain = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "chain-next-name");
		
		String cornerRadiusString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "corner-radius");
		String minHeightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "min-height");
		String minWidthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "min-width");
		String maxHeightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "max-height");
		String maxWidthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "max-width");
		
		// Null and empty strings are both skipped, so Size is never built from "":
		// corner-radius="" leaves cornerRadius null, while corner-radius="0.2cm" yields new
		// Size("0.2cm").
		if (cornerRadiusString != null && cornerRadiusString.length() > 0)
		{
			cornerRadius = new Size(cornerRadiusString);
		}
		
		if (minHeightString != null && minHeightString.length() > 0)
		{
			minHeight = new Size(minHeightString);
		}
		
		if (minWidthString != null && minWidthString.length() > 0)
		{
			minWidth = new Size(minWidthString);
		}
		
		if (maxHeightString != null && maxHeightString.length() > 0)
		{
			maxHeight = new Size(maxHeightString);
		}
		
		if (maxWidthString != null && maxWidthString.length() > 0)
		{
			maxWidth = new Size(maxWidthString);
		}
		
		// Each pass matches the current event against the known child start tags and hands the
		// shared reader to that child's constructor, then tests the same current event for the
		// closing text-box tag. Anything unmatched, including text and unknown start tags, is
		// stepped over by the next() at the bottom. A known element nested inside an unknown one
		// is therefore still found and added here.
		while (true)
		{
			// The non-null checks come before equals so events without names cannot throw. A match
			// needs both the local name and the namespace: p, h, list and most index or section
			// elements use the text namespace, table uses the table namespace, and shapes use the
			// drawing namespace.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph p = new Paragraph(reader);
				content.add(p);
			}			
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("h") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Heading h = new Heading(reader);
				content.add(h);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				Table table = new Table(reader);
				content.add(table);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-of-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TableOfContents toc = new TableOfContents(reader);
				content.add(toc);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("illustration-index") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				IndexOfIllustrations index = new IndexOfIllustrations(reader);
				content.add(index);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Section section = new Section(reader);
				content.add(section);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Section section = new Section(reader);
				content.add(section);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("soft-page-break") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// No reader is passed because nothing of soft-page-break is read; the reader stays
				// on its start tag and the next() at the bottom moves past it.
				SoftPageBreak spb = new SoftPageBreak();
				content.add(spb);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Frame frame = new Frame(reader);
				content.add(frame);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("a") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// An a element in the drawing namespace becomes a HyperlinkFrame, not a plain
				// Frame.
				HyperlinkFrame frame = new HyperlinkFrame(reader);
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
				RegularPolygon polygon = new RegularPolygon(reader);
				content.add(polygon);				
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
				PageThumbnail thumbnail = new PageThumbnail(reader);
				content.add(thumbnail);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// A g element, a group of drawing shapes, is parsed as one Group child.
				Group group = new Group(reader);
				content.add(group);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// custom shapes are not parsed, only stepped over
				while (true)
				{
					// Advances event by event until it reaches the custom-shape end tag in the
					// drawing namespace, leaving the reader on that tag; the outer end check does
					// not match it, so the bottom next() steps past it.
					if (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")))
					{
						reader.get().next();
					}
					else
					{
						break;
					}
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Tracked-change markers are kept as ordinary children, so they keep their
				// position among the paragraphs around them.
				Change change = new Change(reader);
				content.add(change);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-start") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				ChangeStart changeStart = new ChangeStart(reader);
				content.add(changeStart);				
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-end") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				ChangeEnd changeEnd = new ChangeEnd(reader);
				content.add(changeEnd);				
			}
			
			// This is the loop's only exit, and it breaks before calling next(), so the caller
			// finds the reader on the text-box end tag.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-box") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				break;
			}
			else
			{
				reader.get().next();
			}
		}
	}
	
	/**
	 * Builds a depth-first, pre-order flat list: each direct child is followed at once by
	 * everything its own getContentElements returns. For example, content [P, T] where T returns
	 * [R, C] gives [P, then P's descendants, T, R, C]. It also sets each direct child's parent to
	 * this box as a side effect, so calling it rewires ownership.
	 */
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();
		
		for (IContentElement element : content)
		{
			element.setParent(this);
			elements.add(element);
			
			elements.addAll(element.getContentElements());
		}
		
		return elements;
	}
	
	/**
	 * parent is the field inherited from FrameContentElement; this box never sets it itself.
	 */
	public IContentElement getParent()
	{
		return parent;
	}
	
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Copies the chain string and builds the copy's content by calling clone() on each child in
	 * order. Each Size is cloned only when non-null. Parent is not copied, so the copy starts with
	 * none, and its children's parents stay as clone() left them until getContentElements runs on
	 * the copy.
	 */
	public TextBox clone_2()
	{
		TextBox copy = new TextBox();
		copy.chain = chain;
		
		for (ITextContent e : content)
		{
			copy.content.add(e.clone());
		}
		
		if (cornerRadius != null)
		{
			copy.cornerRadius = cornerRadius.clone();
		}
		
		if (maxHeight != null)
		{
			copy.maxHeight = maxHeight.clone();
		}
		
		if (maxWidth != null)
		{
			copy.maxWidth = maxWidth.clone();
		}
		
		if (minHeight != null)
		{
			copy.minHeight = minHeight.clone();
		}
		
		if (minWidth != null)
		{
			copy.minWidth = minWidth.clone();
		}
		
		return copy;
	}
	
	/**
	 * Emits the attributes in a fixed order: chain, min-height, min-width, max-height, max-width,
	 * corner-radius. Only chain goes through Util.encodeEscapeCharacters; each Size is inserted by
	 * its own toString. With chain "next" and a minHeight whose toString is 2cm, the result begins
	 * <draw:text-box draw:chain-next-name="next" fo:min-height="2cm">. The draw and fo prefixes
	 * are fixed here, so the surrounding document must declare them.
	 */
	public String toString()
	{
		String result = "";
		
		if (chain != null)
		{
			result = result + " draw:chain-next-name=\"" + Util.encodeEscapeCharacters(chain) + "\"";
		}
		
		if (minHeight != null)
		{
			result = result + " fo:min-height=\"" + minHeight.toString() + "\"";
		}
		
		if (minWidth != null)
		{
			result = result + " fo:min-width=\"" + minWidth.toString() + "\"";
		}
		
		if (maxHeight != null)
		{
			result = result + " fo:max-height=\"" + maxHeight.toString() + "\"";
		}
		
		if (maxWidth != null)
		{
			result = result + " fo:max-width=\"" + maxWidth.toString() + "\"";
		}
		
		if (cornerRadius != null)
		{
			result = result + " draw:corner-radius=\"" + cornerRadius.toString() + "\"";
		}
		
		// Every attribute fragment starts with a space, so with no attributes this yields
		// <draw:text-box> with nothing between the name and the bracket.
		String item = "<draw:text-box" + result + ">";
		
		// Children are concatenated by their own toString; an empty content list still gives an
		// open tag and a separate close tag rather than a self-closing element.
		for (int i = 0; i < content.size(); i++)
		{
			item += content.get(i).toString();
		}
		
		item += "</draw:text-box>";
		
		return item;
	}
	
	/**
	 * Returns the live list, so any change made through it affects toString, clone_2 and
	 * getContentElements.
	 */
	public List<ITextContent> getContent() {
		return content;
	}
	
	public String getChain() {
		return chain;
	}

	/**
	 * Setting null removes the attribute from toString output; an empty string instead produces
	 * draw:chain-next-name="".
	 */
	public void setChain(String value) {
		chain = value;
	}

	public Size getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Like the other Size setters, this stores the given reference without copying it, and null
	 * omits the attribute.
	 */
	public void setCornerRadius(Size value) {
		cornerRadius = value;
	}

	public Size getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(Size value) {
		minHeight = value;
	}

	public Size getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(Size value) {
		minWidth = value;
	}

	public Size getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(Size value) {
		maxHeight = value;
	}

	public Size getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(Size value) {
		maxWidth = value;
	}

}
