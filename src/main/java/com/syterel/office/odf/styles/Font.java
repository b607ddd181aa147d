/*
 * Models a style:font-face declaration: a name, family, adornments, character set, size and
 * several enum-typed font properties. It is either built empty or parsed from the font-face start
 * element. Parsing stores each string attribute as read and converts enum and size attributes
 * through EnumUtil and Util, but only when they are non-empty. NONE values and a size of zero mean
 * unset, so toString leaves those attributes out. clone copies each field directly.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class Font {

    private String name;
    private String adornments;
    private String characterSet;
    private String family;
    /**
     * Zero means unset: toString writes svg:font-size only when the size is greater than zero, so
     * a negative size is also left out.
     */
    private int size;

    /**
     * Every enum property starts as NONE, so a font that is never parsed or set writes none of
     * these attributes.
     */
    private GenericFontFamily genericFontFamily = GenericFontFamily.NONE;
    private FontPitch pitch = FontPitch.NONE;
    private FontStyleType style = FontStyleType.NONE;
    private FontVariant variant = FontVariant.NONE;
    private FontWeight weight = FontWeight.NONE;

    private FontStretch stretch = FontStretch.NONE;

    public Font() {
    }

    public Font(InternalXMLStreamReader reader) throws XMLStreamException {
        parseFromReader(reader);
    }

    /**
     * Expects the reader on the style:font-face start element. All attributes are read before the
     * loop below moves the cursor away.
     */
    private void parseFromReader(InternalXMLStreamReader reader) throws XMLStreamException {
        this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
        this.family = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "font-family");
        this.adornments = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-adornments");
        this.characterSet = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-charset");

        String pitchString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-pitch");
        String styleString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "font-style");
        String variantString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "font-variant");
        String weightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "font-weight");
        String stretchString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "font-stretch");
        String sizeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "font-size");
        String genericFontFamilyString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-family-generic");

        // A missing or empty attribute leaves the field at its default: NONE for the enums, zero
        // for size.
        if (pitchString != null && pitchString.length() > 0) {
            pitch = EnumUtil.parseFontPitch(pitchString);
        }

        if (styleString != null && styleString.length() > 0) {
            style = EnumUtil.parseFontStyleType(styleString);
        }

        if (variantString != null && variantString.length() > 0) {
            variant = EnumUtil.parseFontVariant(variantString);
        }

        if (weightString != null && weightString.length() > 0) {
            weight = EnumUtil.parseFontWeight(weightString);
        }

        if (stretchString != null && stretchString.length() > 0) {
            stretch = EnumUtil.parseFontStretch(stretchString);
        }

        if (sizeString != null && sizeString.length() > 0) {
            size = Util.parseInteger(sizeString);
        }

        if (genericFontFamilyString != null && genericFontFamilyString.length() > 0) {
            genericFontFamily = EnumUtil.parseGenericFontFamily(genericFontFamilyString);
        }

        // Everything inside the element is skipped until the closing style:font-face. The null
        // checks guard the equals calls on events without a name.
        while (true) {
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("font-face") &&
                    reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Every field is a String, an enum or an int. Since none of these can be changed in place,
     * copying the references gives a fully independent font.
     */
    public Font clone() {
        Font newFont = new Font();

        newFont.adornments = adornments;
        newFont.characterSet = characterSet;
        newFont.family = family;
        newFont.genericFontFamily = genericFontFamily;
        newFont.name = name;
        newFont.pitch = pitch;
        newFont.size = size;
        newFont.stretch = stretch;
        newFont.style = style;
        newFont.variant = variant;
        newFont.weight = weight;

        return newFont;
    }

    /**
     * Attributes are written in a fixed order. String values are escaped, enum values are written
     * as the text EnumUtil gives back, and size is written as a plain integer. For example, a font
     * with only name set yields just the style:name attribute. The element closes with " />",
     * including a space.
     */
    public String toString() {
        String startTag = "<style:font-face";

        if (name != null) {
            startTag = startTag + " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
        }

        if (family != null) {
            startTag = startTag + " svg:font-family=\"" + Util.encodeEscapeCharacters(family) + "\"";
        }

        if (genericFontFamily != GenericFontFamily.NONE) {
            startTag = startTag + " style:font-family-generic=\"" + EnumUtil.parseGenericFontFamily(genericFontFamily) + "\"";
        }

        if (adornments != null) {
            startTag = startTag + " style:font-adornments=\"" + Util.encodeEscapeCharacters(adornments) + "\"";
        }

        if (pitch != FontPitch.NONE) {
            startTag = startTag + " style:font-pitch=\"" + EnumUtil.parseFontPitch(pitch) + "\"";
        }

        if (characterSet != null) {
            startTag = startTag + " style:font-charset=\"" + Util.encodeEscapeCharacters(characterSet) + "\"";
        }

        if (style != FontStyleType.NONE) {
            startTag = startTag + " svg:font-style=\"" + EnumUtil.parseFontStyleType(style) + "\"";
        }

        if (variant != FontVariant.NONE) {
            startTag = startTag + " svg:font-variant=\"" + EnumUtil.parseFontVariant(variant) + "\"";
        }

        if (weight != FontWeight.NONE) {
            startTag = startTag + " svg:font-weight=\"" + EnumUtil.parseFontWeight(weight) + "\"";
        }

        if (stretch != FontStretch.NONE) {
            startTag = startTag + " svg:font-stretch=\"" + EnumUtil.parseFontStretch(stretch) + "\"";
        }

        if (size > 0) {
            startTag = startTag + " svg:font-size=\"" + size + "\"";
        }

        return startTag + " />";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getAdornments() {
        return adornments;
    }

    public void setAdornments(String adornments) {
        this.adornments = adornments;
    }

    public GenericFontFamily getGenericFontFamily() {
        return genericFontFamily;
    }

    public void setGenericFontFamily(GenericFontFamily genericFontFamily) {
        this.genericFontFamily = genericFontFamily;
    }

    public FontPitch getPitch() {
        return pitch;
    }

    public void setPitch(FontPitch pitch) {
        this.pitch = pitch;
    }

    public String getCharacterSet() {
        return characterSet;
    }

    public void setCharacterSet(String characterSet) {
        this.characterSet = characterSet;
    }

    public FontStyleType getStyle() {
        return style;
    }

    public void setStyle(FontStyleType style) {
        this.style = style;
    }

    public FontVariant getVariant() {
        return variant;
    }

    public void setVariant(FontVariant variant) {
        this.variant = variant;
    }

    public FontWeight getWeight() {
        return weight;
    }

    public void setWeight(FontWeight weight) {
        this.weight = weight;
    }

    public FontStretch getStretch() {
        return stretch;
    }

    public void setStretch(FontStretch stretch) {
        this.stretch = stretch;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
