/*
 * Holds a text-family default style whose font, language, decoration, hyphenation and spacing
 * settings all live in one TextProperties object; every getter and setter forwards to it. An
 * instance is either made empty or parsed from an XML reader inside a default-style element,
 * walking events to that element's end tag and letting TextProperties read any text-properties
 * element on the way. clone gives the copy a cloned TextProperties. toString passes the serialized
 * properties to DefaultStyle's toString(String) only when TextProperties.isEmpty does not report
 * them as empty.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultTextStyle extends DefaultStyle
{
    /**
     * Initialized before any constructor body runs, so a parsed style without a text-properties
     * element answers every getter from a fresh TextProperties, the same as the no-argument
     * constructor.
     */
    private TextProperties textProperties = new TextProperties();

    public DefaultTextStyle()
    {
        // Sets the inherited family field to TEXT.
        family = StyleFamily.TEXT;
    }
    
    /**
     * The reader must already be inside a default-style element. On return it sits on that
     * element's closing tag, which the caller must step past.
     */
    DefaultTextStyle(InternalXMLStreamReader reader) throws XMLStreamException
    {
        family = StyleFamily.TEXT;
        
        // Unrecognized events, nested ones included, are passed over one at a time without being
        // interpreted.
        while (true)
        {
            // Local name and namespace are checked for null first, so an element lacking a
            // namespace fails the match rather than throwing from equals.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                // This replaces the initial TextProperties and consumes events from the shared
                // reader. If several text-properties elements appear, only the last one is kept.
                textProperties = new TextProperties(reader);
            }
        
            // Tested in the same pass as the start tag above, so if TextProperties stops on the
            // default-style end tag, the loop ends there instead of reading past it.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("default-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }
            // Stepping only after both tests means each event is examined before the reader moves
            // on.
            reader.get().next();
        }
    }

    @Override
    public DefaultTextStyle clone()
    {
        // Starts from the no-argument constructor, whose TEXT family and blank properties are then
        // overwritten.
        DefaultTextStyle clonedStyle = new DefaultTextStyle();
        // The family is copied from this instance rather than assumed to be TEXT.
        clonedStyle.family = family;
        
        // Assigns textProperties.clone(), so the copy does not hold this instance's reference.
        clonedStyle.textProperties = textProperties.clone();

        return clonedStyle;
    }

    @Override
    public String toString()
    {
        String str = "";
        String properties = textProperties.toString();

        // TextProperties.isEmpty decides whether the serialized text is kept. When it reports
        // empty, super.toString(String) is called with an empty string instead.
        if (!TextProperties.isEmpty(properties))
        {
            str += properties;
        }

        return super.toString(str);
    }

    /**
     * Every accessor below forwards straight to textProperties, so the values set through them are
     * the ones clone carries over and toString writes out.
     */
    public FontVariant getFontVariant()
    {
        return textProperties.getFontVariant();
    }

    public void setFontVariant(FontVariant fontVariant)
    {
        textProperties.setFontVariant(fontVariant);
    }

    public TextTransformation getTextTransformation()
    {
        return textProperties.getTextTransformation();
    }

    public void setTextTransformation(TextTransformation textTransformation)
    {
        textProperties.setTextTransformation(textTransformation);
    }

    public String getColor()
    {
        return textProperties.getColor();
    }

    public void setColor(String color)
    {
        textProperties.setColor(color);
    }

    /**
     * Named useWindowFontColor rather than is-prefixed and matched with setWindowFontColor below;
     * each calls the TextProperties method of the same name.
     */
    public boolean useWindowFontColor()
    {
        return textProperties.useWindowFontColor();
    }

    public void setWindowFontColor(boolean useWindowFontColor)
    {
        textProperties.setWindowFontColor(useWindowFontColor);
    }

    public boolean isTextOutline()
    {
        return textProperties.isTextOutline();
    }

    public void setTextOutline(boolean enableTextOutline)
    {
        textProperties.setTextOutline(enableTextOutline);
    }

    /**
     * The line-through accessors from here through getTextLineThroughTextStyle each map to one
     * TextProperties method. Width, color, text and text style are plain strings passed through
     * without checks.
     */
    public LineType getTextLineThrough()
    {
        return textProperties.getTextLineThrough();
    }

    public void setTextLineThrough(LineType textLineThrough)
    {
        textProperties.setTextLineThrough(textLineThrough);
    }

    public LineStyle getTextLineThroughStyle()
    {
        return textProperties.getTextLineThroughStyle();
    }

    public void setTextLineThroughStyle(LineStyle textLineThroughStyle)
    {
        textProperties.setTextLineThroughStyle(textLineThroughStyle);
    }

    public String getTextLineThroughWidth()
    {
        return textProperties.getTextLineThroughWidth();
    }

    public void setTextLineThroughWidth(String textLineThroughWidth)
    {
        textProperties.setTextLineThroughWidth(textLineThroughWidth);
    }

    public String getTextLineThroughColor()
    {
        return textProperties.getTextLineThroughColor();
    }

    public void setTextLineThroughColor(String textLineThroughColor)
    {
        textProperties.setTextLineThroughColor(textLineThroughColor);
    }

    public String getTextLineThroughText()
    {
        return textProperties.getTextLineThroughText();
    }

    public void setTextLineThroughText(String textLineThroughText)
    {
        textProperties.setTextLineThroughText(textLineThroughText);
    }

    public String getTextLineThroughTextStyle()
    {
        return textProperties.getTextLineThroughTextStyle();
    }

    public void setTextLineThroughTextStyle(String textLineThroughTextStyle)
    {
        textProperties.setTextLineThroughTextStyle(textLineThroughTextStyle);
    }

    public TextPosition getTextPosition()
    {
        return textProperties.getTextPosition();
    }

    public void setTextPosition(TextPosition textPosition)
    {
        textProperties.setTextPosition(textPosition);
    }

    /**
     * Font settings come in three parallel forms, plain, Asian and complex, each forwarded to its
     * own TextProperties method. The same pattern repeats for style, size, relative size, country,
     * language, character set, pitch, family, weight, generic family and style type.
     */
    public String getFont()
    {
        return textProperties.getFont();
    }

    public void setFont(String font)
    {
        textProperties.setFont(font);
    }

    public String getAsianFont()
    {
        return textProperties.getAsianFont();
    }

    public void setAsianFont(String asianFont)
    {
        textProperties.setAsianFont(asianFont);
    }

    public String getComplexFont()
    {
        return textProperties.getComplexFont();
    }

    public void setComplexFont(String complexFont)
    {
        textProperties.setComplexFont(complexFont);
    }

    /**
     * Returns the String from TextProperties.getFontStyle. getFontStyleType further down is a
     * separate call that returns a FontStyleType, and this class does not link the two.
     */
    public String getFontStyle()
    {
        return textProperties.getFontStyle();
    }

    public void setFontStyle(String fontStyle)
    {
        textProperties.setFontStyle(fontStyle);
    }

    public String getAsianFontStyle()
    {
        return textProperties.getAsianFontStyle();
    }

    public void setAsianFontStyle(String asianFontStyle)
    {
        textProperties.setAsianFontStyle(asianFontStyle);
    }

    public String getComplexFontStyle()
    {
        return textProperties.getComplexFontStyle();
    }

    public void setComplexFontStyle(String complexFontStyle)
    {
        textProperties.setComplexFontStyle(complexFontStyle);
    }

    public Size getFontSize()
    {
        return textProperties.getFontSize();
    }

    public void setFontSize(Size size)
    {
        textProperties.setFontSize(size);
    }

    public Size getAsianFontSize()
    {
        return textProperties.getAsianFontSize();
    }

    public void setAsianFontSize(Size asianFontSize)
    {
        textProperties.setAsianFontSize(asianFontSize);
    }

    public Size getComplexFontSize()
    {
        return textProperties.getComplexFontSize();
    }

    public void setComplexFontSize(Size complexFontSize)
    {
        textProperties.setComplexFontSize(complexFontSize);
    }

    /**
     * Relative sizes go through their own TextProperties getters and setters. Nothing here keeps a
     * relative size consistent with the absolute sizes above.
     */
    public Size getRelativeFontSize()
    {
        return textProperties.getRelativeFontSize();
    }

    public void setRelativeFontSize(Size relativeFontSize)
    {
        textProperties.setRelativeFontSize(relativeFontSize);
    }

    public Size getRelativeAsianFontSize()
    {
        return textProperties.getRelativeAsianFontSize();
    }

    public void setRelativeAsianFontSize(Size relativeAsianFontSize)
    {
        textProperties.setRelativeAsianFontSize(relativeAsianFontSize);
    }

    public Size getRelativeComplexFontSize()
    {
        return textProperties.getRelativeComplexFontSize();
    }

    public void setRelativeComplexFontSize(Size relativeComplexFontSize)
    {
        textProperties.setRelativeComplexFontSize(relativeComplexFontSize);
    }

    /**
     * Country and language strings are forwarded exactly as given, with no format check in this
     * class.
     */
    public String getCountry()
    {
        return textProperties.getCountry();
    }

    public void setCountry(String country)
    {
        textProperties.setCountry(country);
    }

    public String getAsianCountry()
    {
        return textProperties.getAsianCountry();
    }

    public void setAsianCountry(String asianCountry)
    {
        textProperties.setAsianCountry(asianCountry);
    }

    public String getComplexCountry()
    {
        return textProperties.getComplexCountry();
    }

    public void setComplexCountry(String complexCountry)
    {
        textProperties.setComplexCountry(complexCountry);
    }

    public String getLanguage()
    {
        return textProperties.getLanguage();
    }

    public void setLanguage(String language)
    {
        textProperties.setLanguage(language);
    }

    public String getAsianLanguage()
    {
        return textProperties.getAsianLanguage();
    }

    public void setAsianLanguage(String asianLanguage)
    {
        textProperties.setAsianLanguage(asianLanguage);
    }

    public String getComplexLanguage()
    {
        return textProperties.getComplexLanguage();
    }

    public void setComplexLanguage(String complexLanguage)
    {
        textProperties.setComplexLanguage(complexLanguage);
    }

    /**
     * Character-set names are plain strings handed to textProperties unchanged, one per script
     * variant.
     */
    public String getFontCharacterSet()
    {
        return textProperties.getFontCharacterSet();
    }

    public void setFontCharacterSet(String fontCharacterSet)
    {
        textProperties.setFontCharacterSet(fontCharacterSet);
    }

    public String getAsianFontCharacterSet()
    {
        return textProperties.getAsianFontCharacterSet();
    }

    public void setAsianFontCharacterSet(String asianFontCharacterSet)
    {
        textProperties.setAsianFontCharacterSet(asianFontCharacterSet);
    }

    public String getComplexFontCharacterSet()
    {
        return textProperties.getComplexFontCharacterSet();
    }

    public void setComplexFontCharacterSet(String complexFontCharacterSet)
    {
        textProperties.setComplexFontCharacterSet(complexFontCharacterSet);
    }

    public FontPitch getFontPitch()
    {
        return textProperties.getFontPitch();
    }

    public void setFontPitch(FontPitch fontPitch)
    {
        textProperties.setFontPitch(fontPitch);
    }

    public FontPitch getAsianFontPitch()
    {
        return textProperties.getAsianFontPitch();
    }

    public void setAsianFontPitch(FontPitch asianFontPitch)
    {
        textProperties.setAsianFontPitch(asianFontPitch);
    }

    public FontPitch getComplexFontPitch()
    {
        return textProperties.getComplexFontPitch();
    }

    public void setComplexFontPitch(FontPitch complexFontPitch)
    {
        textProperties.setComplexFontPitch(complexFontPitch);
    }

    public String getFontFamily()
    {
        return textProperties.getFontFamily();
    }

    public void setFontFamily(String fontFamily)
    {
        textProperties.setFontFamily(fontFamily);
    }

    public String getAsianFontFamily()
    {
        return textProperties.getAsianFontFamily();
    }

    public void setAsianFontFamily(String asianFontFamily)
    {
        textProperties.setAsianFontFamily(asianFontFamily);
    }

    public String getComplexFontFamily()
    {
        return textProperties.getComplexFontFamily();
    }

    public void setComplexFontFamily(String complexFontFamily)
    {
        textProperties.setComplexFontFamily(complexFontFamily);
    }

    public FontWeight getFontWeight()
    {
        return textProperties.getFontWeight();
    }

    public void setFontWeight(FontWeight fontWeight)
    {
        textProperties.setFontWeight(fontWeight);
    }

    public FontWeight getAsianFontWeight()
    {
        return textProperties.getAsianFontWeight();
    }

    public void setAsianFontWeight(FontWeight asianFontWeight)
    {
        textProperties.setAsianFontWeight(asianFontWeight);
    }

    public FontWeight getComplexFontWeight()
    {
        return textProperties.getComplexFontWeight();
    }

    public void setComplexFontWeight(FontWeight complexFontWeight)
    {
        textProperties.setComplexFontWeight(complexFontWeight);
    }

    public GenericFontFamily getGenericFontFamily()
    {
        return textProperties.getGenericFontFamily();
    }

    public void setGenericFontFamily(GenericFontFamily genericFontFamily)
    {
        textProperties.setGenericFontFamily(genericFontFamily);
    }

    public GenericFontFamily getAsianGenericFontFamily()
    {
        return textProperties.getAsianGenericFontFamily();
    }

    public void setAsianGenericFontFamily(GenericFontFamily asianGenericFontFamily)
    {
        textProperties.setAsianGenericFontFamily(asianGenericFontFamily);
    }

    public GenericFontFamily getComplexGenericFontFamily()
    {
        return textProperties.getComplexGenericFontFamily();
    }

    public void setComplexGenericFontFamily(GenericFontFamily complexGenericFontFamily)
    {
        textProperties.setComplexGenericFontFamily(complexGenericFontFamily);
    }

    /**
     * Set through setFontStyleType with a FontStyleType value, unlike setFontStyle, which takes a
     * String.
     */
    public FontStyleType getFontStyleType()
    {
        return textProperties.getFontStyleType();
    }

    public void setFontStyleType(FontStyleType fontStyle)
    {
        textProperties.setFontStyleType(fontStyle);
    }

    public FontStyleType getAsianFontStyleType()
    {
        return textProperties.getAsianFontStyleType();
    }

    public void setAsianFontStyleType(FontStyleType asianFontStyle)
    {
        textProperties.setAsianFontStyleType(asianFontStyle);
    }

    public FontStyleType getComplexFontStyleType()
    {
        return textProperties.getComplexFontStyleType();
    }

    public void setComplexFontStyleType(FontStyleType complexFontStyle)
    {
        textProperties.setComplexFontStyleType(complexFontStyle);
    }

    /**
     * Background color and shadow are String values passed to textProperties without
     * interpretation.
     */
    public String getBackgroundColor()
    {
        return textProperties.getBackgroundColor();
    }

    public void setBackgroundColor(String backgroundColor)
    {
        textProperties.setBackgroundColor(backgroundColor);
    }

    public String getShadow()
    {
        return textProperties.getShadow();
    }

    public void setShadow(String shadow)
    {
        textProperties.setShadow(shadow);
    }

    public ScriptType getScriptType()
    {
        return textProperties.getScriptType();
    }

    public void setScriptType(ScriptType scriptType)
    {
        textProperties.setScriptType(scriptType);
    }

    public FontRelief getFontRelief()
    {
        return textProperties.getFontRelief();
    }

    public void setFontRelief(FontRelief fontRelief)
    {
        textProperties.setFontRelief(fontRelief);
    }

    /**
     * Underline is split across type, style, word mode, width and color, each stored by its own
     * TextProperties call. Setting one does not set the others here.
     */
    public UnderlineType getUnderlineType()
    {
        return textProperties.getUnderlineType();
    }

    public void setUnderlineType(UnderlineType underlineType)
    {
        textProperties.setUnderlineType(underlineType);
    }

    public UnderlineStyle getUnderlineStyle()
    {
        return textProperties.getUnderlineStyle();
    }

    public void setUnderlineStyle(UnderlineStyle underlineStyle)
    {
        textProperties.setUnderlineStyle(underlineStyle);
    }

    public LineMode getUnderlineWordMode()
    {
        return textProperties.getUnderlineWordMode();
    }

    public void setUnderlineWordMode(LineMode underlineWordMode)
    {
        textProperties.setUnderlineWordMode(underlineWordMode);
    }

    public String getUnderlineWidth()
    {
        return textProperties.getUnderlineWidth();
    }

    public void setUnderlineWidth(String underlineWidth)
    {
        textProperties.setUnderlineWidth(underlineWidth);
    }

    public String getUnderlineColor()
    {
        return textProperties.getUnderlineColor();
    }

    public void setUnderlineColor(String underlineColor)
    {
        textProperties.setUnderlineColor(underlineColor);
    }

    /**
     * Line-through word mode sits apart from the other line-through accessors above but also goes
     * straight to textProperties.
     */
    public LineMode getLineThroughWordMode()
    {
        return textProperties.getLineThroughWordMode();
    }

    public void setLineThroughWordMode(LineMode lineThroughWordMode)
    {
        textProperties.setLineThroughWordMode(lineThroughWordMode);
    }

    public boolean isEnableLetterKerning()
    {
        return textProperties.isEnableLetterKerning();
    }

    public void setEnableLetterKerning(boolean enableLetterKerning)
    {
        textProperties.setEnableLetterKerning(enableLetterKerning);
    }

    public boolean isEnableTextBlinking()
    {
        return textProperties.isEnableTextBlinking();
    }

    public void setEnableTextBlinking(boolean enableTextBlinking)
    {
        textProperties.setEnableTextBlinking(enableTextBlinking);
    }

    /**
     * The start and end characters below are independent of the combine setting; this class passes
     * each through without relating them.
     */
    public TextCombine getTextCombine()
    {
        return textProperties.getTextCombine();
    }

    public void setTextCombine(TextCombine textCombine)
    {
        textProperties.setTextCombine(textCombine);
    }

    /**
     * Declared as a primitive char, so a caller never receives null from this getter.
     */
    public char getTextCombineStartChar()
    {
        return textProperties.getTextCombineStartChar();
    }

    public void setTextCombineStartChar(char textCombineStartChar)
    {
        textProperties.setTextCombineStartChar(textCombineStartChar);
    }

    public char getTextCombineEndChar()
    {
        return textProperties.getTextCombineEndChar();
    }

    public void setTextCombineEndChar(char textCombineEndChar)
    {
        textProperties.setTextCombineEndChar(textCombineEndChar);
    }

    /**
     * The angle is a plain int with no range check here, so any value is passed through to
     * TextProperties.
     */
    public int getTextRotationAngle()
    {
        return textProperties.getTextRotationAngle();
    }

    public void setTextRotationAngle(int textRotationAngle)
    {
        textProperties.setTextRotationAngle(textRotationAngle);
    }

    public TextRotationScale getTextRotationScale()
    {
        return textProperties.getTextRotationScale();
    }

    public void setTextRotationScale(TextRotationScale textRotationScale)
    {
        textProperties.setTextRotationScale(textRotationScale);
    }

    /**
     * The two character counts below are separate int settings forwarded unchecked, whatever the
     * hyphenation flag holds.
     */
    public boolean isEnableHyphenation()
    {
        return textProperties.isEnableHyphenation();
    }

    public void setEnableHyphenation(boolean enableHyphenation)
    {
        textProperties.setEnableHyphenation(enableHyphenation);
    }

    public int getHyphenationRemainCharCount()
    {
        return textProperties.getHyphenationRemainCharCount();
    }

    public void setHyphenationRemainCharCount(int hyphenationRemainCharCount)
    {
        textProperties.setHyphenationRemainCharCount(hyphenationRemainCharCount);
    }

    public int getHyphenationPushCharCount()
    {
        return textProperties.getHyphenationPushCharCount();
    }

    public void setHyphenationPushCharCount(int hyphenationPushCharCount)
    {
        textProperties.setHyphenationPushCharCount(hyphenationPushCharCount);
    }

    /**
     * The normal-spacing flag and the Size from getLetterSpacing are separate values. Setting one
     * here does not clear the other.
     */
    public boolean isLetterSpacingNormal()
    {
        return textProperties.isLetterSpacingNormal();
    }

    public void setLetterSpacingNormal(boolean isLetterSpacingNormal)
    {
        textProperties.setLetterSpacingNormal(isLetterSpacingNormal);
    }

    public Size getLetterSpacing()
    {
        return textProperties.getLetterSpacing();
    }

    public void setLetterSpacing(Size letterSpacing)
    {
        textProperties.setLetterSpacing(letterSpacing);
    }

    /**
     * Text scale is an int forwarded to TextProperties without any range check.
     */
    public int getTextScale()
    {
        return textProperties.getTextScale();
    }

    public void setTextScale(int textScale)
    {
        textProperties.setTextScale(textScale);
    }
    
}
