/*
 * Models a text:user-defined field inside a paragraph, which has a name attribute and a text
 * value. The stream constructor reads the name, takes the element's text as the value and then
 * leaves the reader on the field's own end tag. It has no children. clone_2 copies both strings
 * but not the parent. toString always writes an open tag and a close tag, even when the value is
 * null.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class UserDefinedField implements IParagraphContent
{
	private String name;
	private String value;
	
	private IContentElement parent;

	@Override
	public IParagraphContent clone_3()
	{
		return clone_2();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}

	public UserDefinedField()
	{
		
	}
	
	UserDefinedField(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}
	
	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		
		// The whole text content of the element becomes the value.
		value = reader.get().getElementText();

		// The namespace is checked along with the local name because user-defined also exists in
		// the meta namespace, which UserDefinedMetadataElement reads. Matching on the name alone
		// could stop on the wrong end tag.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("user-defined") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")))
		{
			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// Treated as a leaf: a new empty list is returned on each call.
		return new ArrayList<IContentElement>();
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
	public UserDefinedField clone_2()
	{
		// Only name and value are copied; the copy has no parent until one is set.
		UserDefinedField userDefinedField = new UserDefinedField();
		userDefinedField.name = name;
		userDefinedField.value = value;
		
		return userDefinedField;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:user-defined");
		
		if (name != null)
		{
			builder.append(" text:name=\"");
			builder.append(Util.encodeEscapeCharacters(name));
			builder.append("\"");
		}
		
		// With name "Total" and a null value, the result is <text:user-defined
		// text:name="Total"></text:user-defined>.
		builder.append(">");
		
		if (value != null)
		{
			builder.append(Util.encodeEscapeCharacters(value));
		}
		
		builder.append("</text:user-defined>");
		
		return builder.toString();
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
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
