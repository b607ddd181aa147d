/*
 * Holds the character formatting of one style:text-properties element and converts it between XML
 * and Java fields. The package-private constructor hands the reader to parseElement, which
 * captures every attribute value, turns each non-empty one into a field through EnumUtil, Util,
 * Size or TextPosition, and then advances the reader to the closing tag. toString goes the other
 * way: it writes each field that is not at its unset default as an fo: or style: attribute, and
 * isEmpty recognises the result that has no attributes. clone gives an independent copy for
 * editing, while the getters and setters read and replace single fields with no validation.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

/**
 * Character formatting of a style, backed by the style:text-properties element. The plain,
 * Asian and complex variants of the font settings are held apart and written to their own
 * attributes.
 */
public class TextProperties
{
	/**
	 * NONE on an enum field, null on a String, Size or TextPosition field, -1 on an int field and
	 * '\0' on a char field mean the attribute is unset. toString leaves unset attributes out.
	 */
	private FontVariant fontVariant = FontVariant.NONE;
	/**
	 * Like every enum field here, it starts at NONE so a fresh or parsed object with no
	 * fo:text-transform attribute writes nothing for it.
	 */
	private TextTransformation textTransformation = TextTransformation.NONE;
	/**
	 * Kept exactly as read from fo:color. It is not checked or normalised, and it is escaped only
	 * when toString writes it.
	 */
	private String color;
	/**
	 * A plain boolean, so an attribute that parsed to false cannot be told apart from a missing
	 * one, and toString writes it only when it is true.
	 */
	private boolean windowFontColor;
	private boolean textOutline;
	/**
	 * Type, style, width, colour, text, text style and mode of the line-through are separate
	 * fields that map one to one onto the style:text-line-through-* attributes. No field depends
	 * on another when reading or writing.
	 */
	private LineType textLineThrough = LineType.NONE;
	private LineStyle textLineThroughStyle = LineStyle.NONE;
	/**
	 * Width and colour of the line-through stay raw strings rather than Size objects, so any value
	 * the document holds passes through unchanged.
	 */
	private String textLineThroughWidth;
	private String textLineThroughColor;
	private String textLineThroughText;
	private String textLineThroughTextStyle;
	private LineMode lineThroughWordMode = LineMode.NONE;
	/**
	 * Parsed from style:text-position by the TextPosition constructor and written back through its
	 * toString without escaping.
	 */
	private TextPosition textPosition;
	/**
	 * The three font-name fields hold the style:font-name, -asian and -complex strings. The same
	 * plain, Asian and complex triple repeats for family, generic family, style name, pitch,
	 * charset, size, relative size, language, country, style type and weight.
	 */
	private String font;
	private String asianFont;
	private String complexFont;
	/**
	 * The plain family is read from and written to the fo namespace (fo:font-family), while the
	 * Asian and complex families use the style namespace.
	 */
	private String fontFamily;
	private String asianFontFamily;
	private String complexFontFamily;
	/**
	 * Parsed by EnumUtil.parseGenericFontFamily from style:font-family-generic. Each of the three
	 * variants is parsed and written on its own.
	 */
	private GenericFontFamily genericFontFamily = GenericFontFamily.NONE;
	private GenericFontFamily asianGenericFontFamily = GenericFontFamily.NONE;
	private GenericFontFamily complexGenericFontFamily = GenericFontFamily.NONE;
	private String fontStyle;
	private String asianFontStyle;
	private String complexFontStyle;
	private FontPitch fontPitch = FontPitch.NONE;
	private FontPitch asianFontPitch = FontPitch.NONE;
	private FontPitch complexFontPitch = FontPitch.NONE;
	private String fontCharacterSet;
	private String asianFontCharacterSet;
	private String complexFontCharacterSet;
	/**
	 * Absolute sizes come from fo:font-size for the plain variant and style:font-size-asian or
	 * -complex for the others. Relative sizes below come from the style:font-size-rel attributes.
	 */
	private Size fontSize;
	private Size asianFontSize;
	private Size complexFontSize;
	private Size relativeFontSize;
	private Size relativeAsianFontSize;
	private Size relativeComplexFontSize;
	/**
	 * Written only when letterSpacingNormal is false, so it can hold a value that toString hides.
	 */
	private Size letterSpacing;
	/**
	 * fo:letter-spacing="normal". When true it is written instead of letterSpacing.
	 */
	private boolean letterSpacingNormal;
	private String language;
	private String asianLanguage;
	private String complexLanguage;
	private String country;
	private String asianCountry;
	private String complexCountry;
	/**
	 * Parsed from fo:font-style (plain) and style:font-style-asian or -complex. These are distinct
	 * from the fontStyle strings above, which come from style:font-style-name.
	 */
	private FontStyleType fontStyleType = FontStyleType.NONE;
	private FontStyleType asianFontStyleType = FontStyleType.NONE;
	private FontStyleType complexFontStyleType = FontStyleType.NONE;
	/**
	 * Raw fo:text-shadow value, escaped on output.
	 */
	private String shadow;
	/**
	 * Underline type, style, width, colour and mode mirror the line-through group and map to the
	 * style:text-underline-* attributes.
	 */
	private UnderlineType underlineType = UnderlineType.NONE;
	private UnderlineStyle underlineStyle = UnderlineStyle.NONE;
	private String underlineWidth;
	private String underlineColor;
	private LineMode underlineWordMode = LineMode.NONE;
	/**
	 * Plain weight uses fo:font-weight, the two others use style:font-weight-asian and -complex.
	 */
	private FontWeight fontWeight = FontWeight.NONE;
	private FontWeight asianFontWeight = FontWeight.NONE;
	private FontWeight complexFontWeight = FontWeight.NONE;
	private boolean enableLetterKerning;
	private boolean enableTextBlinking;
	/**
	 * Raw fo:background-color value, escaped on output.
	 */
	private String backgroundColor;
	private TextCombine textCombine = TextCombine.NONE;
	/**
	 * Only the first character of style:text-combine-start-char is kept, and the default '\0'
	 * marks the field unset.
	 */
	private char textCombineStartChar;
	private char textCombineEndChar;
	private FontRelief fontRelief = FontRelief.NONE;
	/**
	 * Any negative angle counts as unset, since toString writes the attribute only for values of 0
	 * or more.
	 */
	private int textRotationAngle = -1;
	private TextRotationScale textRotationScale = TextRotationScale.NONE;
	/**
	 * Holds the percentage as a bare integer. For example 150 is written as
	 * style:text-scale="150%".
	 */
	private int textScale = -1;
	private ScriptType scriptType = ScriptType.NONE;
	private boolean enableHyphenation;
	/**
	 * The two hyphenation counts are written as plain integers to fo:hyphenation-remain-char-count
	 * and fo:hyphenation-push-char-count. A negative value leaves them out.
	 */
	private int hyphenationRemainCharCount = -1;
	private int hyphenationPushCharCount = -1;

	/**
	 * Every field keeps its unset default, so toString on a new instance returns exactly
	 * "<style:text-properties/>" and isEmpty is true for it.
	 */
	public TextProperties()
	{
	}

	/**
	 * The reader must be on the style:text-properties start tag. It is left on the matching end tag.
	 */
	TextProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Called on a reader positioned at the start tag, which must hold for the attribute
		// lookups inside parseElement to see this element's attributes.
		parseElement(reader);
	}

	/**
	 * Reads every attribute first, since they can no longer be read once the reader moves on.
	 * An empty attribute is treated like a missing one. Any nested content is skipped.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each value is fetched through reader.get() by namespace URI and local name. The plain
		// variants of font family, size, language, country, style and weight and all other fo:
		// attributes use the xsl-fo-compatible URI, and the rest use the style URI.
		String fontVariantValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "font-variant");
		String textTransformationValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "text-transform");
		String colorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "color");
		String windowFontColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "use-window-font-color");
		String textOutlineValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-outline");
		String textLineThroughValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-line-through-type");
		String textLineThroughStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-line-through-style");
		String textLineThroughWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-line-through-width");
		String textLineThroughColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-line-through-color");
		String textLineThroughTextValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-line-through-text");
		String textLineThroughTextStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-line-through-text-style");
		String lineThroughWordModeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-line-through-mode");
		String textPositionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-position");
		String fontValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-name");
		String asianFontValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-name-asian");
		String complexFontValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-name-complex");
		// The plain family comes from the fo namespace, but the Asian and complex families on the
		// next two lines come from style. Copying one of these lookups to add a variant needs the
		// namespace changed too.
		String fontFamilyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "font-family");
		String asianFontFamilyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-family-asian");
		String complexFontFamilyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-family-complex");
		String genericFontFamilyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-family-generic");
		String asianGenericFontFamilyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-family-generic-asian");
		String complexGenericFontFamilyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-family-generic-complex");
		String fontStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-style-name");
		String asianFontStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-style-name-asian");
		String complexFontStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-style-name-complex");
		String fontPitchValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-pitch");
		String asianFontPitchValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-pitch-asian");
		String complexFontPitchValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-pitch-complex");
		String fontCharacterSetValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-charset");
		String asianFontCharacterSetValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-charset-asian");
		String complexFontCharacterSetValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-charset-complex");
		// As with the families, the plain size is an fo attribute while the Asian and complex
		// sizes are style attributes.
		String fontSizeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "font-size");
		String asianFontSizeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-size-asian");
		String complexFontSizeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-size-complex");
		String relativeFontSizeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-size-rel");
		String relativeAsianFontSizeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-size-rel-asian");
		String relativeComplexFontSizeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-size-rel-complex");
		String languageValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "language");
		String asianLanguageValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "language-asian");
		String complexLanguageValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "language-complex");
		String countryValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "country");
		String asianCountryValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "country-asian");
		String complexCountryValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "country-complex");
		String fontStyleTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "font-style");
		String asianFontStyleTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-style-asian");
		String complexFontStyleTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-style-complex");
		String shadowValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "text-shadow");
		String underlineTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-underline-type");
		String underlineStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-underline-style");
		String underlineWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-underline-width");
		String underlineColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-underline-color");
		String underlineWordModeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-underline-mode");
		String fontWeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "font-weight");
		String asianFontWeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-weight-asian");
		String complexFontWeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-weight-complex");
		String enableLetterKerningValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "letter-kerning");
		String enableTextBlinkingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-blinking");
		String backgroundColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
		String textCombineValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-combine");
		String textCombineStartCharValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-combine-start-char");
		String textCombineEndCharValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-combine-end-char");
		String fontReliefValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-relief");
		String textRotationAngleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-rotation-angle");
		String textRotationScaleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-rotation-scale");
		String textScaleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "text-scale");
		String scriptTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "script-type");
		String enableHyphenationValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "hyphenate");
		String hyphenationRemainCharCountValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "hyphenation-remain-char-count");
		String hyphenationPushCharCountValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "hyphenation-push-char-count");
		// Read last but converted in the middle of the block below. Because all values are
		// captured before any conversion, the order of conversion does not matter.
		String letterSpacingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "letter-spacing");

		// Every conversion below follows the same pattern: a null or empty value leaves the field
		// at its default, and any other value replaces it.
		if (fontVariantValue != null && fontVariantValue.length() > 0)
		{
			fontVariant = EnumUtil.parseFontVariant(fontVariantValue);
		}

		if (textTransformationValue != null && textTransformationValue.length() > 0)
		{
			textTransformation = EnumUtil.parseTextTransformation(textTransformationValue);
		}

		if (colorValue != null && colorValue.length() > 0)
		{
			color = colorValue;
		}

		if (windowFontColorValue != null && windowFontColorValue.length() > 0)
		{
			// Util.parseBoolean decides the value. If it yields false, the field stays exactly as
			// it would without the attribute.
			windowFontColor = Util.parseBoolean(windowFontColorValue);
		}

		if (textOutlineValue != null && textOutlineValue.length() > 0)
		{
			textOutline = Util.parseBoolean(textOutlineValue);
		}

		if (textLineThroughValue != null && textLineThroughValue.length() > 0)
		{
			// EnumUtil.parseLineType takes the attribute string here. An overload taking the enum
			// turns it back into text in toString.
			textLineThrough = EnumUtil.parseLineType(textLineThroughValue);
		}

		if (textLineThroughStyleValue != null && textLineThroughStyleValue.length() > 0)
		{
			textLineThroughStyle = EnumUtil.parseLineStyle(textLineThroughStyleValue);
		}

		if (textLineThroughWidthValue != null && textLineThroughWidthValue.length() > 0)
		{
			textLineThroughWidth = textLineThroughWidthValue;
		}

		if (textLineThroughColorValue != null && textLineThroughColorValue.length() > 0)
		{
			textLineThroughColor = textLineThroughColorValue;
		}

		if (textLineThroughTextValue != null && textLineThroughTextValue.length() > 0)
		{
			textLineThroughText = textLineThroughTextValue;
		}

		if (textLineThroughTextStyleValue != null && textLineThroughTextStyleValue.length() > 0)
		{
			textLineThroughTextStyle = textLineThroughTextStyleValue;
		}

		if (lineThroughWordModeValue != null && lineThroughWordModeValue.length() > 0)
		{
			lineThroughWordMode = EnumUtil.parseLineMode(lineThroughWordModeValue);
		}

		if (textPositionValue != null && textPositionValue.length() > 0)
		{
			// The TextPosition constructor parses the attribute string. Its result is kept as an
			// object so toString can rebuild the attribute from it.
			textPosition = new TextPosition(textPositionValue);
		}

		if (fontValue != null && fontValue.length() > 0)
		{
			font = fontValue;
		}

		if (asianFontValue != null && asianFontValue.length() > 0)
		{
			asianFont = asianFontValue;
		}

		if (complexFontValue != null && complexFontValue.length() > 0)
		{
			complexFont = complexFontValue;
		}

		if (fontFamilyValue != null && fontFamilyValue.length() > 0)
		{
			// Font names, families, style names and charsets are stored as the raw strings; no
			// lookup of the named font happens here.
			fontFamily = fontFamilyValue;
		}

		if (asianFontFamilyValue != null && asianFontFamilyValue.length() > 0)
		{
			asianFontFamily = asianFontFamilyValue;
		}

		if (complexFontFamilyValue != null && complexFontFamilyValue.length() > 0)
		{
			complexFontFamily = complexFontFamilyValue;
		}

		if (genericFontFamilyValue != null && genericFontFamilyValue.length() > 0)
		{
			genericFontFamily = EnumUtil.parseGenericFontFamily(genericFontFamilyValue);
		}

		if (asianGenericFontFamilyValue != null && asianGenericFontFamilyValue.length() > 0)
		{
			asianGenericFontFamily = EnumUtil.parseGenericFontFamily(asianGenericFontFamilyValue);
		}

		if (complexGenericFontFamilyValue != null && complexGenericFontFamilyValue.length() > 0)
		{
			complexGenericFontFamily = EnumUtil.parseGenericFontFamily(complexGenericFontFamilyValue);
		}

		if (fontStyleValue != null && fontStyleValue.length() > 0)
		{
			fontStyle = fontStyleValue;
		}

		if (asianFontStyleValue != null && asianFontStyleValue.length() > 0)
		{
			asianFontStyle = asianFontStyleValue;
		}

		if (complexFontStyleValue != null && complexFontStyleValue.length() > 0)
		{
			complexFontStyle = complexFontStyleValue;
		}

		if (fontPitchValue != null && fontPitchValue.length() > 0)
		{
			fontPitch = EnumUtil.parseFontPitch(fontPitchValue);
		}

		if (asianFontPitchValue != null && asianFontPitchValue.length() > 0)
		{
			asianFontPitch = EnumUtil.parseFontPitch(asianFontPitchValue);
		}

		if (complexFontPitchValue != null && complexFontPitchValue.length() > 0)
		{
			complexFontPitch = EnumUtil.parseFontPitch(complexFontPitchValue);
		}

		if (fontCharacterSetValue != null && fontCharacterSetValue.length() > 0)
		{
			fontCharacterSet = fontCharacterSetValue;
		}

		if (asianFontCharacterSetValue != null && asianFontCharacterSetValue.length() > 0)
		{
			asianFontCharacterSet = asianFontCharacterSetValue;
		}

		if (complexFontCharacterSetValue != null && complexFontCharacterSetValue.length() > 0)
		{
			complexFontCharacterSet = complexFontCharacterSetValue;
		}

		if (fontSizeValue != null && fontSizeValue.length() > 0)
		{
			// Each size attribute becomes a Size object built from the raw string. The same
			// applies to the relative sizes below.
			fontSize = new Size(fontSizeValue);
		}

		if (asianFontSizeValue != null && asianFontSizeValue.length() > 0)
		{
			asianFontSize = new Size(asianFontSizeValue);
		}

		if (complexFontSizeValue != null && complexFontSizeValue.length() > 0)
		{
			complexFontSize = new Size(complexFontSizeValue);
		}

		if (relativeFontSizeValue != null && relativeFontSizeValue.length() > 0)
		{
			relativeFontSize = new Size(relativeFontSizeValue);
		}

		if (relativeAsianFontSizeValue != null && relativeAsianFontSizeValue.length() > 0)
		{
			relativeAsianFontSize = new Size(relativeAsianFontSizeValue);
		}

		if (relativeComplexFontSizeValue != null && relativeComplexFontSizeValue.length() > 0)
		{
			relativeComplexFontSize = new Size(relativeComplexFontSizeValue);
		}

		// The keyword is tested before the general branch so "normal" sets the flag and is never
		// handed to the Size constructor. For example "normal" sets letterSpacingNormal, while
		// "0.05cm" becomes a Size.
		if (letterSpacingValue != null && letterSpacingValue.equals("normal"))
		{
			letterSpacingNormal = true;
		}
		else if (letterSpacingValue != null && letterSpacingValue.length() > 0)
		{
			letterSpacing = new Size(letterSpacingValue);
		}

		if (languageValue != null && languageValue.length() > 0)
		{
			language = languageValue;
		}

		if (asianLanguageValue != null && asianLanguageValue.length() > 0)
		{
			asianLanguage = asianLanguageValue;
		}

		if (complexLanguageValue != null && complexLanguageValue.length() > 0)
		{
			complexLanguage = complexLanguageValue;
		}

		if (countryValue != null && countryValue.length() > 0)
		{
			country = countryValue;
		}

		if (asianCountryValue != null && asianCountryValue.length() > 0)
		{
			asianCountry = asianCountryValue;
		}

		if (complexCountryValue != null && complexCountryValue.length() > 0)
		{
			complexCountry = complexCountryValue;
		}

		if (fontStyleTypeValue != null && fontStyleTypeValue.length() > 0)
		{
			fontStyleType = EnumUtil.parseFontStyleType(fontStyleTypeValue);
		}

		if (asianFontStyleTypeValue != null && asianFontStyleTypeValue.length() > 0)
		{
			asianFontStyleType = EnumUtil.parseFontStyleType(asianFontStyleTypeValue);
		}

		if (complexFontStyleTypeValue != null && complexFontStyleTypeValue.length() > 0)
		{
			complexFontStyleType = EnumUtil.parseFontStyleType(complexFontStyleTypeValue);
		}

		if (shadowValue != null && shadowValue.length() > 0)
		{
			shadow = shadowValue;
		}

		if (underlineTypeValue != null && underlineTypeValue.length() > 0)
		{
			underlineType = EnumUtil.parseUnderlineType(underlineTypeValue);
		}

		if (underlineStyleValue != null && underlineStyleValue.length() > 0)
		{
			underlineStyle = EnumUtil.parseUnderlineStyle(underlineStyleValue);
		}

		if (underlineWidthValue != null && underlineWidthValue.length() > 0)
		{
			underlineWidth = underlineWidthValue;
		}

		if (underlineColorValue != null && underlineColorValue.length() > 0)
		{
			underlineColor = underlineColorValue;
		}

		if (underlineWordModeValue != null && underlineWordModeValue.length() > 0)
		{
			underlineWordMode = EnumUtil.parseLineMode(underlineWordModeValue);
		}

		if (fontWeightValue != null && fontWeightValue.length() > 0)
		{
			fontWeight = EnumUtil.parseFontWeight(fontWeightValue);
		}

		if (asianFontWeightValue != null && asianFontWeightValue.length() > 0)
		{
			asianFontWeight = EnumUtil.parseFontWeight(asianFontWeightValue);
		}

		if (complexFontWeightValue != null && complexFontWeightValue.length() > 0)
		{
			complexFontWeight = EnumUtil.parseFontWeight(complexFontWeightValue);
		}

		if (enableLetterKerningValue != null && enableLetterKerningValue.length() > 0)
		{
			enableLetterKerning = Util.parseBoolean(enableLetterKerningValue);
		}

		if (enableTextBlinkingValue != null && enableTextBlinkingValue.length() > 0)
		{
			enableTextBlinking = Util.parseBoolean(enableTextBlinkingValue);
		}

		if (backgroundColorValue != null && backgroundColorValue.length() > 0)
		{
			backgroundColor = backgroundColorValue;
		}

		if (textCombineValue != null && textCombineValue.length() > 0)
		{
			textCombine = EnumUtil.parseTextCombine(textCombineValue);
		}

		if (textCombineStartCharValue != null && textCombineStartCharValue.length() > 0)
		{
			// Only the first character survives. For example "[x" stores '[' and the 'x' is
			// dropped.
			textCombineStartChar = textCombineStartCharValue.charAt(0);
		}

		if (textCombineEndCharValue != null && textCombineEndCharValue.length() > 0)
		{
			textCombineEndChar = textCombineEndCharValue.charAt(0);
		}

		if (fontReliefValue != null && fontReliefValue.length() > 0)
		{
			fontRelief = EnumUtil.parseFontRelief(fontReliefValue);
		}

		if (textRotationAngleValue != null && textRotationAngleValue.length() > 0)
		{
			// The angle is parsed as an integer by Util.parseInteger. A parsed negative value
			// would later be treated as unset by toString.
			textRotationAngle = Util.parseInteger(textRotationAngleValue);
		}

		if (textRotationScaleValue != null && textRotationScaleValue.length() > 0)
		{
			textRotationScale = EnumUtil.parseTextRotationScale(textRotationScaleValue);
		}

		if (textScaleValue != null && textScaleValue.length() > 0)
		{
			// Util.parseIntegerPercent produces the bare number that toString writes back with a
			// "%" appended.
			textScale = Util.parseIntegerPercent(textScaleValue);
		}

		if (scriptTypeValue != null && scriptTypeValue.length() > 0)
		{
			scriptType = EnumUtil.parseScriptType(scriptTypeValue);
		}

		if (enableHyphenationValue != null && enableHyphenationValue.length() > 0)
		{
			enableHyphenation = Util.parseBoolean(enableHyphenationValue);
		}

		// The remain and push counts are parsed the same way as the rotation angle and use -1 as
		// their unset value.
		if (hyphenationRemainCharCountValue != null && hyphenationRemainCharCountValue.length() > 0)
		{
			hyphenationRemainCharCount = Util.parseInteger(hyphenationRemainCharCountValue);
		}

		if (hyphenationPushCharCountValue != null && hyphenationPushCharCountValue.length() > 0)
		{
			hyphenationPushCharCount = Util.parseInteger(hyphenationPushCharCountValue);
		}

		// The current event is tested before each advance, so the start tag itself never ends the
		// loop. Every child element, text or comment inside text-properties is passed over until
		// its own end tag appears.
		while (true)
		{
			// Null checks on the local name and namespace come first so an end tag without either
			// cannot cause a NullPointerException. Only an end tag named text-properties in the
			// style namespace ends the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Size and TextPosition values are cloned, so changing them on the copy leaves this object as it
	 * is. Enums, Strings and primitives are copied directly.
	 */
	@Override
	public TextProperties clone()
	{
		// Starts from an all-unset instance and assigns every field. A field added to the class
		// but not copied here would silently revert to its default on the copy.
		TextProperties copy = new TextProperties();

		copy.fontVariant = fontVariant;
		copy.textTransformation = textTransformation;
		copy.color = color;
		copy.windowFontColor = windowFontColor;
		copy.textOutline = textOutline;
		copy.textLineThrough = textLineThrough;
		copy.textLineThroughStyle = textLineThroughStyle;
		copy.textLineThroughWidth = textLineThroughWidth;
		copy.textLineThroughColor = textLineThroughColor;
		copy.textLineThroughText = textLineThroughText;
		copy.textLineThroughTextStyle = textLineThroughTextStyle;
		copy.lineThroughWordMode = lineThroughWordMode;

		// A null position stays null on the copy. A set one is cloned so the two objects never
		// share it.
		if (textPosition != null)
		{
			copy.textPosition = textPosition.clone();
		}

		copy.font = font;
		copy.asianFont = asianFont;
		copy.complexFont = complexFont;
		copy.fontFamily = fontFamily;
		copy.asianFontFamily = asianFontFamily;
		copy.complexFontFamily = complexFontFamily;
		copy.genericFontFamily = genericFontFamily;
		copy.asianGenericFontFamily = asianGenericFontFamily;
		copy.complexGenericFontFamily = complexGenericFontFamily;
		copy.fontStyle = fontStyle;
		copy.asianFontStyle = asianFontStyle;
		copy.complexFontStyle = complexFontStyle;
		copy.fontPitch = fontPitch;
		copy.asianFontPitch = asianFontPitch;
		copy.complexFontPitch = complexFontPitch;
		copy.fontCharacterSet = fontCharacterSet;
		copy.asianFontCharacterSet = asianFontCharacterSet;
		copy.complexFontCharacterSet = complexFontCharacterSet;

		// Each Size field is cloned only when set, which keeps the unset null on the copy and
		// avoids calling clone on null.
		if (fontSize != null)
		{
			copy.fontSize = fontSize.clone();
		}

		if (asianFontSize != null)
		{
			copy.asianFontSize = asianFontSize.clone();
		}

		if (complexFontSize != null)
		{
			copy.complexFontSize = complexFontSize.clone();
		}

		if (relativeFontSize != null)
		{
			copy.relativeFontSize = relativeFontSize.clone();
		}

		if (relativeAsianFontSize != null)
		{
			copy.relativeAsianFontSize = relativeAsianFontSize.clone();
		}

		if (relativeComplexFontSize != null)
		{
			copy.relativeComplexFontSize = relativeComplexFontSize.clone();
		}

		if (letterSpacing != null)
		{
			copy.letterSpacing = letterSpacing.clone();
		}

		// The flag is copied independently of letterSpacing, so a copy keeps both a hidden size
		// and the normal flag exactly as the original has them.
		copy.letterSpacingNormal = letterSpacingNormal;
		copy.language = language;
		copy.asianLanguage = asianLanguage;
		copy.complexLanguage = complexLanguage;
		copy.country = country;
		copy.asianCountry = asianCountry;
		copy.complexCountry = complexCountry;
		copy.fontStyleType = fontStyleType;
		copy.asianFontStyleType = asianFontStyleType;
		copy.complexFontStyleType = complexFontStyleType;
		copy.shadow = shadow;
		copy.underlineType = underlineType;
		copy.underlineStyle = underlineStyle;
		copy.underlineWidth = underlineWidth;
		copy.underlineColor = underlineColor;
		copy.underlineWordMode = underlineWordMode;
		copy.fontWeight = fontWeight;
		copy.asianFontWeight = asianFontWeight;
		copy.complexFontWeight = complexFontWeight;
		copy.enableLetterKerning = enableLetterKerning;
		copy.enableTextBlinking = enableTextBlinking;
		copy.backgroundColor = backgroundColor;
		copy.textCombine = textCombine;
		copy.textCombineStartChar = textCombineStartChar;
		copy.textCombineEndChar = textCombineEndChar;
		copy.fontRelief = fontRelief;
		copy.textRotationAngle = textRotationAngle;
		copy.textRotationScale = textRotationScale;
		copy.textScale = textScale;
		copy.scriptType = scriptType;
		copy.enableHyphenation = enableHyphenation;
		copy.hyphenationRemainCharCount = hyphenationRemainCharCount;
		copy.hyphenationPushCharCount = hyphenationPushCharCount;

		// Unlike the setters, which store the reference they are given, the returned copy shares
		// no Size or TextPosition object with this one.
		return copy;
	}

	/**
	 * Attributes that are unset are left out. With none set the result is exactly
	 * "<style:text-properties/>", which isEmpty recognises.
	 */
	@Override
	public String toString()
	{
		// Builds the attribute list by string concatenation in a fixed order. The element name and
		// attributes use the literal prefixes fo: and style:, matching the two namespaces read in
		// parseElement.
		String attributes = "";

		if (fontVariant != FontVariant.NONE)
		{
			// Enum values are turned into text by the EnumUtil overload that takes the enum and
			// are not escaped. String fields are passed through Util.encodeEscapeCharacters before
			// being quoted.
			attributes += " fo:font-variant=\"" + EnumUtil.parseFontVariant(fontVariant) + "\"";
		}

		if (textTransformation != TextTransformation.NONE)
		{
			attributes += " fo:text-transform=\"" + EnumUtil.parseTextTransformation(textTransformation) + "\"";
		}

		if (color != null)
		{
			// Free text is escaped before being placed between double quotes, so a value taken
			// from an attribute or a setter can be written back.
			attributes += " fo:color=\"" + Util.encodeEscapeCharacters(color) + "\"";
		}

		if (windowFontColor)
		{
			// Booleans are only ever written as "true". A false field produces no attribute, so a
			// document that said "false" loses that attribute on output.
			attributes += " style:use-window-font-color=\"true\"";
		}

		if (textOutline)
		{
			attributes += " style:text-outline=\"true\"";
		}

		if (textLineThrough != LineType.NONE)
		{
			attributes += " style:text-line-through-type=\"" + EnumUtil.parseLineType(textLineThrough) + "\"";
		}

		if (textLineThroughStyle != LineStyle.NONE)
		{
			attributes += " style:text-line-through-style=\"" + EnumUtil.parseLineStyle(textLineThroughStyle) + "\"";
		}

		if (textLineThroughWidth != null)
		{
			attributes += " style:text-line-through-width=\"" + Util.encodeEscapeCharacters(textLineThroughWidth) + "\"";
		}

		if (textLineThroughColor != null)
		{
			attributes += " style:text-line-through-color=\"" + Util.encodeEscapeCharacters(textLineThroughColor) + "\"";
		}

		if (textLineThroughText != null)
		{
			attributes += " style:text-line-through-text=\"" + Util.encodeEscapeCharacters(textLineThroughText) + "\"";
		}

		if (textLineThroughTextStyle != null)
		{
			attributes += " style:text-line-through-text-style=\"" + Util.encodeEscapeCharacters(textLineThroughTextStyle) + "\"";
		}

		if (lineThroughWordMode != LineMode.NONE)
		{
			attributes += " style:text-line-through-mode=\"" + EnumUtil.parseLineMode(lineThroughWordMode) + "\"";
		}

		if (textPosition != null)
		{
			// Written through TextPosition.toString without escaping, unlike the string fields.
			attributes += " style:text-position=\"" + textPosition.toString() + "\"";
		}

		if (font != null)
		{
			attributes += " style:font-name=\"" + Util.encodeEscapeCharacters(font) + "\"";
		}

		if (asianFont != null)
		{
			attributes += " style:font-name-asian=\"" + Util.encodeEscapeCharacters(asianFont) + "\"";
		}

		if (complexFont != null)
		{
			attributes += " style:font-name-complex=\"" + Util.encodeEscapeCharacters(complexFont) + "\"";
		}

		if (fontFamily != null)
		{
			attributes += " fo:font-family=\"" + Util.encodeEscapeCharacters(fontFamily) + "\"";
		}

		if (asianFontFamily != null)
		{
			attributes += " style:font-family-asian=\"" + Util.encodeEscapeCharacters(asianFontFamily) + "\"";
		}

		if (complexFontFamily != null)
		{
			attributes += " style:font-family-complex=\"" + Util.encodeEscapeCharacters(complexFontFamily) + "\"";
		}

		if (genericFontFamily != GenericFontFamily.NONE)
		{
			attributes += " style:font-family-generic=\"" + EnumUtil.parseGenericFontFamily(genericFontFamily) + "\"";
		}

		if (asianGenericFontFamily != GenericFontFamily.NONE)
		{
			attributes += " style:font-family-generic-asian=\"" + EnumUtil.parseGenericFontFamily(asianGenericFontFamily) + "\"";
		}

		if (complexGenericFontFamily != GenericFontFamily.NONE)
		{
			attributes += " style:font-family-generic-complex=\"" + EnumUtil.parseGenericFontFamily(complexGenericFontFamily) + "\"";
		}

		if (fontStyle != null)
		{
			attributes += " style:font-style-name=\"" + Util.encodeEscapeCharacters(fontStyle) + "\"";
		}

		if (asianFontStyle != null)
		{
			attributes += " style:font-style-name-asian=\"" + Util.encodeEscapeCharacters(asianFontStyle) + "\"";
		}

		if (complexFontStyle != null)
		{
			attributes += " style:font-style-name-complex=\"" + Util.encodeEscapeCharacters(complexFontStyle) + "\"";
		}

		if (fontPitch != FontPitch.NONE)
		{
			attributes += " style:font-pitch=\"" + EnumUtil.parseFontPitch(fontPitch) + "\"";
		}

		if (asianFontPitch != FontPitch.NONE)
		{
			attributes += " style:font-pitch-asian=\"" + EnumUtil.parseFontPitch(asianFontPitch) + "\"";
		}

		if (complexFontPitch != FontPitch.NONE)
		{
			attributes += " style:font-pitch-complex=\"" + EnumUtil.parseFontPitch(complexFontPitch) + "\"";
		}

		if (fontCharacterSet != null)
		{
			attributes += " style:font-charset=\"" + Util.encodeEscapeCharacters(fontCharacterSet) + "\"";
		}

		if (asianFontCharacterSet != null)
		{
			attributes += " style:font-charset-asian=\"" + Util.encodeEscapeCharacters(asianFontCharacterSet) + "\"";
		}

		if (complexFontCharacterSet != null)
		{
			attributes += " style:font-charset-complex=\"" + Util.encodeEscapeCharacters(complexFontCharacterSet) + "\"";
		}

		if (fontSize != null)
		{
			// Size values are written through Size.toString and are not escaped.
			attributes += " fo:font-size=\"" + fontSize.toString() + "\"";
		}

		if (asianFontSize != null)
		{
			attributes += " style:font-size-asian=\"" + asianFontSize.toString() + "\"";
		}

		if (complexFontSize != null)
		{
			attributes += " style:font-size-complex=\"" + complexFontSize.toString() + "\"";
		}

		if (relativeFontSize != null)
		{
			attributes += " style:font-size-rel=\"" + relativeFontSize.toString() + "\"";
		}

		if (relativeAsianFontSize != null)
		{
			attributes += " style:font-size-rel-asian=\"" + relativeAsianFontSize.toString() + "\"";
		}

		if (relativeComplexFontSize != null)
		{
			attributes += " style:font-size-rel-complex=\"" + relativeComplexFontSize.toString() + "\"";
		}

		// "normal" wins over a size set at the same time.
		if (letterSpacingNormal)
		{
			// With letterSpacingNormal true, letterSpacing is ignored here even if a setter also
			// stored a size.
			attributes += " fo:letter-spacing=\"normal\"";
		}
		else if (letterSpacing != null)
		{
			attributes += " fo:letter-spacing=\"" + letterSpacing.toString() + "\"";
		}

		if (language != null)
		{
			attributes += " fo:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		if (asianLanguage != null)
		{
			attributes += " style:language-asian=\"" + Util.encodeEscapeCharacters(asianLanguage) + "\"";
		}

		if (complexLanguage != null)
		{
			attributes += " style:language-complex=\"" + Util.encodeEscapeCharacters(complexLanguage) + "\"";
		}

		if (country != null)
		{
			attributes += " fo:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}

		if (asianCountry != null)
		{
			attributes += " style:country-asian=\"" + Util.encodeEscapeCharacters(asianCountry) + "\"";
		}

		if (complexCountry != null)
		{
			attributes += " style:country-complex=\"" + Util.encodeEscapeCharacters(complexCountry) + "\"";
		}

		if (fontStyleType != FontStyleType.NONE)
		{
			attributes += " fo:font-style=\"" + EnumUtil.parseFontStyleType(fontStyleType) + "\"";
		}

		if (asianFontStyleType != FontStyleType.NONE)
		{
			attributes += " style:font-style-asian=\"" + EnumUtil.parseFontStyleType(asianFontStyleType) + "\"";
		}

		if (complexFontStyleType != FontStyleType.NONE)
		{
			attributes += " style:font-style-complex=\"" + EnumUtil.parseFontStyleType(complexFontStyleType) + "\"";
		}

		if (shadow != null)
		{
			attributes += " fo:text-shadow=\"" + Util.encodeEscapeCharacters(shadow) + "\"";
		}

		if (underlineType != UnderlineType.NONE)
		{
			attributes += " style:text-underline-type=\"" + EnumUtil.parseUnderlineType(underlineType) + "\"";
		}

		if (underlineStyle != UnderlineStyle.NONE)
		{
			attributes += " style:text-underline-style=\"" + EnumUtil.parseUnderlineStyle(underlineStyle) + "\"";
		}

		if (underlineWidth != null)
		{
			attributes += " style:text-underline-width=\"" + Util.encodeEscapeCharacters(underlineWidth) + "\"";
		}

		if (underlineColor != null)
		{
			attributes += " style:text-underline-color=\"" + Util.encodeEscapeCharacters(underlineColor) + "\"";
		}

		if (underlineWordMode != LineMode.NONE)
		{
			attributes += " style:text-underline-mode=\"" + EnumUtil.parseLineMode(underlineWordMode) + "\"";
		}

		if (fontWeight != FontWeight.NONE)
		{
			attributes += " fo:font-weight=\"" + EnumUtil.parseFontWeight(fontWeight) + "\"";
		}

		if (asianFontWeight != FontWeight.NONE)
		{
			attributes += " style:font-weight-asian=\"" + EnumUtil.parseFontWeight(asianFontWeight) + "\"";
		}

		if (complexFontWeight != FontWeight.NONE)
		{
			attributes += " style:font-weight-complex=\"" + EnumUtil.parseFontWeight(complexFontWeight) + "\"";
		}

		if (enableLetterKerning)
		{
			attributes += " style:letter-kerning=\"true\"";
		}

		if (enableTextBlinking)
		{
			attributes += " style:text-blinking=\"true\"";
		}

		if (backgroundColor != null)
		{
			attributes += " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}

		if (textCombine != TextCombine.NONE)
		{
			attributes += " style:text-combine=\"" + EnumUtil.parseTextCombine(textCombine) + "\"";
		}

		// The char is turned into a one-character String so it goes through the same escaping as
		// the string fields.
		if (textCombineStartChar != '\0')
		{
			attributes += " style:text-combine-start-char=\"" + Util.encodeEscapeCharacters(String.valueOf(textCombineStartChar)) + "\"";
		}

		if (textCombineEndChar != '\0')
		{
			attributes += " style:text-combine-end-char=\"" + Util.encodeEscapeCharacters(String.valueOf(textCombineEndChar)) + "\"";
		}

		if (fontRelief != FontRelief.NONE)
		{
			attributes += " style:font-relief=\"" + EnumUtil.parseFontRelief(fontRelief) + "\"";
		}

		// The test is for 0 or more, so an angle of 0 is written as "0" while -1, or any other
		// negative value, produces no attribute.
		if (textRotationAngle >= 0)
		{
			attributes += " style:text-rotation-angle=\"" + textRotationAngle + "\"";
		}

		if (textRotationScale != TextRotationScale.NONE)
		{
			attributes += " style:text-rotation-scale=\"" + EnumUtil.parseTextRotationScale(textRotationScale) + "\"";
		}

		if (textScale >= 0)
		{
			// The percent sign is added here. For example a textScale of 80 produces
			// style:text-scale="80%".
			attributes += " style:text-scale=\"" + textScale + "%\"";
		}

		if (scriptType != ScriptType.NONE)
		{
			attributes += " style:script-type=\"" + EnumUtil.parseScriptType(scriptType) + "\"";
		}

		if (enableHyphenation)
		{
			attributes += " fo:hyphenate=\"true\"";
		}

		if (hyphenationRemainCharCount >= 0)
		{
			// A count of 0 is written, since only negative values mean unset.
			attributes += " fo:hyphenation-remain-char-count=\"" + hyphenationRemainCharCount + "\"";
		}

		if (hyphenationPushCharCount >= 0)
		{
			attributes += " fo:hyphenation-push-char-count=\"" + hyphenationPushCharCount + "\"";
		}

		// With no attributes the concatenation gives "<style:text-properties/>". With one, for
		// example fo:color="#ff0000", it gives "<style:text-properties fo:color=\"#ff0000\"/>".
		return "<style:text-properties" + attributes + "/>";
	}

	/**
	 * Must match what toString returns when no attribute is set.
	 */
	static boolean isEmpty(String value)
	{
		// An exact string comparison. Any extra space or any attribute makes it false.
		return value.equals("<style:text-properties/>");
	}

	public FontVariant getFontVariant()
	{
		return fontVariant;
	}

	public void setFontVariant(FontVariant fontVariant)
	{
		// Setting NONE makes toString leave fo:font-variant out again.
		this.fontVariant = fontVariant;
	}

	public TextTransformation getTextTransformation()
	{
		return textTransformation;
	}

	public void setTextTransformation(TextTransformation textTransformation)
	{
		this.textTransformation = textTransformation;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		// Stored raw and escaped only when written. Null makes the attribute unset.
		this.color = color;
	}

	public boolean useWindowFontColor()
	{
		// Returns false both when the attribute was missing and when it parsed to false.
		return windowFontColor;
	}

	public void setWindowFontColor(boolean windowFontColor)
	{
		// Passing false removes style:use-window-font-color from the output.
		this.windowFontColor = windowFontColor;
	}

	public boolean isTextOutline()
	{
		return textOutline;
	}

	public void setTextOutline(boolean textOutline)
	{
		this.textOutline = textOutline;
	}

	public LineType getTextLineThrough()
	{
		return textLineThrough;
	}

	public void setTextLineThrough(LineType textLineThrough)
	{
		this.textLineThrough = textLineThrough;
	}

	public LineStyle getTextLineThroughStyle()
	{
		return textLineThroughStyle;
	}

	public void setTextLineThroughStyle(LineStyle textLineThroughStyle)
	{
		this.textLineThroughStyle = textLineThroughStyle;
	}

	public String getTextLineThroughWidth()
	{
		return textLineThroughWidth;
	}

	public void setTextLineThroughWidth(String textLineThroughWidth)
	{
		this.textLineThroughWidth = textLineThroughWidth;
	}

	public String getTextLineThroughColor()
	{
		return textLineThroughColor;
	}

	public void setTextLineThroughColor(String textLineThroughColor)
	{
		this.textLineThroughColor = textLineThroughColor;
	}

	public String getTextLineThroughText()
	{
		return textLineThroughText;
	}

	public void setTextLineThroughText(String textLineThroughText)
	{
		this.textLineThroughText = textLineThroughText;
	}

	public String getTextLineThroughTextStyle()
	{
		return textLineThroughTextStyle;
	}

	public void setTextLineThroughTextStyle(String textLineThroughTextStyle)
	{
		this.textLineThroughTextStyle = textLineThroughTextStyle;
	}

	public LineMode getLineThroughWordMode()
	{
		return lineThroughWordMode;
	}

	public void setLineThroughWordMode(LineMode lineThroughWordMode)
	{
		this.lineThroughWordMode = lineThroughWordMode;
	}

	public TextPosition getTextPosition()
	{
		return textPosition;
	}

	public void setTextPosition(TextPosition textPosition)
	{
		// Stores the given object itself, so later changes the caller makes to it show up in
		// toString. Null makes it unset.
		this.textPosition = textPosition;
	}

	public String getFont()
	{
		return font;
	}

	public void setFont(String font)
	{
		// Null removes style:font-name from the output. The name is not checked against anything.
		this.font = font;
	}

	public String getAsianFont()
	{
		return asianFont;
	}

	public void setAsianFont(String asianFont)
	{
		this.asianFont = asianFont;
	}

	public String getComplexFont()
	{
		return complexFont;
	}

	public void setComplexFont(String complexFont)
	{
		this.complexFont = complexFont;
	}

	public String getFontFamily()
	{
		return fontFamily;
	}

	public void setFontFamily(String fontFamily)
	{
		this.fontFamily = fontFamily;
	}

	public String getAsianFontFamily()
	{
		return asianFontFamily;
	}

	public void setAsianFontFamily(String asianFontFamily)
	{
		this.asianFontFamily = asianFontFamily;
	}

	public String getComplexFontFamily()
	{
		return complexFontFamily;
	}

	public void setComplexFontFamily(String complexFontFamily)
	{
		this.complexFontFamily = complexFontFamily;
	}

	public GenericFontFamily getGenericFontFamily()
	{
		return genericFontFamily;
	}

	public void setGenericFontFamily(GenericFontFamily genericFontFamily)
	{
		// NONE removes style:font-family-generic from the output. The Asian and complex setters
		// below behave the same for their own attributes.
		this.genericFontFamily = genericFontFamily;
	}

	public GenericFontFamily getAsianGenericFontFamily()
	{
		return asianGenericFontFamily;
	}

	public void setAsianGenericFontFamily(GenericFontFamily asianGenericFontFamily)
	{
		this.asianGenericFontFamily = asianGenericFontFamily;
	}

	public GenericFontFamily getComplexGenericFontFamily()
	{
		return complexGenericFontFamily;
	}

	public void setComplexGenericFontFamily(GenericFontFamily complexGenericFontFamily)
	{
		this.complexGenericFontFamily = complexGenericFontFamily;
	}

	public String getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(String fontStyle)
	{
		this.fontStyle = fontStyle;
	}

	public String getAsianFontStyle()
	{
		return asianFontStyle;
	}

	public void setAsianFontStyle(String asianFontStyle)
	{
		this.asianFontStyle = asianFontStyle;
	}

	public String getComplexFontStyle()
	{
		return complexFontStyle;
	}

	public void setComplexFontStyle(String complexFontStyle)
	{
		this.complexFontStyle = complexFontStyle;
	}

	public FontPitch getFontPitch()
	{
		return fontPitch;
	}

	public void setFontPitch(FontPitch fontPitch)
	{
		this.fontPitch = fontPitch;
	}

	public FontPitch getAsianFontPitch()
	{
		return asianFontPitch;
	}

	public void setAsianFontPitch(FontPitch asianFontPitch)
	{
		this.asianFontPitch = asianFontPitch;
	}

	public FontPitch getComplexFontPitch()
	{
		return complexFontPitch;
	}

	public void setComplexFontPitch(FontPitch complexFontPitch)
	{
		this.complexFontPitch = complexFontPitch;
	}

	public String getFontCharacterSet()
	{
		return fontCharacterSet;
	}

	public void setFontCharacterSet(String fontCharacterSet)
	{
		this.fontCharacterSet = fontCharacterSet;
	}

	public String getAsianFontCharacterSet()
	{
		return asianFontCharacterSet;
	}

	public void setAsianFontCharacterSet(String asianFontCharacterSet)
	{
		this.asianFontCharacterSet = asianFontCharacterSet;
	}

	public String getComplexFontCharacterSet()
	{
		return complexFontCharacterSet;
	}

	public void setComplexFontCharacterSet(String complexFontCharacterSet)
	{
		this.complexFontCharacterSet = complexFontCharacterSet;
	}

	public Size getFontSize()
	{
		// Returns the stored Size itself, so changing it changes this object.
		return fontSize;
	}

	public void setFontSize(Size fontSize)
	{
		// Stores the reference as given. Only clone makes an independent copy, and null makes the
		// size unset.
		this.fontSize = fontSize;
	}

	public Size getAsianFontSize()
	{
		return asianFontSize;
	}

	public void setAsianFontSize(Size asianFontSize)
	{
		this.asianFontSize = asianFontSize;
	}

	public Size getComplexFontSize()
	{
		return complexFontSize;
	}

	public void setComplexFontSize(Size complexFontSize)
	{
		this.complexFontSize = complexFontSize;
	}

	public Size getRelativeFontSize()
	{
		return relativeFontSize;
	}

	public void setRelativeFontSize(Size relativeFontSize)
	{
		// The relative size is written to style:font-size-rel and does not replace fontSize; both
		// can be set and both are written.
		this.relativeFontSize = relativeFontSize;
	}

	public Size getRelativeAsianFontSize()
	{
		return relativeAsianFontSize;
	}

	public void setRelativeAsianFontSize(Size relativeAsianFontSize)
	{
		this.relativeAsianFontSize = relativeAsianFontSize;
	}

	public Size getRelativeComplexFontSize()
	{
		return relativeComplexFontSize;
	}

	public void setRelativeComplexFontSize(Size relativeComplexFontSize)
	{
		this.relativeComplexFontSize = relativeComplexFontSize;
	}

	public boolean isLetterSpacingNormal()
	{
		// True when the attribute read was exactly "normal" or when the setter turned it on.
		return letterSpacingNormal;
	}

	public void setLetterSpacingNormal(boolean letterSpacingNormal)
	{
		// Turning it on hides any letterSpacing in toString without clearing it, so turning it off
		// again brings the stored size back.
		this.letterSpacingNormal = letterSpacingNormal;
	}

	public Size getLetterSpacing()
	{
		// May return a size even while letterSpacingNormal is true, in which case that size is not
		// written.
		return letterSpacing;
	}

	public void setLetterSpacing(Size letterSpacing)
	{
		// Has no effect on the output while letterSpacingNormal is true.
		this.letterSpacing = letterSpacing;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		// Written to fo:language, escaped. Null removes it.
		this.language = language;
	}

	public String getAsianLanguage()
	{
		return asianLanguage;
	}

	public void setAsianLanguage(String asianLanguage)
	{
		this.asianLanguage = asianLanguage;
	}

	public String getComplexLanguage()
	{
		return complexLanguage;
	}

	public void setComplexLanguage(String complexLanguage)
	{
		this.complexLanguage = complexLanguage;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		// Written to fo:country, escaped. Null removes it.
		this.country = country;
	}

	public String getAsianCountry()
	{
		return asianCountry;
	}

	public void setAsianCountry(String asianCountry)
	{
		this.asianCountry = asianCountry;
	}

	public String getComplexCountry()
	{
		return complexCountry;
	}

	public void setComplexCountry(String complexCountry)
	{
		this.complexCountry = complexCountry;
	}

	public FontStyleType getFontStyleType()
	{
		return fontStyleType;
	}

	public void setFontStyleType(FontStyleType fontStyleType)
	{
		// Written to fo:font-style. NONE removes it. This is separate from setFontStyle, which
		// sets the style name.
		this.fontStyleType = fontStyleType;
	}

	public FontStyleType getAsianFontStyleType()
	{
		return asianFontStyleType;
	}

	public void setAsianFontStyleType(FontStyleType asianFontStyleType)
	{
		this.asianFontStyleType = asianFontStyleType;
	}

	public FontStyleType getComplexFontStyleType()
	{
		return complexFontStyleType;
	}

	public void setComplexFontStyleType(FontStyleType complexFontStyleType)
	{
		this.complexFontStyleType = complexFontStyleType;
	}

	public String getShadow()
	{
		return shadow;
	}

	public void setShadow(String shadow)
	{
		// Stored raw and written to fo:text-shadow. Null removes it.
		this.shadow = shadow;
	}

	public UnderlineType getUnderlineType()
	{
		return underlineType;
	}

	public void setUnderlineType(UnderlineType underlineType)
	{
		this.underlineType = underlineType;
	}

	public UnderlineStyle getUnderlineStyle()
	{
		return underlineStyle;
	}

	public void setUnderlineStyle(UnderlineStyle underlineStyle)
	{
		this.underlineStyle = underlineStyle;
	}

	public String getUnderlineWidth()
	{
		return underlineWidth;
	}

	public void setUnderlineWidth(String underlineWidth)
	{
		// Kept as a raw string, not a Size, and escaped when written.
		this.underlineWidth = underlineWidth;
	}

	public String getUnderlineColor()
	{
		return underlineColor;
	}

	public void setUnderlineColor(String underlineColor)
	{
		this.underlineColor = underlineColor;
	}

	public LineMode getUnderlineWordMode()
	{
		return underlineWordMode;
	}

	public void setUnderlineWordMode(LineMode underlineWordMode)
	{
		// Uses the same LineMode type as the line-through mode, and NONE removes
		// style:text-underline-mode.
		this.underlineWordMode = underlineWordMode;
	}

	public FontWeight getFontWeight()
	{
		return fontWeight;
	}

	public void setFontWeight(FontWeight fontWeight)
	{
		// Written to fo:font-weight. NONE removes it.
		this.fontWeight = fontWeight;
	}

	public FontWeight getAsianFontWeight()
	{
		return asianFontWeight;
	}

	public void setAsianFontWeight(FontWeight asianFontWeight)
	{
		this.asianFontWeight = asianFontWeight;
	}

	public FontWeight getComplexFontWeight()
	{
		return complexFontWeight;
	}

	public void setComplexFontWeight(FontWeight complexFontWeight)
	{
		this.complexFontWeight = complexFontWeight;
	}

	public boolean isEnableLetterKerning()
	{
		return enableLetterKerning;
	}

	public void setEnableLetterKerning(boolean enableLetterKerning)
	{
		// False removes style:letter-kerning from the output.
		this.enableLetterKerning = enableLetterKerning;
	}

	public boolean isEnableTextBlinking()
	{
		return enableTextBlinking;
	}

	public void setEnableTextBlinking(boolean enableTextBlinking)
	{
		this.enableTextBlinking = enableTextBlinking;
	}

	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor)
	{
		// Stored raw and written to fo:background-color. Null removes it.
		this.backgroundColor = backgroundColor;
	}

	public TextCombine getTextCombine()
	{
		return textCombine;
	}

	public void setTextCombine(TextCombine textCombine)
	{
		this.textCombine = textCombine;
	}

	public char getTextCombineStartChar()
	{
		// Returns '\0' when the attribute was missing or empty.
		return textCombineStartChar;
	}

	public void setTextCombineStartChar(char textCombineStartChar)
	{
		// '\0' clears it. Any other character, including a quote or '<', is escaped when written.
		this.textCombineStartChar = textCombineStartChar;
	}

	public char getTextCombineEndChar()
	{
		return textCombineEndChar;
	}

	public void setTextCombineEndChar(char textCombineEndChar)
	{
		this.textCombineEndChar = textCombineEndChar;
	}

	public FontRelief getFontRelief()
	{
		return fontRelief;
	}

	public void setFontRelief(FontRelief fontRelief)
	{
		this.fontRelief = fontRelief;
	}

	public int getTextRotationAngle()
	{
		// Returns -1 when no angle was read or set.
		return textRotationAngle;
	}

	public void setTextRotationAngle(int textRotationAngle)
	{
		// Any negative value clears the attribute. 0 and above are written as given, with no range
		// check.
		this.textRotationAngle = textRotationAngle;
	}

	public TextRotationScale getTextRotationScale()
	{
		return textRotationScale;
	}

	public void setTextRotationScale(TextRotationScale textRotationScale)
	{
		this.textRotationScale = textRotationScale;
	}

	public int getTextScale()
	{
		// Returns the bare percentage, for example 150, or -1 when unset.
		return textScale;
	}

	public void setTextScale(int textScale)
	{
		// Pass the number without a percent sign. toString adds it, and a negative value leaves
		// the attribute out.
		this.textScale = textScale;
	}

	public ScriptType getScriptType()
	{
		return scriptType;
	}

	public void setScriptType(ScriptType scriptType)
	{
		this.scriptType = scriptType;
	}

	public boolean isEnableHyphenation()
	{
		return enableHyphenation;
	}

	public void setEnableHyphenation(boolean enableHyphenation)
	{
		// False removes fo:hyphenate from the output.
		this.enableHyphenation = enableHyphenation;
	}

	public int getHyphenationRemainCharCount()
	{
		// Returns -1 when the count is unset.
		return hyphenationRemainCharCount;
	}

	public void setHyphenationRemainCharCount(int hyphenationRemainCharCount)
	{
		// Negative values clear the attribute. Zero and above are written as plain integers.
		this.hyphenationRemainCharCount = hyphenationRemainCharCount;
	}

	public int getHyphenationPushCharCount()
	{
		return hyphenationPushCharCount;
	}

	public void setHyphenationPushCharCount(int hyphenationPushCharCount)
	{
		// Like the remain count, a negative value clears fo:hyphenation-push-char-count.
		this.hyphenationPushCharCount = hyphenationPushCharCount;
	}
}
