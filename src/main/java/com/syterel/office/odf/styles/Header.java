/*
 * Models an ODF header-like style element as a flat list of body content plus optional left,
 * center and right region paragraph lists, and a display flag. The package-private constructor
 * fills these by stepping an InternalXMLStreamReader until the matching style end element, handing
 * each recognised child start element to that child type's own reader constructor. The add
 * overloads, the getters (which expose the live lists) and copy let callers build or alter a
 * header. toString writes the same structure back as XML. getContentElements flattens the content
 * list and wires parent links.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.Change;
import com.syterel.office.odf.ChangeEnd;
import com.syterel.office.odf.ChangeStart;
import com.syterel.office.odf.Heading;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IndexOfIllustrations;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.Section;
import com.syterel.office.odf.Table;
import com.syterel.office.odf.TableOfContents;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Header implements IContentElement
{
	private List<IHeaderFooterContent> content = new ArrayList<IHeaderFooterContent>();
	private List<Paragraph> leftRegion = new ArrayList<Paragraph>();
	private List<Paragraph> rightRegion = new ArrayList<Paragraph>();
	private List<Paragraph> centerRegion = new ArrayList<Paragraph>();
	private boolean display = true;
	/**
	 * Element local name used both to find the closing tag while reading and to open and close the
	 * element in toString; copy carries it over so the copy is written back under the same name.
	 */
	String tagName = "header";
	private IContentElement parent;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Header()
	{		
	}
	
	/**
	 * The reader must be positioned on this element's start event, because readContent takes the
	 * display attribute from the current event before it advances.
	 */
	Header(InternalXMLStreamReader reader, String endTag) throws XMLStreamException
	{
		tagName = endTag;
		
		readContent(reader);
	}

	/**
	 * All add overloads append to the shared content list, so items are written by toString in
	 * call order, ahead of any region paragraphs.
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

	public void add(Heading heading)
	{
		content.add(heading);
	}

	public void add(IndexOfIllustrations indexOftables)
	{
		content.add(indexOftables);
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

	public void add(Table table)
	{
		content.add(table);
	}

	public void add(TableOfContents tableOfContents)
	{
		content.add(tableOfContents);
	}

	/**
	 * Accepts any header/footer content, not only the concrete types above; it lands in the same
	 * content list.
	 */
	public void add(IHeaderFooterContent bodyContent)
	{
		content.add(bodyContent);
	}

	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String endTag = tagName;

		String displayString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display");

		// A missing or empty attribute leaves display at true, which is also what toString
		// assumes when it omits the attribute.
		if (displayString != null && displayString.length() > 0)
		{
			display = Util.parseBoolean(displayString);
		}

		// Each pass either hands the current start element to a child reader constructor or
		// ignores the event, then checks for the closing tag and steps once. An unrecognised
		// element is not skipped as a whole. Its events are walked one by one, so a text:p nested
		// inside it still lands in content.
		while (true)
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
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-of-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TableOfContents tableOfContents = new TableOfContents(reader);
				content.add(tableOfContents);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("illustration-index") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{				
				IndexOfIllustrations tableOfTables = new IndexOfIllustrations(reader);
				content.add(tableOfTables);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Section section = new Section(reader);
				content.add(section);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				Table table = new Table(reader);
				content.add(table);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-left") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Only text:p children of a region are kept; any other event inside the region is
				// stepped over. The loop stops on the region's end element. The outer loop then
				// sees that this is not the closing tag and steps past it.
				while (true)
				{
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						Paragraph paragraph = new Paragraph(reader);
						leftRegion.add(paragraph);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-left") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
					{
						break;
					}

					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-right") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				while (true)
				{
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						Paragraph paragraph = new Paragraph(reader);
						rightRegion.add(paragraph);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-right") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
					{
						break;
					}
					
					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-center") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				while (true)
				{
					if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						Paragraph paragraph = new Paragraph(reader);
						centerRegion.add(paragraph);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-center") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
					{
						break;
					}
					
					reader.get().next();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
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
			
			// Runs after every branch, including right after a child constructor returns, so the
			// closing tag is caught whatever event that constructor left current. A matching local
			// name in another namespace does not end the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(endTag) && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// Builds a fresh list on each call, so adding to the result does not change the header.
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		
		for (IHeaderFooterContent item : content)
		{
			// Parent links are set here lazily rather than when items are added, so getParent on
			// an item is only meaningful after this has run. Region paragraphs are neither
			// returned nor re-parented.
			item.setParent(this);
			
			contentElements.add(item);			
			// Preorder flattening: each item comes before its own descendants. For example, a
			// section holding two paragraphs yields section, paragraph, paragraph.
			contentElements.addAll(item.getContentElements());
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

	@Override
	public Header copy()
	{
		// The parent is not carried over, so the copy starts detached until it is placed and
		// getContentElements or setParent runs.
		Header copy = new Header();

		for (IHeaderFooterContent item : content)
		{
			// Each item and region paragraph is cloned rather than shared, so editing the copy's
			// lists or their items leaves this header untouched.
			copy.content.add(item.clone());
		}
		
		copy.display = display;
		
		for (Paragraph paragraph : leftRegion)
		{
			copy.leftRegion.add(paragraph.clone());
		}
		
		for (Paragraph paragraph : rightRegion)
		{
			copy.rightRegion.add(paragraph.clone());
		}
		
		for (Paragraph paragraph : centerRegion)
		{
			copy.centerRegion.add(paragraph.clone());
		}
		
		copy.tagName = tagName;
		
		return copy;
	}

	@Override
	public String toString()
	{
		// display is written only when false. A true value is emitted as no attribute, which reads
		// back as true.
		String attributesString = "";
			
		if (!display)
		{
			attributesString += " style:display=\"false\"";
		}

		// The style: prefix is written literally and no namespace declaration is added, so the
		// output is only well-formed inside an element that binds that prefix.
		String str = "<style:" + tagName + attributesString + ">";
		
		// Content is written first and the regions after it, so body items that were interleaved
		// with regions in the source come out grouped together. For example, p, region-left, p is
		// written back as p, p, region-left.
		for (int i = 0; i < content.size(); i++)
		{
			str += content.get(i).toString();
		}

		// Empty regions are omitted entirely, and the fixed order is left, center, right
		// regardless of the order they were read in.
		if (leftRegion.size() > 0)
		{
			str += "<style:region-left>";
			
			for (int i = 0; i < leftRegion.size(); i++)
			{
				str += leftRegion.get(i).toString();
			}
			
			str += "</style:region-left>";
		}

		if (centerRegion.size() > 0)
		{
			str += "<style:region-center>";
			for (int i = 0; i < centerRegion.size(); i++)
			{
				str += centerRegion.get(i).toString();
			}
			str += "</style:region-center>";
		}

		if (rightRegion.size() > 0)
		{
			str += "<style:region-right>";
			for (int i = 0; i < rightRegion.size(); i++)
			{
				str += rightRegion.get(i).toString();
			}
			str += "</style:region-right>";
		}

		str += "</style:" + tagName + ">";
		
		return str;
	}
	
	public boolean isDisplay()
	{
		return display;
	}

	public void setDisplay(boolean display)
	{
		this.display = display;
	}

	/**
	 * Returns the live list, so changes through it are what toString and copy see; the region
	 * getters below behave the same way.
	 */
	public List<IHeaderFooterContent> getContent()
	{
		return content;
	}

	public List<Paragraph> getLeftRegion()
	{
		return leftRegion;
	}

	public List<Paragraph> getRightRegion()
	{
		return rightRegion;
	}

	public List<Paragraph> getCenterRegion()
	{
		return centerRegion;
	}
}
