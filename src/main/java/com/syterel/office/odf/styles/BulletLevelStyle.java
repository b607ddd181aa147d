/*
 * Holds one bullet level of a list style and writes it back as a text:list-level-style-bullet
 * element. It keeps the level number, style name, and bullet, prefix and suffix characters, plus
 * text and list-level properties. The package-private reader constructor reads attributes from the
 * current start element. It then walks child events until that element's end, passing
 * text-properties and list-level-properties children to their own parsers on the shared reader.
 * clone copies both property objects so the copy can be edited apart from the original.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class BulletLevelStyle implements IListStyleContent {
	/**
	 * Zero means unset: parsing leaves it at 0 when the attribute is missing or empty, and
	 * toString writes text:level only when it is above 0, so a negative level is dropped as well.
	 */
	private int level;
	private String name;
	private String bulletCharacter;
	private String prefixCharacter;
	private String suffixCharacter;
	/**
	 * Both property objects start non-null and are dereferenced without checks in clone and
	 * toString.
	 */
	private TextProperties textProperties = new TextProperties();
	private ListLevelProperties listLevelProperties = new ListLevelProperties();

	public BulletLevelStyle() {

	}

	/**
	 * Expects the reader on the list-level-style-bullet start element and leaves it on the
	 * matching end event.
	 */
	BulletLevelStyle(InternalXMLStreamReader reader) throws XMLStreamException {
		parseFromReader(reader);
	}

	public BulletLevelStyle(String name) {
		this.name = name;
	}

	private void parseFromReader(InternalXMLStreamReader reader) throws XMLStreamException {
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		bulletCharacter = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "bullet-char");
		// Prefix and suffix come from the style namespace, bullet and style name from the text
		// namespace; toString writes them back under the matching style and text prefixes.
		prefixCharacter = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-prefix");
		suffixCharacter = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-suffix");

		String lev = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "level");

		if (lev != null && lev.length() > 0) {
			// Util.parseInteger only sees non-empty text; for example level="2" gives 2.
			level = Util.parseInteger(lev);
		}

		// Dispatches known children, then stops on the end element before calling next, so the
		// caller finds the reader there.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				// A repeated child replaces the earlier parsed object rather than merging with it.
				textProperties = new TextProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-level-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				listLevelProperties = new ListLevelProperties(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-level-style-bullet") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}
			reader.get().next();
		}
	}

	public BulletLevelStyle clone() {

		BulletLevelStyle copy = new BulletLevelStyle();
		copy.bulletCharacter = bulletCharacter;
		copy.level = level;
		copy.listLevelProperties = listLevelProperties.clone();
		copy.name = name;
		copy.prefixCharacter = prefixCharacter;
		copy.suffixCharacter = suffixCharacter;
		copy.textProperties = textProperties.clone();
		return copy;
	}

	/**
	 * Example: level 1, bullet character - and empty property objects produce
	 * <text:list-level-style-bullet text:level="1"
	 * text:bullet-char="-"></text:list-level-style-bullet>.
	 */
	public String toString() {
		String s = "";

		if (level > 0) {
			s += " text:level=\"" + level + "\"";
		}

		if (name != null) {
			s += " text:style-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (prefixCharacter != null) {
			s += " style:num-prefix=\"" + Util.encodeEscapeCharacters(prefixCharacter) + "\"";
		}

		if (suffixCharacter != null) {
			s += " style:num-suffix=\"" + Util.encodeEscapeCharacters(suffixCharacter) + "\"";
		}

		String bulletLevel = null;

		// The bullet-char attribute is appended after all the others, and only when set.
		if (bulletCharacter != null) {
			bulletLevel = "<text:list-level-style-bullet" + s + " text:bullet-char=\"" + Util.encodeEscapeCharacters(bulletCharacter) + "\"" + ">";
		} else {
			bulletLevel = "<text:list-level-style-bullet" + s + ">";
		}

		String listLProp = listLevelProperties.toString();

		// List-level properties are written before text properties, whatever their order in the
		// input, and each only when its isEmpty check on the serialised string allows.
		if (!ListLevelProperties.isEmpty(listLProp)) {
			bulletLevel += listLProp;
		}

		String tProp = textProperties.toString();

		if (!TextProperties.isEmpty(tProp)) {
			bulletLevel += tProp;
		}

		bulletLevel += "</text:list-level-style-bullet>";

		return bulletLevel;
	}

	/**
	 * Gets text properties
	 */
	public TextProperties getTextProperties() {
		return textProperties;
	}

	/**
	 * Gets list level properties
	 */
	public ListLevelProperties getListLevelProperties() {
		return listLevelProperties;
	}

	/**
	 * Gets list level style name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Updates list level style name
	 * 
	 * @param name
	 *            Shall be set to null to remove
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets prefix character
	 */
	public String getPrefixCharacter() {
		return prefixCharacter;
	}

	/**
	 * Updates prefix character
	 * 
	 * @param prefixCharacter
	 *            Shall be set to null to remove
	 */
	public void setPrefixCharacter(String prefixCharacter) {
		this.prefixCharacter = prefixCharacter;
	}

	/**
	 * Gets suffix character
	 */
	public String getSuffixCharacter() {
		return suffixCharacter;
	}

	/**
	 * Updates suffix character
	 * 
	 * @param suffixCharacter
	 *            Shall be set to null to remove
	 */
	public void setSuffixCharacter(String suffixCharacter) {
		this.suffixCharacter = suffixCharacter;
	}

	/**
	 * Gets bullet character.
	 */
	public String getBulletCharacter() {
		return bulletCharacter;
	}

	/**
	 * Updates bullet character.
	 * 
	 * @param bulletCharacter
	 *            Shall be set to null to remove
	 */
	public void setBulletCharacter(String bulletCharacter) {
		this.bulletCharacter = bulletCharacter;
	}

	/**
	 * Gets level style level.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Updates level style level.
	 * 
	 * @param level
	 *            Level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
}
