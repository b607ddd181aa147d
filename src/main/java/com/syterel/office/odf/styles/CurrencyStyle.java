/*
 * Reads a currency number style from an XML stream, keeps its attributes and child parts in
 * fields, and writes it back as number:currency-style markup from toString. The reader constructor
 * must be called with the stream on the element's start tag. readXml takes the attributes from
 * that event, then walks the child events until the closing currency-style tag, handing number,
 * symbol, text-properties and map children to their own reader constructors. toString rebuilds the
 * element in a fixed order that only the symbolBeforeNumber flag changes, and clone copies every
 * child part deeply.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Currency number style, read from and written as a number:currency-style element. Children go
 * into fixed slots: one number, one currency symbol, one prefix text and one suffix text, plus any
 * number of maps. A flag keeps whether the symbol came before or after the number.
 */
public class CurrencyStyle extends Style
{
	private String language;
	private String country;
	private String title;
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	/**
	 * NONE is the default and leaves the attribute out on output; readXml replaces it only when
	 * the attribute is present and non-empty.
	 */
	private TransliterationStyle transliterationStyle = TransliterationStyle.NONE;
	/**
	 * Set from a number:text child seen before the first number or symbol child; a later text
	 * child on the same side replaces it.
	 */
	private String prefixCurrencySymbolText;
	/**
	 * Set from a number:text child seen after the first number or symbol child; a later one
	 * replaces it.
	 */
	private String suffixCurrencySymbolText;

	private CurrencySymbol symbol;
	/**
	 * True when the symbol was read before the number, as in "$9.99". A style built in code keeps
	 * the default false and has the symbol after the number.
	 */
	private boolean symbolBeforeNumber;
	/**
	 * Read as a DecimalNumber, ScientificNumber or Fraction; if the stream holds more than one
	 * number-like child, the last one read is kept.
	 */
	private Number number;
	/**
	 * Non-null from every constructor and has no setter; clone and toString call it without a null
	 * check, so it must stay non-null.
	 */
	private TextProperties textProperties = new TextProperties();

	/**
	 * Only true is written back, so false and a missing attribute give the same output.
	 */
	private boolean volatileFlag;
	private boolean autoOrder;

	/**
	 * Kept in stream order and written in that order after all other children.
	 */
	private List<StyleMapping> styleMappings = new ArrayList<StyleMapping>();

	public CurrencyStyle()
	{

	}

	/**
	 * The reader must be positioned on the currency-style start tag, and it is left on that
	 * element's end tag when this returns.
	 */
	CurrencyStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	public CurrencyStyle(String name)
	{
		this.name = name;
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "language");
		country = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "country");
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "title");
		transliterationFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-format");
		transliterationLanguage = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-language");
		transliterationCountry = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-country");

		// These are kept as strings here and parsed below only when non-empty, so an absent or
		// empty attribute keeps the field default (false, or NONE).
		String volatileString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "volatile");
		String transliterationStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-style");
		String automaticOrder = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "automatic-order");

		// text elements before the number or the symbol, whichever comes first, are the prefix,
		// after it the suffix
		boolean isPreSign = true;

		if (volatileString != null && volatileString.length() > 0)
		{
			volatileFlag = Util.parseBoolean(volatileString);
		}
		
		if (automaticOrder != null && automaticOrder.length() > 0)
		{
			autoOrder = Util.parseBoolean(automaticOrder);
		}

		if (transliterationStyle != null && transliterationStyle.length() > 0)
		{
			this.transliterationStyle = EnumUtil.parseTransliterationStyle(transliterationStyle);
		}

		// The loop starts on the currency-style start tag itself, which matches none of the
		// branches. The child readers shown here (DecimalNumber, CurrencySymbol) return on their
		// own end tag, and the next() at the bottom steps past it.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				textProperties = new TextProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				if (isPreSign)
				{
					// On output this text goes before whichever of number and symbol comes first.
					prefixCurrencySymbolText = reader.get().getElementText();
				}
				else
				{
					suffixCurrencySymbolText = reader.get().getElementText();
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				number = new DecimalNumber(reader);
				// Any kind of number closes the prefix side, so text after it goes to the suffix.
				isPreSign = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scientific-number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				number = new ScientificNumber(reader);
				isPreSign = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fraction") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				number = new Fraction(reader);
				isPreSign = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("currency-symbol") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// Like the number, the symbol ends the prefix side, so text between the symbol
				// and a later number is the suffix and stays next to the symbol.
				symbol = new CurrencySymbol(reader);
				// For
				// "<number:text>(</number:text><number:currency-symbol>$</number:currency-symbol><number:number/>"
				// isPreSign is still true here, so the flag becomes true. If the number came
				// first, isPreSign was already cleared and the flag is false.
				symbolBeforeNumber = isPreSign;
				isPreSign = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("currency-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// Returning here leaves the reader on the closing currency-style tag for the
				// caller.
				return;
			}

			reader.get().next();
		}
	}
	
	@Override
	public CurrencyStyle clone()
	{
		// Strings and enums are shared, while number, symbol, each map and the text properties are
		// cloned, so editing the copy's parts leaves this style unchanged; a null number or symbol
		// stays null.
		CurrencyStyle copy = new CurrencyStyle();
		copy.autoOrder = this.autoOrder;
		copy.country = this.country;
		copy.displayName = this.displayName;
		copy.volatileFlag = this.volatileFlag;
		copy.language = this.language;
		copy.name = this.name;

		if (number != null)
		{
			copy.number = this.number.clone();
		}

		copy.prefixCurrencySymbolText = this.prefixCurrencySymbolText;

		for (StyleMapping styleMapping : styleMappings)
		{
			copy.styleMappings.add(styleMapping.clone());
		}

		copy.suffixCurrencySymbolText = this.suffixCurrencySymbolText;

		if (symbol != null)
		{
			copy.symbol = this.symbol.clone(); 
		}

		copy.symbolBeforeNumber = this.symbolBeforeNumber;

		copy.textProperties = this.textProperties.clone();
		copy.title = this.title;
		copy.transliterationCountry = this.transliterationCountry;
		copy.transliterationFormat = this.transliterationFormat;
		copy.transliterationLanguage = this.transliterationLanguage;
		copy.transliterationStyle = this.transliterationStyle;

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "";

		// Each string attribute is written only when set, with its value passed through
		// Util.encodeEscapeCharacters; this attribute order is fixed and need not match the order
		// read.
		if (name != null)
		{
			xml += " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (displayName != null)
		{
			xml += " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}

		if (language != null)
		{
			xml += " number:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		if (country != null)
		{
			xml += " number:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}

		if (title != null)
		{
			xml += " number:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}

		if (volatileFlag)
		{
			xml += " style:volatile=\"true\"";
		}

		if (autoOrder)
		{
			xml += " number:automatic-order=\"true\"";
		}

		if (transliterationFormat != null)
		{
			xml += " number:transliteration-format=\"" + Util.encodeEscapeCharacters(transliterationFormat) + "\"";
		}

		if (transliterationLanguage != null)
		{
			xml += " number:transliteration-language=\"" + Util.encodeEscapeCharacters(transliterationLanguage) + "\"";
		}

		if (transliterationCountry != null)
		{
			xml += " number:transliteration-country=\"" + Util.encodeEscapeCharacters(transliterationCountry) + "\"";
		}

		if (transliterationStyle != TransliterationStyle.NONE)
		{
			// The enum overload of EnumUtil.parseTransliterationStyle turns the value into the
			// attribute text.
			xml += " number:transliteration-style=\"" + EnumUtil.parseTransliterationStyle(transliterationStyle) + "\"";
		}

		// Until here the string holds only attribute text, which is now wrapped in the start tag.
		xml = "<number:currency-style" + xml + ">";

		String textPropertiesXml = textProperties.toString();
		// Text properties whose written string TextProperties.isEmpty judges empty are left out.
		if (!TextProperties.isEmpty(textPropertiesXml))
		{
			xml += textPropertiesXml;
		}

		// Output order is text-properties, prefix text, number, suffix text, currency symbol, then
		// maps. When the symbol was read before the number, the two swap places.
		Object first = symbolBeforeNumber ? symbol : number;
		// Example: a style read as symbol then number has first = symbol and second = number,
		// giving prefix, symbol, suffix, number; a style built in code gives prefix, number,
		// suffix, symbol.
		Object second = symbolBeforeNumber ? number : symbol;

		if (prefixCurrencySymbolText != null)
		{
			xml += "<number:text>" + Util.encodeEscapeCharacters(prefixCurrencySymbolText) + "</number:text>";
		}

		// A missing number or symbol is skipped, so a style with neither writes only its texts and
		// maps.
		if (first != null)
		{
			xml += first.toString();
		}

		if (suffixCurrencySymbolText != null)
		{
			xml += "<number:text>" + Util.encodeEscapeCharacters(suffixCurrencySymbolText) + "</number:text>";
		}

		if (second != null)
		{
			xml += second.toString(); 
		}

		for (int i = 0; i < styleMappings.size(); i++)
		{
			xml += styleMappings.get(i).toString();
		}

		xml += "</number:currency-style>";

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

	public boolean isAutoOrder()
	{
		return autoOrder;
	}

	public void setAutoOrder(boolean autoOrder)
	{
		this.autoOrder = autoOrder;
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
	 * Returns the live object, so changes made through it show up in toString and clone.
	 */
	public TextProperties getTextProperties()
	{
		return textProperties;
	}

	public String getPrefixCurrencySymbolText()
	{
		return prefixCurrencySymbolText;
	}

	public void setPrefixCurrencySymbolText(String prefixCurrencySymbolText)
	{
		this.prefixCurrencySymbolText = prefixCurrencySymbolText;
	}

	public String getSuffixCurrencySymbolText()
	{
		return suffixCurrencySymbolText;
	}

	public void setSuffixCurrencySymbolText(String suffixCurrencySymbolText)
	{
		this.suffixCurrencySymbolText = suffixCurrencySymbolText;
	}

	public CurrencySymbol getSymbol()
	{
		return symbol;
	}

	/**
	 * Leaves symbolBeforeNumber unchanged, so the new symbol is written where the current flag
	 * places it.
	 */
	public void setSymbol(CurrencySymbol symbol)
	{
		this.symbol = symbol;
	}

	public Number getNumber()
	{
		return number;
	}

	public void setNumber(Number number)
	{
		this.number = number;
	}

	/**
	 * Returns the list itself; adding or removing maps through it changes this style.
	 */
	public List<StyleMapping> getStyleMappings()
	{
		return this.styleMappings;
	}
}
