package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * A table:error-message element of a content validation: its title, whether it is shown when
 * invalid data is entered, its message type, and the paragraphs of the message.
 */
public class ErrorMessage
{
	private String title;
	private boolean display;
	/**
	 * NONE stands for an absent table:message-type. toString writes the attribute only for other
	 * values.
	 */
	private MessageType messageType = MessageType.NONE;

	private java.util.List<Paragraph> paragraphs = new ArrayList<Paragraph>();

	public ErrorMessage()
	{
	}

	/**
	 * The reader must be on the table:error-message start element, and it is left on the matching
	 * end element.
	 */
	ErrorMessage(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readMessage(reader);
	}

	private void readMessage(InternalXMLStreamReader reader) throws XMLStreamException
	{
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "title");

		String displayString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "display");
		String messageTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "message-type");

		// A missing or empty attribute keeps the default.
		if (displayString != null && displayString.length() > 0)
		{
			display = Util.parseBoolean(displayString);
		}

		if (messageTypeString != null && messageTypeString.length() > 0)
		{
			messageType = EnumUtil.parseMessageType(messageTypeString);
		}

		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph paragraph = new Paragraph(reader);
				paragraphs.add(paragraph);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("error-message") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Paragraphs are cloned one by one; the title and the message type are shared.
	 */
	@Override
	public ErrorMessage clone()
	{
		ErrorMessage errorMessage = new ErrorMessage();

		errorMessage.title = title;
		errorMessage.display = display;
		errorMessage.messageType = messageType;

		for (Paragraph paragraph : paragraphs)
		{
			errorMessage.paragraphs.add(paragraph.clone());
		}

		return errorMessage;
	}

	/**
	 * table:display is written only when true, its default being false.
	 */
	@Override
	public String toString()
	{
		String str = "<table:error-message";

		if (title != null)
		{
			str += " table:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}

		if (display)
		{
			str += " table:display=\"true\"";
		}

		if (messageType != MessageType.NONE)
		{
			str += " table:message-type=\"" + EnumUtil.parseMessageType(messageType) + "\"";
		}

		str += ">";

		for (int i = 0; i < paragraphs.size(); i++)
		{
			str += paragraphs.get(i).toString();
		}

		str += "</table:error-message>";

		return str;
	}
}
