/*
 * Represents a text:description field that has only a fixed flag and its shown text; it is parsed
 * from the reader's current start tag and serialized back by toString.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Description extends Field {

    private String value;
    /**
     * False by default and after a missing or empty fixed attribute; toString emits text:fixed
     * only when this is true.
     */
    private boolean fixed;

    public Description() {

    }

    public Description(InternalXMLStreamReader reader) throws XMLStreamException {
        String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

        if (fixedString != null && fixedString.length() > 0) {
            fixed = Util.parseBoolean(fixedString);
        }

        value = reader.get().getElementText();

        // Moves on until the end tag named description in the text namespace, so parsing ends on
        // this element.
        while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("description") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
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
     * Copies the flag and the text; the parent link is not copied.
     */
    public Description clone() {
        Description field = new Description();

        field.fixed = fixed;
        field.value = value;

        return field;
    }

    public String toString() {
        String text = "";

        if (fixed) {
            text += " text:fixed=\"true\"";
        }

        // With fixed false and value "x", the result is <text:description>x</text:description>.
        text = "<text:description" + text + ">";

        if (value != null) {
            text += Util.encodeEscapeCharacters(value);
        }

        text += "</text:description>";

        return text;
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
