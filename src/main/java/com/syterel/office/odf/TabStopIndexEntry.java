package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

/**
 * A tab stop inside an index or table-of-contents entry template: the text:index-entry-tab-stop
 * element.
 */
public class TabStopIndexEntry implements IIllustrationIndexEntryTemplateContent, ITableOfContentsEntryTemplateContent
{
	private String styleName;
	private TabStopIndexEntryType type = TabStopIndexEntryType.NONE;
	private String leaderCharacter;
	private String position;

	public TabStopIndexEntry() 
	{

	}

	/**
	 * The reader must be on the index-entry-tab-stop start tag, because the attributes are read
	 * from it.
	 */
	TabStopIndexEntry(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException 
	{
		read(xmlStreamReader);
	}

	private void read(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException 
	{
		styleName = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		leaderCharacter = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "leader-char");
		position = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "position");

		String typeValue = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "type");
		// An absent or empty type leaves NONE, which toString then omits.
		if(typeValue != null && typeValue.length() > 0)
		{
			type = EnumUtil.parseTabStopIndexEntryType(typeValue);
		}
		
		// Skips any content and stops on this element's end tag, leaving the reader there for the
		// caller.
		while(true)
		{
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("index-entry-tab-stop") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlStreamReader.get().next();
		}
	}
	
	@Override
	public TabStopIndexEntry clone()
	{
		// Every field is a string or an enum constant, so copying the references gives an
		// independent copy.
		TabStopIndexEntry tabStopIndexEntry = new TabStopIndexEntry();
		tabStopIndexEntry.leaderCharacter = leaderCharacter;
		tabStopIndexEntry.position = position;
		tabStopIndexEntry.styleName = styleName;
		tabStopIndexEntry.type = type;

		return tabStopIndexEntry;
	}

	@Override
	public String toString() 
	{
		// Attributes whose value is null are omitted. String values are escaped so quotes or angle
		// brackets cannot break the attribute.
		String paragraphStyleValue = "";

		if (styleName != null) 
		{
			paragraphStyleValue += " text:style-name=\"" + Util.encodeEscapeCharacters(styleName) + "\"";
		}

		// NONE means no style:type attribute is written at all.
		if(type != TabStopIndexEntryType.NONE)
		{
			paragraphStyleValue += " style:type=\"" + EnumUtil.parseTabStopIndexEntryType(type) + "\"";
		}
		
		if(leaderCharacter != null)
		{
			paragraphStyleValue += " style:leader-char=\"" + Util.encodeEscapeCharacters(leaderCharacter) + "\"";
		}
		
		if(position != null)
		{
			paragraphStyleValue += " style:position=\"" + Util.encodeEscapeCharacters(position) + "\"";
		}
		
		return "<text:index-entry-tab-stop" + paragraphStyleValue + "/>";
	}

	/**
	 * Gets the text style name of the entry
	 *
	 * @return the text style name of the entry
	 */
	public String getStyle() {
		return styleName;
	}

	/**
	 * Sets the text style name of the entry
	 *
	 * @param style the text style name of the entry
	 */
	public void setStyle(String style) {
		this.styleName = style;
	}

	/**
	 * Gets a tab stop type
	 *
	 * @return a value from TabStopIndexEntryType type
	 */
	public TabStopIndexEntryType getType() 
	{
		return type;
	}

	/**
	 * Sets a tab stop type
	 *
	 * @param type a value from TabStopIndexEntryType type
	 */
	public void setType(TabStopIndexEntryType type) 
	{
		this.type = type;
	}

	/**
	 * Gets a leader character for a tab stop
	 *
	 * @return a leader character for a tab stop
	 */
	public String getLeaderCharacter() 
	{
		return leaderCharacter;
	}

	/**
	 * Sets a leader character for a tab stop
	 *
	 * @param leaderCharacter a leader character for a tab stop
	 */
	public void setLeaderCharacter(String leaderCharacter) 
	{
		this.leaderCharacter = leaderCharacter;
	}

	/**
	 * Gets a position of the tab stop
	 *
	 * @return a position of the tab stop
	 */
	public String getPosition() 
	{
		return position;
	}

	/**
	 * Sets a position of the tab stop
	 *
	 * @param position a position of the tab stop
	 */
	public void setPosition(String position) 
	{
		this.position = position;
	}
}
