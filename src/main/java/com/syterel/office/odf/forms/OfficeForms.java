package com.syterel.office.odf.forms;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * The office:forms element: the forms of a text document or a sheet, with their controls. The
 * forms are not modelled one by one. The element's attributes and its child elements are kept as
 * they were read, with their prefixes, and toString writes them back unchanged.
 */
public class OfficeForms implements IContentElement
{
	/**
	 * The attributes of office:forms, each written as " prefix:name=\"value\"".
	 */
	private String attributes = "";
	/**
	 * The child elements and text of office:forms, written as XML.
	 */
	private String content = "";

	private IContentElement parent;

	public OfficeForms()
	{

	}

	/**
	 * The reader must be on the office:forms start element. Parsing leaves it on the matching end
	 * element.
	 */
	public OfficeForms(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readForms(reader);
	}

	/**
	 * Every event inside office:forms is written to content as it comes: start tags with all their
	 * attributes, text escaped, and end tags. depth counts the open child elements, so an end tag
	 * named forms inside a form does not end the loop.
	 */
	private void readForms(InternalXMLStreamReader reader) throws XMLStreamException
	{
		attributes = readAttributes(reader);

		StringBuilder builder = new StringBuilder();
		int depth = 0;

		while (reader.get().hasNext())
		{
			reader.get().next();

			if (reader.get().isStartElement())
			{
				builder.append("<" + readName(reader.get().getPrefix(), reader.get().getLocalName()) + readAttributes(reader) + ">");
				depth++;
			}
			else if (reader.get().isEndElement())
			{
				if (depth == 0)
				{
					break;
				}

				builder.append("</" + readName(reader.get().getPrefix(), reader.get().getLocalName()) + ">");
				depth--;
			}
			else if (reader.get().isCharacters())
			{
				builder.append(Util.encodeEscapeCharacters(reader.get().getText()));
			}
		}

		content = builder.toString();
	}

	/**
	 * Attribute values keep tabs and line breaks through character references.
	 */
	private static String readAttributes(InternalXMLStreamReader reader)
	{
		String value = "";

		for (int i = 0; i < reader.get().getAttributeCount(); i++)
		{
			value += " " + readName(reader.get().getAttributePrefix(i), reader.get().getAttributeLocalName(i)) + "=\"" + Util.encodeEscapeCharactersWithSpecialCharacters(reader.get().getAttributeValue(i)) + "\"";
		}

		return value;
	}

	private static String readName(String prefix, String localName)
	{
		if (prefix != null && prefix.length() > 0)
		{
			return prefix + ":" + localName;
		}

		return localName;
	}

	/**
	 * Always returns a new empty list, because the forms hold no modelled content elements.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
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

	/**
	 * The kept attributes and content are strings, so the copy shares nothing mutable. The parent
	 * is not copied.
	 */
	@Override
	public OfficeForms clone()
	{
		OfficeForms forms = new OfficeForms();
		forms.attributes = attributes;
		forms.content = content;

		return forms;
	}

	@Override
	public String toString()
	{
		return "<office:forms" + attributes + ">" + content + "</office:forms>";
	}
}
