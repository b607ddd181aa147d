/*
 * Handles a text:editing-duration field. The reader constructor stores the style and duration
 * attributes as raw strings, parses the fixed flag and keeps the element text, and toString writes
 * them back as that element. Unset strings and a false flag are left out of the output, and clone
 * copies the data fields without the parent.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class EditDuration extends Field {

    private String style;
    private String value;
    private boolean fixed;
    /**
     * Raw text:duration string; no parsing or checking is done on it.
     */
    private String duration;

    public EditDuration() {

    }

    /**
     * The reader must be on this element's start tag, because the attributes come from the current
     * event.
     */
    public EditDuration(InternalXMLStreamReader reader) throws XMLStreamException {
        style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
        duration = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "duration");

        String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

        // Left false when the attribute is missing or empty; otherwise Util.parseBoolean decides
        // the value.
        if (fixedString != null && fixedString.length() > 0) {
            fixed = Util.parseBoolean(fixedString);
        }

        value = reader.get().getElementText();

        // Moves forward until the end tag named editing-duration in the text namespace, so the
        // caller continues after this element.
        while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("editing-duration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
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

    public EditDuration clone() {
        EditDuration field = new EditDuration();

        field.duration = duration;
        field.fixed = fixed;
        field.style = style;
        field.value = value;

        return field;
    }

    /**
     * Attributes go out in the order style, duration, fixed. With only duration and value set, the
     * output is that one attribute plus the escaped value between text:editing-duration tags.
     */
    public String toString() {
        String text = "";

        if (style != null) {
            text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
        }

        if (duration != null) {
            text += " text:duration=\"" + Util.encodeEscapeCharacters(duration) + "\"";
        }

        if (fixed) {
            text += " text:fixed=\"true\"";
        }

        text = "<text:editing-duration" + text + ">";

        if (value != null) {
            text += Util.encodeEscapeCharacters(value);
        }

        text += "</text:editing-duration>";

        return text;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

}
