/*
 * Represents a percentage number style. It reads a number:percentage-style element into
 * attributes, surrounding text, one number pattern and conditional mappings, and toString writes
 * the same shape back as XML. The read loop tracks whether a number child has been seen yet, so
 * number:text before it becomes the prefix and text after it the suffix. toString emits text
 * properties, prefix, number, suffix and mappings in that order, so output read back lands in the
 * same fields. clone copies every field, deep-copying the number, text properties and each
 * mapping.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class PercentageStyle extends Style 
{
	private String language;
	private String country;
	private String title;
	/**
	 * Written only when true, so false and an absent attribute serialize alike.
	 */
	private boolean volatileFlag;
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	/**
	 * NONE means no transliteration-style attribute is written.
	 */
	private TransliterationStyle transliterationStyle;
	/**
	 * Holds a DecimalNumber, ScientificNumber or Fraction when read from XML, and is null when
	 * there is none. In that case clone skips it and toString omits both the number and the suffix
	 * text.
	 */
	private Number number;
	private String prefixText;
	private String suffixText;
	private TextProperties textProperties;
	/**
	 * Filled in document order from map children and created per instance, so clone adds copies to
	 * its own list rather than sharing the source's.
	 */
	private List<StyleMapping> styleMappings = new ArrayList<StyleMapping>();
	
	/**
	 * Every constructor sets transliterationStyle to NONE and creates an empty TextProperties, so
	 * toString and clone can use textProperties without a null check.
	 */
	public PercentageStyle()
	{
		transliterationStyle = TransliterationStyle.NONE;
		textProperties = new TextProperties();
	}
	
	/**
	 * Precondition: the reader's current event is the number:percentage-style start element. read
	 * takes the attributes from it, then returns with the reader on the matching end event.
	 */
	PercentageStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		transliterationStyle = TransliterationStyle.NONE;
		textProperties = new TextProperties();
		
		read(reader);
	}
	
	public PercentageStyle(String name)
	{
		transliterationStyle = TransliterationStyle.NONE;
		textProperties = new TextProperties();
		
		this.name = name;
	}
	
	/**
	 * volatile is read from the style namespace while transliteration-style and the other plain
	 * attributes come from the data-style namespace, matching the style: and number: prefixes
	 * toString writes.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException
	{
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
		
		// Empty or absent values keep the constructor defaults: volatileFlag false and
		// transliterationStyle NONE.
		if (isVolatile != null && isVolatile.length() > 0)
		{
			volatileFlag = Util.parseBoolean(isVolatile);
		}
			
		if (transliterationStyleValue != null && transliterationStyleValue.length() > 0)
		{
			transliterationStyle = EnumUtil.parseTransliterationStyle(transliterationStyleValue);
		}

		// True until the first number, scientific-number or fraction child, and decides whether a
		// number:text element fills prefixText or suffixText. Example: text "(", then a number,
		// then text " %" gives prefix "(" and suffix " %". Two texts before the number leave only
		// the second as prefix, since each assignment overwrites.
		boolean isPrefixText = true;
		
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				textProperties = new TextProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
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
				// Each number-kind branch replaces any earlier number, so the last one wins. Each
				// branch also clears the flag so that later text counts as suffix.
				number = new DecimalNumber(reader);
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
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("percentage-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public PercentageStyle clone()
	{
		// Built through the no-argument constructor, then every field is overwritten. Strings and
		// the enum value are immutable and shared as they are.
		PercentageStyle copy = new PercentageStyle();
		copy.country = country;
		copy.displayName = displayName;
		copy.volatileFlag = volatileFlag;
		copy.language = language;
		copy.name = name;
		
		// A null number stays null in the copy instead of being cloned.
		if (number != null)
		{
			copy.number = number.clone();
		}
		
		copy.prefixText = prefixText;
		
		for (StyleMapping styleMapping : styleMappings)
		{
			copy.styleMappings.add(styleMapping.clone());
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
	
	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order, each only when set, with string values passed
		// through Util.encodeEscapeCharacters. Example: with name "P1", volatileFlag true and all
		// else unset, the opening tag is <number:percentage-style style:name="P1"
		// style:volatile="true">.
		String attributes = "";
		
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
		
		String xml = "<number:percentage-style";
		
		// transliteration-style goes after all other attributes, only when not NONE, using the
		// text EnumUtil gives for the value.
		if (transliterationStyle != TransliterationStyle.NONE)
		{
			xml = xml + attributes + " number:transliteration-style=\"" + EnumUtil.parseTransliterationStyle(transliterationStyle) + "\"";
		}
		else
		{
			xml = xml + attributes;
		}
		
		xml = xml + ">";
		
		String textPropertiesString = textProperties.toString();
		
		if (!TextProperties.isEmpty(textPropertiesString))
		{
			xml = xml + textPropertiesString;
		}
		
		// The prefix goes before the number so that, on reading back, it appears before any number
		// element and sets prefixText again.
		if (prefixText != null)
		{
			xml = xml + "<number:text>" + Util.encodeEscapeCharacters(prefixText) + "</number:text>";
		}
		
		if (number != null)
		{
			xml = xml + number.toString();
			
			// The suffix is written only after a number; with no number it would read back as a
			// prefix.
			if (suffixText != null)
			{
				xml = xml + "<number:text>" + Util.encodeEscapeCharacters(suffixText) + "</number:text>";
			}
		}
		
		// Mappings follow all other content, in list order.
		for (int i = 0; i < styleMappings.size(); i++)
		{
			xml = xml + styleMappings.get(i).toString();
		}
		
		xml = xml + "</number:percentage-style>";
		
		return xml;
	}
	
	public String getLanguage() 
	{
		return language;
	}

	public void setLanguage(String language) 
	{
		this.language = language;
	}

	public String getCountry() 
	{
		return country;
	}

	public void setCountry(String country) 
	{
		this.country = country;
	}

	public String getTitle() 
	{
		return title;
	}

	public void setTitle(String title) 
	{
		this.title = title;
	}

	public boolean isVolatile() 
	{
		return volatileFlag;
	}

	public void setVolatile(boolean isVolatile) 
	{
		this.volatileFlag = isVolatile;
	}

	public String getTransliterationFormat() 
	{
		return transliterationFormat;
	}

	public void setTransliterationFormat(String transliterationFormat) 
	{
		this.transliterationFormat = transliterationFormat;
	}

	public String getTransliterationLanguage() 
	{
		return transliterationLanguage;
	}

	public void setTransliterationLanguage(String transliterationLanguage) 
	{
		this.transliterationLanguage = transliterationLanguage;
	}

	public String getTransliterationCountry() 
	{
		return transliterationCountry;
	}

	public void setTransliterationCountry(String transliterationCountry) 
	{
		this.transliterationCountry = transliterationCountry;
	}

	public TransliterationStyle getTransliterationStyle() 
	{
		return transliterationStyle;
	}

	public void setTransliterationStyle(TransliterationStyle transliterationStyle) 
	{
		this.transliterationStyle = transliterationStyle;
	}

	/**
	 * There is no setter; callers change text formatting by editing the returned object.
	 */
	public TextProperties getTextProperties() 
	{
		return textProperties;
	}

	public Number getNumber() 
	{
		return number;
	}

	/**
	 * Accepts null, which drops both the number and the suffix from toString output.
	 */
	public void setNumber(Number number) 
	{
		this.number = number;
	}

	public String getPrefixText() 
	{
		return prefixText;
	}

	public void setPrefixText(String prefixText) 
	{
		this.prefixText = prefixText;
	}

	public String getSuffixText() 
	{
		return suffixText;
	}

	public void setSuffixText(String suffixText) 
	{
		this.suffixText = suffixText;
	}

	/**
	 * Returns the live list, so callers add or remove mappings through it and toString reflects
	 * the change.
	 */
	public List<StyleMapping> getStyleMappings() 
	{
		return styleMappings;
	}
}
