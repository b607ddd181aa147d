/*
 * Represents a sequence reference inside a paragraph: a target name, a reference format and the
 * displayed text. The reader constructor fills these from a sequence-ref element and leaves the
 * stream on its end tag. toString writes the element back, and the clone methods produce copies
 * without the parent link.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class SequenceReference implements IParagraphContent {

	private String name;
	/**
	 * NONE also means "not given": parse keeps it when the attribute is missing or empty, and
	 * toString omits the attribute for it.
	 */
	private SequenceReferenceFormat format = SequenceReferenceFormat.NONE;
	private String value;
	
	private IContentElement parent;
	
	public SequenceReference()
	{
	}
	
	/**
	 * Package-private, so only code in this package builds instances from a stream. The reader
	 * must be on the sequence-ref start tag, since the attributes are read first.
	 */
	SequenceReference(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}
	
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{		
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "ref-name");
			
		// This local shadows the field, which is why the element text below is stored through
		// this.value.
		String value = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "reference-format");

		if(value != null && value.length() > 0)
		{
			format = EnumUtil.parseSequenceReferenceFormat(value);
		}

		this.value = reader.get().getElementText();
		
		// Advances until the sequence-ref end tag, so the caller finds the reader on that tag
		// wherever getElementText stopped.
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sequence-ref") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}

	public java.util.List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}
	
	public IContentElement getParent()
	{
		return parent;
	}
	
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}
	
	public SequenceReference clone_2()
	{
		SequenceReference sequenceReference = new SequenceReference();	
		sequenceReference.name = this.name;
		sequenceReference.format = this.format;
		sequenceReference.value = this.value;
		
		return sequenceReference;
	}
	
	/**
	 * Overrides Object.clone without calling super and returns the clone_2 copy; nothing here
	 * throws the declared exception.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}
	
	public IParagraphContent clone_3()
	{
		return clone_2();
	}
	
	@Override
	public String toString()
	{
		String text = "<text:sequence-ref";
		
		if(name != null)
		{
			text += " text:ref-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if(format != SequenceReferenceFormat.NONE)
		{
			text += " text:reference-format=\"" + EnumUtil.parseSequenceReferenceFormat(format) + "\"";
		}

		text += ">";

		// A null value gives an element with no text between its tags.
		if(value != null)
		{
			text += Util.encodeEscapeCharacters(value);
		}
		
		text += "</text:sequence-ref>";
		
		return text;
	}
				
	public String getName()
	{
		return name;
	}
	
	public void setName(String value)
	{
		this.name = value;
	}
	
	public SequenceReferenceFormat getFormat()
	{
		return format;
	}
	
	public void setFormat(SequenceReferenceFormat value)
	{
		this.format = value;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
}
