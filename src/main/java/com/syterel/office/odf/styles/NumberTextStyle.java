package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Number format for text values, read from and written as a number:text-style element. The
 * number:text-content child stands for the text of the cell; literal text may come before and
 * after it. Attributes left null are omitted from the output.
 */
public class NumberTextStyle extends Style {
	private String language;
	private String country;
	private String title;
	private boolean volatileFlag;
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	private TransliterationStyle transliterationStyle = TransliterationStyle.NONE;
	private boolean textContent;
	private TextProperties textProperties = new TextProperties();
	private String prefixText;
	private String suffixText;
	private List<StyleMapping> styleMappings = new ArrayList<StyleMapping>();

	public NumberTextStyle() {

	}

	/**
	 * The reader must be positioned on the number:text-style start element.
	 */
	NumberTextStyle(InternalXMLStreamReader reader) throws XMLStreamException {
		parseFromReader(reader);
	}

	/**
	 * Attributes are read first, while the reader still sits on the start element. Then child
	 * events are walked until the matching end element, where the reader is left.
	 */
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

		if (vol != null && vol.length() > 0) {
			volatileFlag = Util.parseBoolean(vol);
		}

		if (trans != null && trans.length() > 0) {
			transliterationStyle = EnumUtil.parseTransliterationStyle(trans);
		}

		// text before the text-content element is the prefix, text after it the suffix
		boolean isPrefix = true;

		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				textProperties = new TextProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				// If several number:text elements fall on the same side of the text-content
				// element, the last one wins.
				if (isPrefix) {
					prefixText = reader.get().getElementText();
				} else {
					suffixText = reader.get().getElementText();
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				textContent = true;
				isPrefix = false;
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				StyleMapping mapping = new StyleMapping(reader);
				styleMappings.add(mapping);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				break;
			}
			reader.get().next();
		}
	}

	/**
	 * Style mappings and text properties are cloned, so editing the copy leaves this style
	 * unchanged. Strings and the enum value are immutable and are shared.
	 */
	@Override
	public NumberTextStyle clone() {
		NumberTextStyle copy = new NumberTextStyle();
		copy.country = country;
		copy.displayName = displayName;
		copy.textContent = textContent;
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
	 * Children follow in the order text properties, prefix, text-content marker, suffix, then
	 * mappings. Attribute values and texts pass through Util.encodeEscapeCharacters.
	 */
	@Override
	public String toString() {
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

		// False is the default, so the attribute is written only when true.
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

		// NONE means no transliteration-style attribute is written.
		if (transliterationStyle != TransliterationStyle.NONE) {
			s += " number:transliteration-style=\"" + EnumUtil.parseTransliterationStyle(transliterationStyle) + "\"";
		}

		String textStyle = "<number:text-style" + s + ">";

		String tProp = textProperties.toString();

		if (!TextProperties.isEmpty(tProp)) {
			textStyle += tProp;
		}

		if (prefixText != null) {
			textStyle += "<number:text>" + Util.encodeEscapeCharacters(prefixText) + "</number:text>";
		}

		// Without the text-content marker the text after it has no side to stand on, so the
		// suffix is written only together with the marker.
		if (textContent) {
			textStyle += "<number:text-content/>";

			if (suffixText != null) {
				textStyle += "<number:text>" + Util.encodeEscapeCharacters(suffixText) + "</number:text>";
			}
		}

		for (int i = 0; i < styleMappings.size(); i++) {
			textStyle += styleMappings.get(i).toString();
		}

		textStyle += "</number:text-style>";

		return textStyle;
	}
}
