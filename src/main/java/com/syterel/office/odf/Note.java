/*
 * Represents an ODF text:note, a footnote or endnote with an optional citation and a body of block
 * content. A note is either parsed from the package's shared stream reader or built in code
 * through the add overloads. parse expects the reader on the text:note start element and reads up
 * to that note's end element, collecting body blocks into the content list in document order. That
 * same list drives toString, clone and getContentElements, so content is written and flattened in
 * the order it was added. The note's own parent is never parsed or cloned; getContentElements sets
 * this note as the parent of each direct child.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class Note implements IParagraphContent
{
	private String ID;
	/**
	 * label holds the text:label attribute of text:note-citation, and citation holds that
	 * element's text.
	 */
	private String label;
	private String citation;		

	private IContentElement parent;
	/**
	 * Body blocks in order. Every add overload appends here, and so does parse.
	 */
	private java.util.List<ITextContent> content = new ArrayList<ITextContent>();
	
	/**
	 * Defaults to FOOTNOTE when the note-class attribute is absent or empty. toString always
	 * writes this attribute.
	 */
	private NoteClass noteClass = NoteClass.FOOTNOTE;
	
	public Note()
	{
		
	}
	
	/**
	 * The reader must be positioned on a text:note start element, since parse reads attributes
	 * before it moves.
	 */
	Note(InternalXMLStreamReader reader) throws XMLStreamException
	{
	    parse(reader);
	}
	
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
	
	public void add(IndexOfIllustrations indexOfIllustrations)
	{
		this.content.add(indexOfIllustrations);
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
	
	public void add(TableOfContents tableOfContents)
	{
		this.content.add(tableOfContents);
	}
	
	/**
	 * Catch-all for any other ITextContent. The typed overloads above append to the same list, so
	 * call order is output order.
	 */
	public void add(ITextContent paragraphContent)
	{
		this.content.add(paragraphContent);
	}
	
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{		
		// Attributes are read first, while the reader is still on the text:note start element.
		// Once the reader moves, they are no longer available.
		this.ID = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "id");
		
		String noteClassTemp = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "note-class");
		
		if (noteClassTemp != null && noteClassTemp.length() > 0)
		{
			this.noteClass = EnumUtil.parseNoteClass(noteClassTemp);
		}
		
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("note-citation") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// The label attribute must be read before getElementText, because that call moves
				// the reader to the note-citation end element.
				this.label = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "label");
				this.citation = reader.get().getElementText();
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("note-body") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Collects the block children of note-body. Elements matched by no branch are
				// stepped over and not stored.
				while (true)
				{
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						Paragraph paragraph = new Paragraph(reader);
						this.content.add(paragraph);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("h") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						Heading heading = new Heading(reader);
						this.content.add(heading);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						List listTemp = new List(reader);
						this.content.add(listTemp);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-of-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						TableOfContents tableOfContents = new TableOfContents(reader);
						this.content.add(tableOfContents);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("illustration-index") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						IndexOfIllustrations indexOfIllustrations = new IndexOfIllustrations(reader);
						this.content.add(indexOfIllustrations);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						Section section = new Section(reader);
						this.content.add(section);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						Change change = new Change(reader);
						this.content.add(change);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-start") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						ChangeStart changeStart = new ChangeStart(reader);
						this.content.add(changeStart);
					}
					else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-end") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						ChangeEnd changeEnd = new ChangeEnd(reader);
						this.content.add(changeEnd);
					}
	
					// The loop leaves the reader on the note-body end element. The text:note end
					// check below therefore fails on this pass, and the outer next() moves on.
					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("note-body") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
					{
						break;
					}
					
					reader.get().next();
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("note") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public java.util.List<IContentElement> getContentElements()
	{
		// Side effect: each direct child gets this note as its parent. The result is depth-first,
		// with each child followed by its own flattened elements. Example: a paragraph P whose
		// getContentElements returns [S] contributes P, then S.
		java.util.List<IContentElement> elements = new ArrayList<IContentElement>();
		
		for (ITextContent itemTemp : content)
		{
			itemTemp.setParent(this);
			
			elements.add(itemTemp);
			elements.addAll(itemTemp.getContentElements());
		}
		
		return elements;
	}

	@Override
	public IContentElement getParent() 
	{
		return this.parent;
	}
	
	@Override
	public void setParent(IContentElement parent) 
	{
		this.parent = parent;
	}
		
	@Override
	public Note clone()
	{
		// The copy gets its own list of cloned content items. The parent link is not copied, so it
		// stays null on the copy.
		Note copy = new Note();
		
		copy.citation = this.citation;
		
		for (ITextContent item : this.content)
		{
			copy.content.add(item.clone());
		}
		
		copy.ID = this.ID;
		copy.label = this.label;
		
		copy.noteClass = this.noteClass;
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String attributes = "";
		if (this.ID != null){attributes += " text:id=\"" + Util.encodeEscapeCharacters(this.ID) + "\"";}
		attributes += " text:note-class=\"" + EnumUtil.parseNoteClass(this.noteClass) + "\"";
		
		String children = "";
		children += "<text:note" + attributes + ">";
		
		// The citation element is written when either the label or the citation text is set.
		// Example: label "a" with no citation text gives <text:note-citation
		// text:label="a"></text:note-citation>.
		if (this.label != null || this.citation != null)
		{
			children += "<text:note-citation" + (this.label != null ? " text:label=\"" + Util.encodeEscapeCharacters(this.label) + "\"" : "") + ">";
			
			if (this.citation != null)
			{
				children += Util.encodeEscapeCharacters(this.citation);
			}
			
			children += "</text:note-citation>";
		}
		
		// An empty content list omits text:note-body entirely.
		if (this.content.size() > 0)
		{
			children += "<text:note-body>";
			
			for (int i = 0; i < this.content.size(); i++)
			{
				children += this.content.get(i).toString();
			}
			
			children += "</text:note-body>";
		}
			
		children += "</text:note>";
		
		return children;
	}

	/**
	 * Returns the live list, so changes made by the caller change this note's content.
	 */
	public java.util.List<ITextContent> getContent() 
	{
		return this.content;
	}
	
	public String getID() 
	{
		return this.ID;
	}
	
	public void setID(String id) 
	{
		this.ID = id;
	}
	
	public NoteClass getNoteClass() 
	{
		return this.noteClass;
	}
	
	public void setNoteClass(NoteClass noteClass) 
	{
		this.noteClass = noteClass;
	}
	
	public String getLabel() 
	{
		return this.label;
	}
	
	public void setLabel(String label) 
	{
		this.label = label;
	}
	
	public String getCitation() 
	{
		return this.citation;
	}
	
	public void setCitation(String citation) 
	{
		this.citation = citation;
	}
}
