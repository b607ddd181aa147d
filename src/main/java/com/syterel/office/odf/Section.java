/*
 * Models a text section as an ordered list of child content plus style, name, protection,
 * condition and display attributes, and converts it between XML and objects. The reader
 * constructor takes the attributes from the current section start tag, then walks the shared
 * stream, handing each recognised child start tag to that child's reader constructor and appending
 * the result until the section's own end tag. The add overloads append to the same list in call
 * order. getContentElements flattens the tree and sets parent links, clone copies it, and toString
 * writes it back as text:section markup.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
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
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * Implements both the body text and the header/footer content interfaces, so the same object can
 * sit in either kind of container.
 */
public class Section implements ITextContent, IHeaderFooterContent {

	/**
	 * Children in document order; toString writes them and getContentElements walks them in this
	 * order, and getContent hands out this same list.
	 */
	private java.util.List<ITextContent> content = new ArrayList<ITextContent>();
	private String style;
	private String name;
	private String protectionKey;
	/**
	 * False unless a non-empty protected attribute was parsed or setProtected was called; toString
	 * writes the attribute only when it is true.
	 */
	private boolean protectedFlag;
	/**
	 * Defaults to TRUE, so a section without a display attribute keeps TRUE; toString writes this
	 * value on every section.
	 */
	private SectionDisplayType display = SectionDisplayType.TRUE;
	/**
	 * Kept whatever display is, but toString writes it only when display is CONDITION.
	 */
	private String condition;
	
	/**
	 * Set only through setParent, which getContentElements calls on each direct child; neither the
	 * add methods, the parser nor clone set it.
	 */
	private IContentElement parent;
	
	public Section()
	{
	}
	
	/**
	 * The reader must be on the text:section start tag, because the attributes are read from the
	 * current event before the reader advances; it returns with the reader on the matching end
	 * tag.
	 */
	public Section(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}
	
	/**
	 * Every add overload appends to the end of the same content list, so children keep call order;
	 * the typed overloads only narrow what callers pass, and none of them sets the child's parent.
	 */
	public void add(Change change)
	{
		this.content.add(change);
	}
	
	public void add(ChangeEnd changeEnd)
	{
		this.content.add(changeEnd);
	}
	
	public void add(ChangeStart changeStart)
	{
		this.content.add(changeStart);
	}

	public void add(Shape shape)
	{
		this.content.add(shape);
	}
	
	public void add(IndexOfIllustrations index)
	{
		this.content.add(index);
	}
	
	public void add(Heading heading)
	{
		this.content.add(heading);
	}
	
	public void add(List list)
	{
		this.content.add(list);
	}
		
	public void add(Paragraph paragraph)
	{
		this.content.add(paragraph);
	}
	
	public void add(Section section)
	{
		this.content.add(section);
	}
	
	public void add(Table table)
	{
		this.content.add(table);
	}
	
	public void add(TableOfContents index)
	{
		this.content.add(index);
	}
	
	/**
	 * Accepts any text content, including kinds that have no typed overload above.
	 */
	public void add(ITextContent textContent)
	{
		this.content.add(textContent);
	}
	
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Missing attributes leave these fields null, and toString omits null fields.
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		protectionKey = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "protection-key");
		condition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "condition");

		String protectedValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "protected");
		String displayValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");
			
		// A missing or empty value keeps the default false instead of passing an empty string to
		// the parser.
		if(protectedValue != null && protectedValue.length() > 0)
		{
			protectedFlag = Util.parseBoolean(protectedValue);
		}
		
		// Likewise, a missing or empty display keeps the default TRUE.
		if(displayValue != null && displayValue.length() > 0)
		{
			display = EnumUtil.parseSectionDisplayType(displayValue);
		}

		// Moves off this section's own start tag; without it the nested-section branch below would
		// match that tag and parse the same section again without end.
		reader.get().next();
		
		// Each pass handles at most one recognised start tag, then either stops on a section end
		// tag or advances one event. Unrecognised start tags are not skipped, so recognised
		// elements inside them are still collected here as direct children. Where a child
		// constructor leaves the reader decides where scanning resumes.
		while(true)
		{			
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{	
					Paragraph paragraph = new Paragraph(reader);
					content.add(paragraph);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("h") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{	
					Heading heading = new Heading(reader);
					content.add(heading);
			}	
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{		
					Table table = new Table(reader);
					content.add(table);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{		
					List list = new List(reader);
					content.add(list);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-of-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{		
					TableOfContents tableOfContents = new TableOfContents(reader);
					content.add(tableOfContents);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("illustration-index") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{		
					IndexOfIllustrations indexOfIllustrations = new IndexOfIllustrations(reader);
					content.add(indexOfIllustrations);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{		
					Section section = new Section(reader);
					content.add(section);
					// Steps off the nested section's end tag, which would end this section too.
					reader.get().next();
					// Skips the end check and the extra next() below, so the event reached after
					// the nested section is examined instead of being stepped over.
					continue;
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("soft-page-break") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{		
					// Has nothing to read, so it is built without the reader, and the next() at
					// the bottom of the loop moves past its tag.
					SoftPageBreak softPageBreak = new SoftPageBreak();
					content.add(softPageBreak);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// The drawing branches match the drawing namespace, so a tag with the same local
				// name in another namespace falls through unmatched.
				Frame frame = new Frame(reader);
				content.add(frame);
			}		
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("a") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				HyperlinkFrame hyperlinkFrame = new HyperlinkFrame(reader);
				content.add(hyperlinkFrame);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Rectangle rectangle = new Rectangle(reader);
				content.add(rectangle);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Line line = new Line(reader);
				content.add(line);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polyline polyline = new Polyline(reader);
				content.add(polyline);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polygon polygon = new Polygon(reader);
				content.add(polygon);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("regular-polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				RegularPolygon regularPolygon = new RegularPolygon(reader);
				content.add(regularPolygon);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Path path = new Path(reader);
				content.add(path);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("circle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Circle circle = new Circle(reader);
				content.add(circle); 
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ellipse") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Ellipse ellipse = new Ellipse(reader);
				content.add(ellipse);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Connector connector = new Connector(reader);
				content.add(connector);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Caption caption = new Caption(reader);
				content.add(caption);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("measure") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Measure measure = new Measure(reader);
				content.add(measure);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("control") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Control control = new Control(reader);
				content.add(control);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-thumbnail") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				PageThumbnail pageThumbnail = new PageThumbnail(reader);
				content.add(pageThumbnail);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Group group = new Group(reader);
				content.add(group);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// custom shapes are not kept
				while(!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")))
				{
					// Advances until the custom-shape end tag, discarding everything inside; the
					// end check and next() below then move past that tag.
					reader.get().next();
				}						
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Tracked-change markers are stored in document order alongside the other
				// children.
				Change change = new Change(reader);
				content.add(change);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-start") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				ChangeStart changeStart = new ChangeStart(reader);
				content.add(changeStart);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-end") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				ChangeEnd changeEnd = new ChangeEnd(reader);
				content.add(changeEnd);
			}
			
			// Only a text:section end tag ends the loop; end tags of any other element are passed
			// over by the next() below.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	/**
	 * Builds a pre-order flat list: each direct child, then everything that child reports. For
	 * example, a section holding paragraph P whose own list is [S] returns [P, S]. Each call also
	 * sets every direct child's parent to this section, and this is where those links get
	 * established.
	 */
	public java.util.List<IContentElement> getContentElements()
	{
		java.util.List<IContentElement> elements = new ArrayList<IContentElement>();
		
		for(ITextContent item : content)
		{
			item.setParent(this);
			elements.add(item);
			elements.addAll(item.getContentElements());
		}
		
		return elements;
	}
	
	public IContentElement getParent()
	{
		return parent;
	}
	
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}
	
	/**
	 * The new list holds the results of item.clone() rather than the original children. The
	 * attributes are copied, and parent stays null.
	 */
	public Section clone()
	{	
		Section section = new Section();
		section.condition = this.condition;
		
		for(ITextContent item : content)
		{
			section.content.add(item.clone());
		}
		
		section.display = this.display;
		section.protectedFlag = this.protectedFlag;
		section.name = this.name;
		section.protectionKey = this.protectionKey;
		section.style = this.style;

		return section;
	}
	
	/**
	 * Returns the same copy as clone, typed as IContentElement.
	 */
	public IContentElement clone_2()
	{
		return clone();
	}
	
	@Override
	public String toString()
	{
				// display is converted back to its attribute text and always written. The other
				// attributes are added only when set, and their strings go through
				// Util.encodeEscapeCharacters before being placed in quotes.
				String text = "<text:section text:display=\"" + EnumUtil.parseSectionDisplayType(display) + "\"";
				
				// A condition stored while display is not CONDITION is left out of the output.
				if(display == SectionDisplayType.CONDITION && condition != null)
				{
					text += " text:condition=\"" + Util.encodeEscapeCharacters(condition) + "\"";
				}
				
				if(name != null)
				{
					text += " text:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
				}
				
				if(style != null)
				{
					text += " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
				}
				
				if(protectionKey != null)
				{
					text += " text:protection-key=\"" + Util.encodeEscapeCharacters(protectionKey) + "\"";
				}
				
				if(protectedFlag)
				{
					text += " text:protected=\"true\"";
				}
		
				text += ">";
				
				// Each child is written by its own toString in list order.
				for(int i = 0; i < content.size(); i++)
				{
					text += content.get(i).toString();
				}

				text += "</text:section>";
				
				return text;
	}
	
	/**
	 * Returns the live list, so changes made through it alter this section's content and output
	 * directly.
	 */
	public java.util.List<ITextContent> getContent()
	{
		return content;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String value)
	{
		this.name = value;
	}

	public String getProtectionKey()
	{
		return protectionKey;
	}
	
	public void setProtectionKey(String value)
	{
		this.protectionKey = value;
	}
	
	public boolean isProtected()
	{
		return protectedFlag;
	}
	
	public void setProtected(boolean value)
	{
		this.protectedFlag = value;
	}
	
	public String getStyle()
	{
		return style;
	}
	
	public void setStyle(String value)
	{
		this.style = value;
	}
	
	public SectionDisplayType getDisplay()
	{
		return display;
	}
	
	public void setDisplay(SectionDisplayType value)
	{
		this.display = value;
	}
	
	public String getCondition()
	{
		return condition;
	}
	
	public void setCondition(String value)
	{
		this.condition = value;
	}
}
