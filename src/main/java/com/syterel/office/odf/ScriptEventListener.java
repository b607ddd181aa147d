/*
 * Represents a script:event-listener element that binds an event name to a macro through a
 * language, a macro name and an xlink:href location. The reader constructor takes these four
 * attributes from the start tag and skips to the element's end tag. toString writes back each
 * non-null one as an escaped attribute of a self-closing element, and clone copies all four.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class ScriptEventListener implements IEventListener
{
	private String name;
	private String language;
	private String macroName;
	private String macroLocation;

	public ScriptEventListener()
	{

	}

	/**
	 * Expects the reader on the event-listener start tag and leaves it on the matching end tag.
	 */
	public ScriptEventListener(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readScriptEventListener(reader);
	}

	private void readScriptEventListener(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:script:1.0", "event-name");
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:script:1.0", "language");
		macroName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:script:1.0", "macro-name");
		// The macro location comes from the XLink namespace, not the script namespace used by the
		// other three attributes.
		macroLocation = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");

		while (true)
		{
			// Any nested content is stepped over; only this element's own end tag stops the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("event-listener") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public ScriptEventListener clone()
	{
		ScriptEventListener scriptEventListener = new ScriptEventListener();

		scriptEventListener.language = language;
		scriptEventListener.macroLocation = macroLocation;
		scriptEventListener.macroName = macroName;
		scriptEventListener.name = name;

		return scriptEventListener;
	}

	@Override
	public String toString()
	{
		String xmlString = "";

		if (name != null)
		{
			xmlString += " script:event-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (language != null)
		{
			xmlString += " script:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		if (macroName != null)
		{
			xmlString += " script:macro-name=\"" + Util.encodeEscapeCharacters(macroName) + "\"";
		}

		// The href attribute is added last, so attributes appear in the order event-name,
		// language, macro-name, href, each only when non-null. With all four null, the result is a
		// bare self-closing element.
		xmlString = "<script:event-listener" + ((macroLocation != null) ? xmlString + " xlink:href=\"" + Util.encodeEscapeCharacters(macroLocation) + "\"" : xmlString) + "/>";

		return xmlString;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String value)
	{
		language = value;
	}

	public String getMacroName()
	{
		return macroName;
	}

	public void setMacroName(String value)
	{
		macroName = value;
	}

	public String getMacroLocation()
	{
		return macroLocation;
	}

	public void setMacroLocation(String value)
	{
		macroLocation = value;
	}
}
