/*
 * Reads a number:number-style element from a stream reader, deep-copies it, and writes it back as
 * XML text. The package-private constructor hands the reader to read, which takes the attributes
 * from the start event. It then walks the child events until the number-style end tag, passing
 * each known child to the TextProperties, DecimalNumber, ScientificNumber, Fraction or
 * StyleMapping constructor that reads that element. A prefix flag, cleared by the first number
 * part, decides whether a number:text child becomes the prefix or the suffix. toString rebuilds
 * the element from the same fields and leaves out values that are null, false or NONE.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * A number:number-style element. It holds at most one number part, optional text before and
 * after it, text properties and conditional maps.
 */
public class NumberStyle extends Style 
{
	private String language;
	private String country;
	private String title;
	/**
	 * False unless style:volatile is present and parses as true.
	 */
	private boolean volatileFlag;
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	/**
	 * NONE means unset, and toString then leaves out number:transliteration-style.
	 */
	private TransliterationStyle transliterationStyle = TransliterationStyle.NONE;
	/**
	 * After reading this holds a DecimalNumber, ScientificNumber or Fraction. Null means toString
	 * writes no number part.
	 */
	private Number number;
	/**
	 * Null on either side means no number:text is written there. An empty string still gives an
	 * empty number:text element.
	 */
	private String prefixText;
	private String suffixText;
	/**
	 * Starts as an empty TextProperties, so clone and toString can use it without a null check.
	 */
	private TextProperties textProperties = new TextProperties();
	/**
	 * Kept in document order, and written back in that order.
	 */
	private List<StyleMapping> styleMappings = new ArrayList<StyleMapping>();
	
	/**
	 * All fields keep their defaults, so toString gives an element with no attributes.
	 */
	public NumberStyle()
	{
		
	}
	
	/**
	 * The reader must be on the number-style start tag. It is left on the matching end tag.
	 */
	NumberStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}
	
	private void read(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// name and displayName are inherited from Style. An absent attribute comes back null, so
		// it is also left out on writing.
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "language");
		country = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "country");
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "title");
		transliterationFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-format");
		transliterationLanguage = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-language");
		transliterationCountry = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-country");
		
		String isVolatile = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "volatile");
		String transliterationStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-style");
		
		// An absent or empty attribute keeps the default.
		if (isVolatile != null && isVolatile.length() > 0)
		{
			// Util.parseBoolean decides which strings count as true.
			volatileFlag = Util.parseBoolean(isVolatile);
		}
			
		if (transliterationStyleValue != null && transliterationStyleValue.length() > 0)
		{
			// The parsed value is stored as is and written back through the matching EnumUtil
			// overload.
			transliterationStyle = EnumUtil.parseTransliterationStyle(transliterationStyleValue);
		}

		// Text seen before any number element becomes the prefix, and text after it becomes the
		// suffix. Repeated text on the same side keeps only the last.
		boolean isPrefixText = true;
		
		// The loop ends only at a number-style end tag in the datastyle namespace. Unmatched
		// events, such as other children and whitespace, are stepped over one at a time.
		while (true)
		{
			// Each test checks for null name and namespace before calling equals, so events
			// without a name fall through to the end check.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				textProperties = new TextProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// getElementText leaves the reader on the text end tag, so the next() below moves
				// past it.
				if (isPrefixText)
				{
					prefixText = reader.get().getElementText();
				}
				else
				{
					suffixText = reader.get().getElementText();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// Each number kind replaces any earlier one, so only the last is kept.
				number = new DecimalNumber(reader);
				// For example, text "$", then number, then text " USD" gives prefix "$" and suffix
				// " USD", while text placed after a second number part would still go to the
				// suffix.
				isPrefixText = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scientific-number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				number = new ScientificNumber(reader);
				isPrefixText = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fraction") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				number = new Fraction(reader);
				isPrefixText = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// The StyleMapping constructor reads the whole map element, and the reader is left
				// on its end tag.
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
			}

			// The end check runs after the dispatch, and a child constructor stops on its own end
			// tag, which has a different local name, so the loop goes on.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("number-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				break;
			}

			// Moves to the next event. It follows the end check, so on exit the reader is left on
			// the number-style end tag.
			reader.get().next();
		}
	}

	@Override
	public NumberStyle clone()
	{
		// The number, mappings and text properties are deep-copied. A null number stays null.
		NumberStyle copy = new NumberStyle();
		copy.country = country;
		copy.displayName = displayName;
		copy.volatileFlag = volatileFlag;
		copy.language = language;
		copy.name = name;
		
		if (number != null)
		{
			// Number.clone is abstract and returns Number, so the copy keeps the subclass of this
			// object's number.
			copy.number = number.clone();
		}
		
		copy.prefixText = prefixText;
		
		for (StyleMapping styleMapping : styleMappings)
		{
			// Each mapping is cloned into the copy's own list, so adding to or editing the copy's
			// mappings leaves this style unchanged.
			copy.styleMappings.add(styleMapping.clone());
		}
		
		copy.suffixText = suffixText;
		// textProperties is never null here, because it starts set and read only replaces it with
		// a new object.
		copy.textProperties = textProperties.clone();
		copy.title = title;
		copy.transliterationCountry = transliterationCountry;
		copy.transliterationFormat = transliterationFormat;
		copy.transliterationLanguage = transliterationLanguage;
		copy.transliterationStyle = transliterationStyle;
		return copy;
	}
	
	@Override
	public String toString()
	{
		// Attributes are added in a fixed order: name, display name, language, country, title,
		// volatile and then the transliteration fields, whatever order they had when read.
		String attributes = "";
		
		// Only non-null attributes are written, and each value is escaped.
		if (name != null)
		{
			attributes = attributes + " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if (displayName != null)
		{
			attributes = attributes + " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}
		
		if (language != null)
		{
			attributes = attributes + " number:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}
		
		if (country != null)
		{
			attributes = attributes + " number:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}
		
		if (title != null)
		{
			attributes = attributes + " number:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}
		
		// A false flag is omitted rather than written as "false".
		if (volatileFlag)
		{
			attributes = attributes + " style:volatile=\"true\"";
		}
		
		if (transliterationFormat != null)
		{
			attributes = attributes + " number:transliteration-format=\"" + Util.encodeEscapeCharacters(transliterationFormat) + "\"";
		}
		
		if (transliterationLanguage != null)
		{
			attributes = attributes + " number:transliteration-language=\"" + Util.encodeEscapeCharacters(transliterationLanguage) + "\"";
		}
		
		if (transliterationCountry != null)
		{
			attributes = attributes + " number:transliteration-country=\"" + Util.encodeEscapeCharacters(transliterationCountry) + "\"";
		}
		
		if (transliterationStyle != TransliterationStyle.NONE)
		{
			// EnumUtil.parseTransliterationStyle gives the attribute string for the enum value,
			// the reverse of its use in read.
			attributes = attributes + " number:transliteration-style=\"" + EnumUtil.parseTransliterationStyle(transliterationStyle) + "\"";
		}
		
		String xml = "<number:number-style" + attributes + ">";
		
		// Children are written in this order: text properties, prefix, number, suffix, maps.
		String textPropertiesString = textProperties.toString();
		
		// TextProperties.isEmpty judges the written string, so a properties element that would
		// have no content is dropped.
		if (!TextProperties.isEmpty(textPropertiesString))
		{
			xml = xml + textPropertiesString;
		}
		
		if (prefixText != null)
		{
			xml = xml + "<number:text>" + Util.encodeEscapeCharacters(prefixText) + "</number:text>";
		}
		
		if (number != null)
		{
			// The number part writes its own element, so the subclass decides between
			// number:number, number:scientific-number and number:fraction.
			xml = xml + number.toString();
		}
		
		if (suffixText != null)
		{
			xml = xml + "<number:text>" + Util.encodeEscapeCharacters(suffixText) + "</number:text>";
		}
		
		// Each mapping's toString supplies its own style:map element.
		for (int i = 0; i < styleMappings.size(); i++)
		{
			xml = xml + styleMappings.get(i).toString();
		}
		
		xml = xml + "</number:number-style>";
		
		return xml;
	}
}
