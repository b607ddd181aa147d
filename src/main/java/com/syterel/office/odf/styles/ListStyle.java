package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * A text:list-style element: a named list style whose children describe the levels of a list.
 */
public class ListStyle extends Style
{
	/**
	 * False is the default and is written only when true. True numbers the lists that use this
	 * style as one list.
	 */
	private boolean consecutiveNumbering;
	private List<IListStyleContent> content = new ArrayList<IListStyleContent>();

	public ListStyle()
	{

	}

	/**
	 * The reader must be on the list-style start element, because the attributes are read from
	 * the current event. It is left on the matching end element.
	 */
	ListStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");

		String consecutiveNumberingString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "consecutive-numbering");

		if (consecutiveNumberingString != null && consecutiveNumberingString.length() > 0)
		{
			consecutiveNumbering = Util.parseBoolean(consecutiveNumberingString);
		}

		// Levels keep the order they are read in. Level kinds with no class here are skipped one
		// event at a time and are not written back.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-level-style-bullet") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				BulletLevelStyle bulletLevelStyle = new BulletLevelStyle(reader);
				content.add(bulletLevelStyle);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Each level is cloned, so edits to the copy do not reach this style.
	 */
	@Override
	public ListStyle clone()
	{
		ListStyle copy = new ListStyle();
		copy.name = this.name;
		copy.displayName = this.displayName;
		copy.consecutiveNumbering = this.consecutiveNumbering;

		for (IListStyleContent item : content)
		{
			copy.content.add(item.clone());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if (name != null)
		{
			xml += " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (displayName != null)
		{
			xml += " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}

		if (consecutiveNumbering)
		{
			xml += " text:consecutive-numbering=\"true\"";
		}

		xml = "<text:list-style" + xml + ">";

		for (int i = 0; i < content.size(); i++)
		{
			xml += content.get(i).toString();
		}

		xml += "</text:list-style>";

		return xml;
	}
}
