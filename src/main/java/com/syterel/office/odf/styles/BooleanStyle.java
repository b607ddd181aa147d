/*
 * Holds a boolean data style and writes it back as a number:boolean-style element. It keeps locale
 * and transliteration attributes, optional text properties, prefix and suffix text, and
 * conditional style mappings. The package-private reader constructor reads attributes from the
 * current start element, then walks child events until the matching end element. Along the way it
 * hands text-properties and map children to their own parsers, which advance the shared reader.
 * Text elements are sorted into prefix or suffix by whether the boolean element has already
 * passed. clone copies the mutable children so the copy can be edited apart, and toString writes
 * attributes first, then children in a fixed order.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Name and displayName are inherited from Style and set directly here; every other field below is
 * read by parseFromReader and written by toString.
 */
public class BooleanStyle extends Style {
	private String language;
	private String country;
	private String title;
	/**
	 * False unless the volatile attribute is present and non-empty; toString writes the attribute
	 * only when true, so false and absent read back the same.
	 */
	private boolean volatileFlag;
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	/**
	 * NONE means no transliteration-style attribute: parsing keeps it when the attribute is
	 * missing or empty, and toString omits it.
	 */
	private TransliterationStyle transliterationStyle = TransliterationStyle.NONE;
	/**
	 * Starts true and parsing only ever sets it true; when false, toString drops both the boolean
	 * element and the suffix text.
	 */
	private boolean booleanFlag = true;
	/**
	 * Starts non-null and is dereferenced by toString and clone without a null check, so it must
	 * stay non-null.
	 */
	private TextProperties textProperties = new TextProperties();
	/**
	 * Only the last text element before the boolean element survives parsing; an earlier one on
	 * the same side is overwritten.
	 */
	private String prefixText;
	/**
	 * Written only when booleanFlag is true, right after the boolean element.
	 */
	private String suffixText;
	/**
	 * Kept in order of appearance in the input.
	 */
	private List<StyleMapping> styleMappings = new ArrayList<StyleMapping>();

	/**
	 * Leaves name unset and every field at its default; clone starts from this and fills each
	 * field in.
	 */
	public BooleanStyle() {

	}

	/**
	 * Expects the reader on the boolean-style start element, since attributes are read from the
	 * current event, and leaves it on that element's end event.
	 */
	BooleanStyle(InternalXMLStreamReader reader) throws XMLStreamException {
		parseFromReader(reader);
	}

	/**
	 * Sets only the inherited name; all other fields keep their defaults.
	 */
	public BooleanStyle(String name) {
		this.name = name;
	}

	private void parseFromReader(InternalXMLStreamReader reader) throws XMLStreamException {
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "language");
		country = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "country");
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "title");
		transliterationFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-format");
		transliterationLanguage = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-language");
		transliterationCountry = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-country");

		String vol = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "volatile");
		String trans = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-style");

		// Empty and absent values are both skipped, so volatileFlag keeps its false default and
		// Util.parseBoolean only sees a non-empty string.
		if (vol != null && vol.length() > 0) {
			volatileFlag = Util.parseBoolean(vol);
		}

		if (trans != null && trans.length() > 0) {
			transliterationStyle = EnumUtil.parseTransliterationStyle(trans);
		}

		// text before the boolean element is the prefix, text after it the suffix
		boolean isPrefix = true;

		// Each pass looks at the current event, dispatches a child parser if it is a known start
		// element, stops on the boolean-style end element, and otherwise advances one event; child
		// parsers move the reader themselves, so the end check runs on wherever they left it.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				// The TextProperties constructor consumes the element from the shared reader; a
				// second text-properties child replaces the first rather than merging.
				textProperties = new TextProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				// getElementText consumes the text element's content before the loop advances.
				if (isPrefix) {
					prefixText = reader.get().getElementText();
				} else {
					suffixText = reader.get().getElementText();
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("boolean") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				// Seeing the boolean element switches later text elements to the suffix;
				// booleanFlag is already true by default, so this assignment changes nothing on a
				// fresh instance.
				booleanFlag = true;
				isPrefix = false;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				// Each map child becomes a StyleMapping appended in order of appearance.
				StyleMapping mapping = new StyleMapping(reader);
				styleMappings.add(mapping);
			}

			// Checked after the dispatch so the loop exits on the end event without calling next,
			// leaving the reader there for the caller.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("boolean-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				break;
			}
			reader.get().next();
		}
	}

	/**
	 * Builds a fresh instance and copies every field: strings and the enum are shared, while style
	 * mappings and text properties are cloned so edits to the copy do not reach this style.
	 */
	public BooleanStyle clone() {
		BooleanStyle copy = new BooleanStyle();
		copy.country = country;
		copy.displayName = displayName;
		copy.booleanFlag = booleanFlag;
		copy.volatileFlag = volatileFlag;
		copy.language = language;
		copy.name = name;

		copy.prefixText = prefixText;
		for (StyleMapping mapping : styleMappings) {
			copy.styleMappings.add(mapping.clone());
		}
		copy.suffixText = suffixText;
		copy.textProperties = textProperties.clone();
		copy.title = title;
		copy.transliterationCountry = transliterationCountry;
		copy.transliterationFormat = transliterationFormat;
		copy.transliterationLanguage = transliterationLanguage;
		copy.transliterationStyle = transliterationStyle;

		return copy;
	}

	/**
	 * Serialises with the number prefix, which ODF binds to the datastyle namespace read in
	 * parseFromReader. Example: name B1, prefix text Yes, no other values set, and empty text
	 * properties give <number:boolean-style
	 * style:name="B1"><number:text>Yes</number:text><number:boolean /></number:boolean-style>.
	 */
	public String toString() {
		// Collects the optional attributes; each is written only when non-null, and text values
		// pass through Util.encodeEscapeCharacters.
		String s = "";

		if (name != null) {
			s += " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (displayName != null) {
			s += " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}

		if (language != null) {
			s += " number:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		if (country != null) {
			s += " number:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}

		if (title != null) {
			s += " number:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}

		if (volatileFlag == true) {
			s += " style:volatile=\"true\"";
		}

		if (transliterationFormat != null) {
			s += " number:transliteration-format=\"" + Util.encodeEscapeCharacters(transliterationFormat) + "\"";
		}

		if (transliterationLanguage != null) {
			s += " number:transliteration-language=\"" + Util.encodeEscapeCharacters(transliterationLanguage) + "\"";
		}

		if (transliterationCountry != null) {
			s += " number:transliteration-country=\"" + Util.encodeEscapeCharacters(transliterationCountry) + "\"";
		}

		String boolenStyle = null;

		// The transliteration-style attribute always comes last among the attributes, turned back
		// into text by the EnumUtil overload that takes the enum.
		if (transliterationStyle != TransliterationStyle.NONE) {
			boolenStyle = "<number:boolean-style" + s + " number:transliteration-style=\"" + EnumUtil.parseTransliterationStyle(transliterationStyle) + "\"" + ">";
		} else {
			boolenStyle = "<number:boolean-style" + s + ">";
		}

		String tProp = textProperties.toString();

		// TextProperties.isEmpty judges the serialised string, so text properties are written only
		// when that check says it carries content.
		if (!TextProperties.isEmpty(tProp)) {
			boolenStyle += tProp;
		}

		// Children follow a fixed order regardless of input order: text properties, prefix text,
		// boolean element, suffix text, then maps.
		if (prefixText != null) {
			boolenStyle += "<number:text>" + Util.encodeEscapeCharacters(prefixText) + "</number:text>";
		}

		if (booleanFlag) {
			boolenStyle += "<number:boolean />";

			if (suffixText != null) {
				boolenStyle += "<number:text>" + Util.encodeEscapeCharacters(suffixText) + "</number:text>";
			}
		}

		// Mappings are written last, each by its own toString.
		for (int i = 0; i < styleMappings.size(); i++) {
			boolenStyle += styleMappings.get(i).toString();
		}

		boolenStyle += "</number:boolean-style>";

		return boolenStyle;
	}

	/**
	 * Updates language. This attribute shall specify the language of the text.
	 * 
	 * @param language
	 *            Shall be set to null to remove language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Gets country attribute. This attribute shall specify the country of the
	 * text.
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Updates country attribute. This attribute shall specify the country of
	 * the text.
	 * 
	 * @param country
	 *            Shall be set to null to remove country
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Gets title attribute.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Updates text title.
	 * 
	 * @param title
	 *            Shall be set to null to remove text title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets volatile attribute.
	 */
	public boolean isVolatile() {
		return volatileFlag;
	}

	/**
	 * Updates volatile attribute.
	 * 
	 * @param isVolatile the volatile value to set
	 */
	public void setVolatile(boolean isVolatile) {
		this.volatileFlag = isVolatile;
	}

	/**
	 * Gets transliteration format.
	 */
	public String getTransliterationFormat() {
		return transliterationFormat;
	}

	/**
	 * Updates transliteration format.
	 * 
	 * @param transliterationFormat
	 *            Shall be set to null to remove transliteration format
	 */
	public void setTransliterationFormat(String transliterationFormat) {
		this.transliterationFormat = transliterationFormat;
	}

	/**
	 * Gets transliteration language.
	 */
	public String getTransliterationLanguage() {
		return transliterationLanguage;
	}

	/**
	 * Updates transliteration language.
	 * 
	 * @param transliterationLanguage
	 *            Shall be set to null to remove transliteration language
	 */
	public void setTransliterationLanguage(String transliterationLanguage) {
		this.transliterationLanguage = transliterationLanguage;
	}

	/**
	 * Gets transliteration country.
	 */
	public String getTransliterationCountry() {
		return transliterationCountry;
	}

	/**
	 * Updates transliteration country.
	 * 
	 * @param transliterationCountry
	 *            Shall be set to null to remove transliteration country
	 */
	public void setTransliterationCountry(String transliterationCountry) {
		this.transliterationCountry = transliterationCountry;
	}

	/**
	 * Gets transliteration style.
	 */
	public TransliterationStyle getTransliterationStyle() {
		return transliterationStyle;
	}

	/**
	 * Updates transliteration style.
	 * 
	 * @param transliterationStyle
	 *            Enumeration value to set
	 */
	public void setTransliterationStyle(TransliterationStyle transliterationStyle) {
		this.transliterationStyle = transliterationStyle;
	}

	/**
	 * Gets boolean text properties element
	 */
	public TextProperties getTextProperties() {
		// Returns the live object, so changes made through it show up in toString; clones hold
		// their own copy.
		return textProperties;
	}

	/**
	 * Gets prefix text
	 */
	public String getPrefixText() {
		return prefixText;
	}

	/**
	 * Updates prefix text
	 * 
	 * @param prefixText
	 */
	public void setPrefixText(String prefixText) {
		this.prefixText = prefixText;
	}

	/**
	 * Gets suffix text
	 */
	public String getSuffixText() {
		return suffixText;
	}

	/**
	 * Updates suffix text
	 * 
	 * @param suffixText
	 */
	public void setSuffixText(String suffixText) {
		this.suffixText = suffixText;
	}

	/**
	 * Gets all style mappings
	 */
	public List<StyleMapping> getStyleMappings() {
		// Returns the internal list rather than a copy, so additions made by callers appear in
		// toString output.
		return styleMappings;
	}

	/**
	 * Reports whether toString will emit the boolean element and any suffix text.
	 */
	public boolean isBoolean() {
		return booleanFlag;
	}

	/**
	 * Setting false suppresses the boolean element and the suffix text on output, though the
	 * suffix stays stored.
	 */
	public void setBoolean(boolean isBoolean) {
		this.booleanFlag = isBoolean;
	}
}
