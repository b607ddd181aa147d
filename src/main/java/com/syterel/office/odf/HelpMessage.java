package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * A table:help-message element of a content validation: its title, whether it is shown when the
 * cell is selected, and the paragraphs of the message.
 */
public class HelpMessage
{
	private String title;
	private boolean display;

	private java.util.List<Paragraph> paragraphs = new ArrayList<Paragraph>();

	public HelpMessage()
	{
	}

	/**
	 * The reader must be on the table:help-message start element, and it is left on the matching
	 * end element.
	 */
	HelpMessage(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readMessage(reader);
	}

	private void readMessage(InternalXMLStreamReader reader) throws XMLStreamException
	{
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "title");

		String displayString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "display");

		// A missing or empty attribute keeps the default false.
		if (displayString != null && displayString.length() > 0)
		{
			display = Util.parseBoolean(displayString);
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph paragraph = new Paragraph(reader);
				paragraphs.add(paragraph);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("help-message") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Paragraphs are cloned one by one; the title is shared.
	 */
	@Override
	public HelpMessage clone()
	{
		HelpMessage helpMessage = new HelpMessage();

		helpMessage.title = title;
		helpMessage.display = display;

		for (Paragraph paragraph : paragraphs)
		{
			helpMessage.paragraphs.add(paragraph.clone());
		}

		return helpMessage;
	}

	/**
	 * table:display is written only when true, its default being false.
	 */
	@Override
	public String toString()
	{
		String str = "<table:help-message";

		if (title != null)
		{
			str += " table:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}

		if (display)
		{
			str += " table:display=\"true\"";
		}

		str += ">";

		for (int i = 0; i < paragraphs.size(); i++)
		{
			str += paragraphs.get(i).toString();
		}

		str += "</table:help-message>";

		return str;
	}
}
