/*
 * Models a text-family style read from an OpenDocument styles stream. It holds the naming and
 * linkage attributes inherited from BaseStyle, plus one TextProperties object that carries all
 * character formatting. A style is built empty, by name, or by the package-private streaming
 * constructor. That constructor reads the style:style element's attributes, then walks its
 * children until the matching end tag, handing text-properties and map children to their own
 * parsers. Every formatting getter and setter forwards to the single TextProperties instance, so
 * clone copies that instance to make the copy independent.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class TextStyle extends BaseStyle {

	/**
	 * Holds all character formatting for this style. It starts as an empty TextProperties and is
	 * replaced only by a parsed or cloned instance, so it is never null in the shown code. Every
	 * accessor below forwards here.
	 */
	private TextProperties textProperties = new TextProperties();

	/**
	 * Sets family to TEXT so this object reads as a text style through BaseStyle. Every other
	 * inherited field keeps whatever value BaseStyle gives it.
	 */
	public TextStyle() {
		family = StyleFamily.TEXT;
	}

	/**
	 * Works like the no-argument constructor but also stores the given name as is. A null or empty
	 * name is not rejected here.
	 */
	public TextStyle(String name) {
		family = StyleFamily.TEXT;
		this.name = name;
	}

	/**
	 * Builds the copy through the no-argument constructor and copies each listed BaseStyle field
	 * by assignment. The strings are immutable, so both objects can share them. The mappings and
	 * the text properties are mutable objects, so each is cloned, and edits to the copy do not
	 * reach this style through them.
	 */
	@Override
	public TextStyle clone() {
		TextStyle textStyle = new TextStyle();

		textStyle.className = className;
		textStyle.dataStyle = dataStyle;
		textStyle.displayName = displayName;
		textStyle.enableAutoUpdate = enableAutoUpdate;
		// Copied like the other fields, so the copy matches even if this style's family no longer
		// equals the TEXT set by the constructor.
		textStyle.family = family;
		textStyle.listStyle = listStyle;
		textStyle.masterPageName = masterPageName;
		textStyle.name = name;
		textStyle.nextStyle = nextStyle;
		textStyle.outlineNumberingLevel = outlineNumberingLevel;
		textStyle.parentStyle = parentStyle;

		// Each mapping is cloned and appended in the original order. A style with three mappings
		// gains three fresh mapping objects in the copy, in the same sequence.
		for (StyleMapping styleMapping : styleMappings) {
			textStyle.styleMappings.add(styleMapping.clone());
		}

		// Replaces the empty TextProperties from the field initialiser with a copy, so setters
		// called on the clone leave this style's formatting untouched.
		textStyle.textProperties = textProperties.clone();

		return textStyle;
	}

	/**
	 * The reader must already sit on the style:style start element, because every attribute is
	 * read from the current event before the first call to next. Package-private, so only code in
	 * this package drives this parser.
	 */
	TextStyle(InternalXMLStreamReader reader) throws XMLStreamException {

		family = StyleFamily.TEXT;
		// Each attribute is looked up by the style namespace URI plus local name, not by prefix.
		// An attribute that is absent leaves its field as whatever the lookup returns.
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
		nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
		listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
		masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
		dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");

		// These two are fetched as strings first because they need conversion. An absent or empty
		// value skips the setter, so the field keeps the value it already holds.
		String autoUpdateString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
		String outlineNumberingLevelString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");

		if (autoUpdateString != null && autoUpdateString.length() > 0) {
			// Conversion goes through Util; for example, auto-update="true" reaches
			// setEnableAutoUpdate as the parsed boolean.
			setEnableAutoUpdate(Util.parseBoolean(autoUpdateString));
		}

		if (outlineNumberingLevelString != null && outlineNumberingLevelString.length() > 0) {
			// For example, default-outline-level="2" becomes setOutlineNumberingLevel(2). How a
			// non-numeric value is treated is decided by Util.parseInteger.
			setOutlineNumberingLevel(Util.parseInteger(outlineNumberingLevelString));
		}

		// On the first pass the current event is the style:style start itself, which matches
		// neither branch and is stepped over. Each pass does three things in order: it lets a
		// child parser consume a recognised child, checks for the closing style tag, and only then
		// advances one event.
		while (true) {
			// The null checks guard the equals calls. A match needs both the local name and the
			// style namespace, so a text-properties element in any other namespace is ignored. If
			// a second text-properties child appears, it replaces the first, so only the last one
			// read survives.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader
					.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				textProperties = new TextProperties(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map")&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				// Every style:map child adds one mapping in document order. Duplicates are kept,
				// not merged.
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
			}

			// This check runs after the child branches, so the event a child parser stops on is
			// still tested before any advance. The loop ends at the first style:style end tag it
			// meets.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader
					.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			// Not reached once the closing tag is found, so the caller gets the reader still
			// positioned on that end element.
			reader.get().next();
		}

	}

	/**
	 * Renders only the text properties and passes them to BaseStyle's toString(String), which
	 * receives the base attributes' context. When TextProperties.isEmpty judges the rendered text
	 * empty, an empty string is passed instead.
	 */
	@Override
	public String toString() {

		String textPropertiesString = textProperties.toString();

		String returnValue = "";

		if (!TextProperties.isEmpty(textPropertiesString)) {
			returnValue += textPropertiesString;
		}

		return super.toString(returnValue);
	}

	/**
	 * From here on, each accessor pair forwards to textProperties without checking or converting
	 * its argument. Ranges and null handling are left to TextProperties. Because the field is
	 * swapped on parse and on clone, these calls act on this style's own instance.
	 */
	public FontVariant getFontVariant() {
		return textProperties.getFontVariant();
	}

	public void setFontVariant(FontVariant fontVariant) {
		textProperties.setFontVariant(fontVariant);
	}

	public TextTransformation getTextTransformation() {
		return textProperties.getTextTransformation();
	}

	public void setTextTransformation(TextTransformation textTransformation) {
		textProperties.setTextTransformation(textTransformation);
	}

	/**
	 * The color is a plain string handed through unchanged; no format check happens in this class.
	 */
	public String getColor() {
		return textProperties.getColor();
	}

	public void setColor(String color) {
		textProperties.setColor(color);
	}

	/**
	 * The window-font-color flag is kept apart from the color string here. This class does not tie
	 * the two together, and any interplay belongs to TextProperties.
	 */
	public boolean useWindowFontColor() {
		return textProperties.useWindowFontColor();
	}

	public void setWindowFontColor(boolean windowFontColor) {
		textProperties.setWindowFontColor(windowFontColor);
	}

	public boolean isTextOutline() {
		return textProperties.isTextOutline();
	}

	public void setTextOutline(boolean textOutline) {
		textProperties.setTextOutline(textOutline);
	}

	/**
	 * The line-through settings are spread over separate pairs: type, style, width, color, text
	 * and text style. Each pair forwards one value, so a caller must set each part it needs.
	 */
	public LineType getTextLineThrough() {
		return textProperties.getTextLineThrough();
	}

	public void setTextLineThrough(LineType textLineThrough) {
		textProperties.setTextLineThrough(textLineThrough);
	}

	public LineStyle getTextLineThroughStyle() {
		return textProperties.getTextLineThroughStyle();
	}

	public void setTextLineThroughStyle(LineStyle textLineThroughStyle) {
		textProperties.setTextLineThroughStyle(textLineThroughStyle);
	}

	public String getTextLineThroughWidth() {
		return textProperties.getTextLineThroughWidth();
	}

	public void setTextLineThroughWidth(String textLineThroughWidth) {
		textProperties.setTextLineThroughWidth(textLineThroughWidth);
	}

	public String getTextLineThroughColor() {
		return textProperties.getTextLineThroughColor();
	}

	public void setTextLineThroughColor(String textLineThroughColor) {
		textProperties.setTextLineThroughColor(textLineThroughColor);
	}

	public String getTextLineThroughText() {
		return textProperties.getTextLineThroughText();
	}

	public void setTextLineThroughText(String textLineThroughText) {
		textProperties.setTextLineThroughText(textLineThroughText);
	}

	public String getTextLineThroughTextStyle() {
		return textProperties.getTextLineThroughTextStyle();
	}

	public void setTextLineThroughTextStyle(String textLineThroughTextStyle) {
		textProperties.setTextLineThroughTextStyle(textLineThroughTextStyle);
	}

	public TextPosition getTextPosition() {
		return textProperties.getTextPosition();
	}

	public void setTextPosition(TextPosition textPosition) {
		textProperties.setTextPosition(textPosition);
	}

	/**
	 * Fonts come in three sets, plain, Asian and complex, each with its own pair. Setting the
	 * plain font passes nothing to the Asian or complex variants here.
	 */
	public String getFont() {
		return textProperties.getFont();
	}

	public void setFont(String font) {
		textProperties.setFont(font);
	}

	public String getAsianFont() {
		return textProperties.getAsianFont();
	}

	public void setAsianFont(String asianFont) {
		textProperties.setAsianFont(asianFont);
	}

	public String getComplexFont() {
		return textProperties.getComplexFont();
	}

	public void setComplexFont(String complexFont) {
		textProperties.setComplexFont(complexFont);
	}

	public String getFontStyle() {
		return textProperties.getFontStyle();
	}

	public void setFontStyle(String fontStyle) {
		textProperties.setFontStyle(fontStyle);
	}

	public String getAsianFontStyle() {
		return textProperties.getAsianFontStyle();
	}

	public void setAsianFontStyle(String asianFontStyle) {
		textProperties.setAsianFontStyle(asianFontStyle);
	}

	public String getComplexFontStyle() {
		return textProperties.getComplexFontStyle();
	}

	public void setComplexFontStyle(String complexFontStyle) {
		textProperties.setComplexFontStyle(complexFontStyle);
	}

	/**
	 * Absolute and relative font sizes have separate pairs, again in plain, Asian and complex
	 * forms. This class does not pick between an absolute and a relative size.
	 */
	public Size getFontSize() {
		return textProperties.getFontSize();
	}

	public void setFontSize(Size fontSize) {
		textProperties.setFontSize(fontSize);
	}

	public Size getAsianFontSize() {
		return textProperties.getAsianFontSize();
	}

	public void setAsianFontSize(Size asianFontSize) {
		textProperties.setAsianFontSize(asianFontSize);
	}

	public Size getComplexFontSize() {
		return textProperties.getComplexFontSize();
	}

	public void setComplexFontSize(Size complexFontSize) {
		textProperties.setComplexFontSize(complexFontSize);
	}

	public Size getRelativeFontSize() {
		return textProperties.getRelativeFontSize();
	}

	public void setRelativeFontSize(Size relativeFontSize) {
		textProperties.setRelativeFontSize(relativeFontSize);
	}

	public Size getRelativeAsianFontSize() {
		return textProperties.getRelativeAsianFontSize();
	}

	public void setRelativeAsianFontSize(Size relativeAsianFontSize) {
		textProperties.setRelativeAsianFontSize(relativeAsianFontSize);
	}

	public Size getRelativeComplexFontSize() {
		return textProperties.getRelativeComplexFontSize();
	}

	public void setRelativeComplexFontSize(Size relativeComplexFontSize) {
		textProperties.setRelativeComplexFontSize(relativeComplexFontSize);
	}

	/**
	 * Country and language use the same three script variants. Each value is a string forwarded
	 * unchanged.
	 */
	public String getCountry() {
		return textProperties.getCountry();
	}

	public void setCountry(String country) {
		textProperties.setCountry(country);
	}

	public String getAsianCountry() {
		return textProperties.getAsianCountry();
	}

	public void setAsianCountry(String asianCountry) {
		textProperties.setAsianCountry(asianCountry);
	}

	public String getComplexCountry() {
		return textProperties.getComplexCountry();
	}

	public void setComplexCountry(String complexCountry) {
		textProperties.setComplexCountry(complexCountry);
	}

	public String getLanguage() {
		return textProperties.getLanguage();
	}

	public void setLanguage(String language) {
		textProperties.setLanguage(language);
	}

	public String getAsianLanguage() {
		return textProperties.getAsianLanguage();
	}

	public void setAsianLanguage(String asianLanguage) {
		textProperties.setAsianLanguage(asianLanguage);
	}

	public String getComplexLanguage() {
		return textProperties.getComplexLanguage();
	}

	public void setComplexLanguage(String complexLanguage) {
		textProperties.setComplexLanguage(complexLanguage);
	}

	/**
	 * Character sets follow the same plain, Asian and complex split. They are forwarded as
	 * strings.
	 */
	public String getFontCharacterSet() {
		return textProperties.getFontCharacterSet();
	}

	public void setFontCharacterSet(String fontCharacterSet) {
		textProperties.setFontCharacterSet(fontCharacterSet);
	}

	public String getAsianFontCharacterSet() {
		return textProperties.getAsianFontCharacterSet();
	}

	public void setAsianFontCharacterSet(String asianFontCharacterSet) {
		textProperties.setAsianFontCharacterSet(asianFontCharacterSet);
	}

	public String getComplexFontCharacterSet() {
		return textProperties.getComplexFontCharacterSet();
	}

	public void setComplexFontCharacterSet(String complexFontCharacterSet) {
		textProperties.setComplexFontCharacterSet(complexFontCharacterSet);
	}

	/**
	 * Pitch, family name, weight, generic family and style type each repeat the three-way split.
	 * Every variant is set independently.
	 */
	public FontPitch getFontPitch() {
		return textProperties.getFontPitch();
	}

	public void setFontPitch(FontPitch fontPitch) {
		textProperties.setFontPitch(fontPitch);
	}

	public FontPitch getAsianFontPitch() {
		return textProperties.getAsianFontPitch();
	}

	public void setAsianFontPitch(FontPitch asianFontPitch) {
		textProperties.setAsianFontPitch(asianFontPitch);
	}

	public FontPitch getComplexFontPitch() {
		return textProperties.getComplexFontPitch();
	}

	public void setComplexFontPitch(FontPitch complexFontPitch) {
		textProperties.setComplexFontPitch(complexFontPitch);
	}

	public String getFontFamily() {
		return textProperties.getFontFamily();
	}

	public void setFontFamily(String fontFamily) {
		textProperties.setFontFamily(fontFamily);
	}

	public String getAsianFontFamily() {
		return textProperties.getAsianFontFamily();
	}

	public void setAsianFontFamily(String asianFontFamily) {
		textProperties.setAsianFontFamily(asianFontFamily);
	}

	public String getComplexFontFamily() {
		return textProperties.getComplexFontFamily();
	}

	public void setComplexFontFamily(String complexFontFamily) {
		textProperties.setComplexFontFamily(complexFontFamily);
	}

	public FontWeight getFontWeight() {
		return textProperties.getFontWeight();
	}

	public void setFontWeight(FontWeight fontWeight) {
		textProperties.setFontWeight(fontWeight);
	}

	public FontWeight getAsianFontWeight() {
		return textProperties.getAsianFontWeight();
	}

	public void setAsianFontWeight(FontWeight asianFontWeight) {
		textProperties.setAsianFontWeight(asianFontWeight);
	}

	public FontWeight getComplexFontWeight() {
		return textProperties.getComplexFontWeight();
	}

	public void setComplexFontWeight(FontWeight complexFontWeight) {
		textProperties.setComplexFontWeight(complexFontWeight);
	}

	public GenericFontFamily getGenericFontFamily() {
		return textProperties.getGenericFontFamily();
	}

	public void setGenericFontFamily(GenericFontFamily genericFontFamily) {
		textProperties.setGenericFontFamily(genericFontFamily);
	}

	public GenericFontFamily getAsianGenericFontFamily() {
		return textProperties.getAsianGenericFontFamily();
	}

	public void setAsianGenericFontFamily(GenericFontFamily asianGenericFontFamily) {
		textProperties.setAsianGenericFontFamily(asianGenericFontFamily);
	}

	public GenericFontFamily getComplexGenericFontFamily() {
		return textProperties.getComplexGenericFontFamily();
	}

	public void setComplexGenericFontFamily(GenericFontFamily complexGenericFontFamily) {
		textProperties.setComplexGenericFontFamily(complexGenericFontFamily);
	}

	public FontStyleType getFontStyleType() {
		return textProperties.getFontStyleType();
	}

	public void setFontStyleType(FontStyleType fontStyleType) {
		textProperties.setFontStyleType(fontStyleType);
	}

	public FontStyleType getAsianFontStyleType() {
		return textProperties.getAsianFontStyleType();
	}

	public void setAsianFontStyleType(FontStyleType asianFontStyleType) {
		textProperties.setAsianFontStyleType(asianFontStyleType);
	}

	public FontStyleType getComplexFontStyleType() {
		return textProperties.getComplexFontStyleType();
	}

	public void setComplexFontStyleType(FontStyleType complexFontStyleType) {
		textProperties.setComplexFontStyleType(complexFontStyleType);
	}

	/**
	 * Background color and shadow are strings passed through unchanged.
	 */
	public String getBackgroundColor() {
		return textProperties.getBackgroundColor();
	}

	public void setBackgroundColor(String backgroundColor) {
		textProperties.setBackgroundColor(backgroundColor);
	}

	public String getShadow() {
		return textProperties.getShadow();
	}

	public void setShadow(String shadow) {
		textProperties.setShadow(shadow);
	}

	public ScriptType getScriptType() {
		return textProperties.getScriptType();
	}

	public void setScriptType(ScriptType scriptType) {
		textProperties.setScriptType(scriptType);
	}

	public FontRelief getFontRelief() {
		return textProperties.getFontRelief();
	}

	public void setFontRelief(FontRelief fontRelief) {
		textProperties.setFontRelief(fontRelief);
	}

	/**
	 * The underline settings (type, style, word mode, width and color) each have their own pair.
	 * Setting the type alone does not fill in any of the others here.
	 */
	public UnderlineType getUnderlineType() {
		return textProperties.getUnderlineType();
	}

	public void setUnderlineType(UnderlineType underlineType) {
		textProperties.setUnderlineType(underlineType);
	}

	public UnderlineStyle getUnderlineStyle() {
		return textProperties.getUnderlineStyle();
	}

	public void setUnderlineStyle(UnderlineStyle underlineStyle) {
		textProperties.setUnderlineStyle(underlineStyle);
	}

	public LineMode getUnderlineWordMode() {
		return textProperties.getUnderlineWordMode();
	}

	public void setUnderlineWordMode(LineMode underlineWordMode) {
		textProperties.setUnderlineWordMode(underlineWordMode);
	}

	public String getUnderlineWidth() {
		return textProperties.getUnderlineWidth();
	}

	public void setUnderlineWidth(String underlineWidth) {
		textProperties.setUnderlineWidth(underlineWidth);
	}

	public String getUnderlineColor() {
		return textProperties.getUnderlineColor();
	}

	public void setUnderlineColor(String underlineColor) {
		textProperties.setUnderlineColor(underlineColor);
	}

	/**
	 * This word mode belongs with the line-through settings above but is listed after the
	 * underline accessors. It forwards independently of them.
	 */
	public LineMode getLineThroughWordMode() {
		return textProperties.getLineThroughWordMode();
	}

	public void setLineThroughWordMode(LineMode lineThroughWordMode) {
		textProperties.setLineThroughWordMode(lineThroughWordMode);
	}

	/**
	 * Kerning and blinking are primitive booleans, so they always hold a value. They are forwarded
	 * as given.
	 */
	public boolean isEnableLetterKerning() {
		return textProperties.isEnableLetterKerning();
	}

	public void setEnableLetterKerning(boolean enableLetterKerning) {
		textProperties.setEnableLetterKerning(enableLetterKerning);
	}

	public boolean isEnableTextBlinking() {
		return textProperties.isEnableTextBlinking();
	}

	public void setEnableTextBlinking(boolean enableTextBlinking) {
		textProperties.setEnableTextBlinking(enableTextBlinking);
	}

	public TextCombine getTextCombine() {
		return textProperties.getTextCombine();
	}

	public void setTextCombine(TextCombine textCombine) {
		textProperties.setTextCombine(textCombine);
	}

	/**
	 * The start and end characters are primitive chars, so they cannot be null. Each is forwarded
	 * exactly as passed.
	 */
	public char getTextCombineStartChar() {
		return textProperties.getTextCombineStartChar();
	}

	public void setTextCombineStartChar(char textCombineStartChar) {
		textProperties.setTextCombineStartChar(textCombineStartChar);
	}

	public char getTextCombineEndChar() {
		return textProperties.getTextCombineEndChar();
	}

	public void setTextCombineEndChar(char textCombineEndChar) {
		textProperties.setTextCombineEndChar(textCombineEndChar);
	}

	/**
	 * The rotation angle is an int forwarded with no range check or normalisation here. A call
	 * with 450 reaches TextProperties as 450.
	 */
	public int getTextRotationAngle() {
		return textProperties.getTextRotationAngle();
	}

	public void setTextRotationAngle(int textRotationAngle) {
		textProperties.setTextRotationAngle(textRotationAngle);
	}

	public TextRotationScale getTextRotationScale() {
		return textProperties.getTextRotationScale();
	}

	public void setTextRotationScale(TextRotationScale textRotationScale) {
		textProperties.setTextRotationScale(textRotationScale);
	}

	public boolean isEnableHyphenation() {
		return textProperties.isEnableHyphenation();
	}

	public void setEnableHyphenation(boolean enableHyphenation) {
		textProperties.setEnableHyphenation(enableHyphenation);
	}

	/**
	 * The hyphenation counts are ints with no bound enforced in this class. A negative count is
	 * forwarded as is.
	 */
	public int getHyphenationRemainCharCount() {
		return textProperties.getHyphenationRemainCharCount();
	}

	public void setHyphenationRemainCharCount(int hyphenationRemainCharCount) {
		textProperties.setHyphenationRemainCharCount(hyphenationRemainCharCount);
	}

	public int getHyphenationPushCharCount() {
		return textProperties.getHyphenationPushCharCount();
	}

	public void setHyphenationPushCharCount(int hyphenationPushCharCount) {
		textProperties.setHyphenationPushCharCount(hyphenationPushCharCount);
	}

	/**
	 * Letter spacing has both a normal flag and a Size. This class sets each one independently of
	 * the other.
	 */
	public boolean isLetterSpacingNormal() {
		return textProperties.isLetterSpacingNormal();
	}

	public void setLetterSpacingNormal(boolean letterSpacingNormal) {
		textProperties.setLetterSpacingNormal(letterSpacingNormal);
	}

	public Size getLetterSpacing() {
		return textProperties.getLetterSpacing();
	}

	public void setLetterSpacing(Size letterSpacing) {
		textProperties.setLetterSpacing(letterSpacing);
	}

	/**
	 * The text scale is a bare int passed through. This class neither interprets it nor checks its
	 * range.
	 */
	public int getTextScale() {
		return textProperties.getTextScale();
	}

	public void setTextScale(int textScale) {
		textProperties.setTextScale(textScale);
	}

}
