/*
 * Holds the content of a tracked-change deletion region: an optional change-info element and an
 * ordered list of removed text content, such as paragraphs, headings, tables, lists, indexes,
 * sections and drawing shapes. The package-private constructor parses this content from the reader
 * by matching each start element's namespace and local name to an element constructor, and it
 * stops at the text:deletion end tag. getContentElements flattens the tree for document-wide
 * queries and sets parent links along the way. clone makes a deep copy, and toString writes the
 * element back out as XML.
 */
package com.syterel.office.odf;

import com.syterel.office.odf.drawing.Caption;
import com.syterel.office.odf.drawing.Circle;
import com.syterel.office.odf.drawing.Connector;
import com.syterel.office.odf.drawing.Control;
import com.syterel.office.odf.drawing.Ellipse;
import com.syterel.office.odf.drawing.Frame;
import com.syterel.office.odf.drawing.Group;
import com.syterel.office.odf.drawing.HyperlinkFrame;
import com.syterel.office.odf.drawing.Line;
import com.syterel.office.odf.drawing.Measure;
import com.syterel.office.odf.drawing.PageThumbnail;
import com.syterel.office.odf.drawing.Path;
import com.syterel.office.odf.drawing.Polygon;
import com.syterel.office.odf.drawing.Polyline;
import com.syterel.office.odf.drawing.Rectangle;
import com.syterel.office.odf.drawing.RegularPolygon;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class Deletion implements IChangedRegionContent {
	/**
	 * Stays null until a change-info element is parsed or set; while it is null,
	 * getContentElements and toString leave it out and clone leaves the copy's value null.
	 */
	private ChangeInfo changeInfo;
	/**
	 * Assigned only through setParent, which the enclosing element's flattening normally calls;
	 * clone does not carry it over.
	 */
	private IContentElement parent;
	/**
	 * List order is document order, and toString and getContentElements both follow it.
	 */
	private java.util.List<ITextContent> content = new ArrayList<ITextContent>();

	/**
	 * Creates an empty deletion with no change info; clone starts from this constructor.
	 */
	public Deletion() {

	}

	/**
	 * The reader's current event is checked before it is advanced, so construction may begin on
	 * the deletion's own start tag; on return the reader sits on the matching text:deletion end
	 * element.
	 */
	Deletion(InternalXMLStreamReader reader) throws XMLStreamException {
		readContent(reader);
	}

	/**
	 * Every typed overload appends to the same list as add(ITextContent); they differ only in the
	 * static type the compiler accepts.
	 */
	public void add(Change element) {
		content.add(element);
	}

	public void add(ChangeEnd element) {
		content.add(element);
	}

	public void add(ChangeStart element) {
		content.add(element);
	}

	public void add(Shape element) {
		content.add(element);
	}

	public void add(IndexOfIllustrations element) {
		content.add(element);
	}

	public void add(Heading element) {
		content.add(element);
	}

	public void add(List element) {
		content.add(element);
	}

	public void add(Paragraph element) {
		content.add(element);
	}

	public void add(Section element) {
		content.add(element);
	}

	public void add(Table element) {
		content.add(element);
	}

	public void add(TableOfContents element) {
		content.add(element);
	}

	/**
	 * Catch-all overload for any ITextContent kind that has no typed overload above.
	 */
	public void add(ITextContent element) {
		content.add(element);
	}

	/**
	 * Each branch hands the reader, still on the matched start element, to that element's
	 * constructor, which reads the element's subtree; elements that match no branch are passed
	 * over one event at a time, so a recognised element nested inside an unrecognised one is still
	 * collected here.
	 */
	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException {

		while (true) {
			// The null checks run before equals, so an element with no local name or namespace
			// falls through to the next branch instead of throwing.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("change-info") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				// A second change-info element replaces the first; only the last one read is kept.
				changeInfo = new ChangeInfo(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("h") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Heading heading = new Heading(reader);
				content.add(heading);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				Table table = new Table(reader);
				content.add(table);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				List list = new List(reader);
				content.add(list);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("table-of-content")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				TableOfContents tableOfContents = new TableOfContents(reader);
				content.add(tableOfContents);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("illustration-index")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				IndexOfIllustrations illustrationsIndex = new IndexOfIllustrations(reader);
				content.add(illustrationsIndex);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Frame frame = new Frame(reader);
				content.add(frame);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("a") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				HyperlinkFrame hyperlinkFrame = new HyperlinkFrame(reader);
				content.add(hyperlinkFrame);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Rectangle rectangle = new Rectangle(reader);
				content.add(rectangle);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Line line = new Line(reader);
				content.add(line);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Polyline polyline = new Polyline(reader);
				content.add(polyline);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Polygon polygon = new Polygon(reader);
				content.add(polygon);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("regular-polygon")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				RegularPolygon regularPolygon = new RegularPolygon(reader);
				content.add(regularPolygon);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Path path = new Path(reader);
				content.add(path);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("circle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Circle circle = new Circle(reader);
				content.add(circle);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("ellipse") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Ellipse ellipse = new Ellipse(reader);
				content.add(ellipse);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Connector connector = new Connector(reader);
				content.add(connector);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Caption caption = new Caption(reader);
				content.add(caption);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("measure") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Measure measure = new Measure(reader);
				content.add(measure);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("control") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Control control = new Control(reader);
				content.add(control);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("page-thumbnail") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				PageThumbnail pageThumbnail = new PageThumbnail(reader);
				content.add(pageThumbnail);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				Group group = new Group(reader);
				content.add(group);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {

				// skip the custom shape up to its end element
				do {
					// The do-while advances at least once and stops on the drawing custom-shape
					// end element; nothing from the skipped subtree reaches the list, so a parsed
					// and re-serialized deletion has no custom shapes.
					reader.get().next();
				} while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
						&& reader.get().getLocalName().equals("custom-shape")
						&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")));

			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				Section section = new Section(reader);
				content.add(section);
			}

			// The end check comes after the branches, and break comes before the advance, so the
			// method returns with the reader still on the deletion end element for the caller to
			// consume.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("deletion") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			// Moves one event forward, whether or not a branch matched.
			reader.get().next();
		}
	}

	/**
	 * Builds a pre-order list in which each item is followed by its own flattened descendants and
	 * the change info comes last, even though toString writes it first. For example, with a
	 * paragraph P holding text T and change info C, the result is [P, T, C, then C's elements].
	 * Parent links on direct children are set only when this method runs.
	 */
	@Override
	public java.util.List<IContentElement> getContentElements() {
		java.util.List<IContentElement> elements = new ArrayList<IContentElement>();

		for (ITextContent item : content) {
			item.setParent(this);
			elements.add(item);

			elements.addAll(item.getContentElements());
		}

		if (changeInfo != null) {
			changeInfo.setParent(this);
			elements.add(changeInfo);
			elements.addAll(changeInfo.getContentElements());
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
	public Deletion clone() {
		Deletion copy = new Deletion();

		if (changeInfo != null) {
			copy.changeInfo = changeInfo.cloneContentElement();
		}

		for (ITextContent item : content) {
			copy.content.add(item.clone());
		}

		return copy;
	}

	@Override
	public String toString() {
		String output = "<text:deletion>";

		if (this.changeInfo != null) {
			// Rebuilding from the opening tag gives the same result as appending, because at this
			// point output holds only that tag.
			output = "<text:deletion>" + changeInfo.toString();
		}

		for (int i = 0; i < content.size(); i++) {
			output += content.get(i).toString();
		}

		output += "</text:deletion>";

		return output;
	}

	/**
	 * Returns the live list, so changes made through it alter this deletion directly.
	 */
	public java.util.List<ITextContent> getContent() {
		return content;
	}

	public ChangeInfo getChangeInfo() {
		return changeInfo;
	}

	public void setChangeInfo(ChangeInfo changeInfo) {
		this.changeInfo = changeInfo;
	}
}
