/*
 * Models a text:date field that is read from and written back to ODF XML. The reader constructor
 * copies the style, date-value and date-adjust attributes as raw strings, parses the fixed flag,
 * and keeps the element text as the shown value. toString rebuilds the element from those fields,
 * escaping each string, and clone copies them without the parent link.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Date extends Field {

    private String style;
    private String dateValue;
    private String value;
    /**
     * Stays false unless the fixed attribute parses to true; only true is written back, so an
     * explicit fixed="false" is not reproduced.
     */
    private boolean fixed;
    private String adjustment;

    public Date() {

    }

    /**
     * The attributes come from the current event, so the reader must be on this element's start
     * tag.
     */
    public Date(InternalXMLStreamReader reader) throws XMLStreamException {
        style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
        dateValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "date-value");
        adjustment = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "date-adjust");

        String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

        if (fixedString != null && fixedString.length() > 0) {
            fixed = Util.parseBoolean(fixedString);
        }

        value = reader.get().getElementText();

        // Advances to the end tag named date in the text namespace and leaves the reader there for
        // the caller.
        while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
            reader.get().next();
        }
    }

    public List<IContentElement> getContentElements() {
        return new ArrayList<IContentElement>();
    }

    public IContentElement getParent() {
        return parent;
    }

    public void setParent(IContentElement parent) {
        this.parent = parent;
    }

    /**
     * The String references are shared, which String immutability allows, and the copy's parent
     * stays null.
     */
    public Date clone() {
        Date field = new Date();

        field.adjustment = adjustment;
        field.dateValue = dateValue;
        field.fixed = fixed;
        field.style = style;
        field.value = value;

        return field;
    }

    /**
     * Attributes are written in the order style, date-value, fixed, date-adjust, each only when
     * set, followed by the escaped value as element text; the body is empty when value is null.
     */
    public String toString() {
        String text = "";

        if (style != null) {
            text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
        }

        if (dateValue != null) {
            text += " text:date-value=\"" + Util.encodeEscapeCharacters(dateValue) + "\"";
        }

        if (fixed) {
            text += " text:fixed=\"true\"";
        }

        if (adjustment != null) {
            text += " text:date-adjust=\"" + Util.encodeEscapeCharacters(adjustment) + "\"";
        }

        text = "<text:date" + text + ">";

        if (value != null) {
            text += Util.encodeEscapeCharacters(value);
        }

        text += "</text:date>";

        return text;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean isFixed) {
        this.fixed = isFixed;
    }

    public String getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(String adjustment) {
        this.adjustment = adjustment;
    }

}
