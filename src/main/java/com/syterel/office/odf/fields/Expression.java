/*
 * Represents a text:expression field whose result is kept as one string together with a value
 * type. Parsing takes the formula and style, picks the first office value attribute present as the
 * result, and falls back to the element text when none is present; it then reads the value type
 * and display mode. toString reverses this by choosing the office attribute from the type.
 * Defaults are STRING for the type and VALUE for the display, and clone copies every data field
 * but not the parent.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Expression extends Field {

    private String style;
    private String value;
    /**
     * Used when office:value-type is missing or empty, and always written by toString.
     */
    private VariableValueType type = VariableValueType.STRING;
    /**
     * VALUE applies when text:display is absent, so the output then carries an explicit
     * text:display for VALUE.
     */
    private DisplayType displayType = DisplayType.VALUE;
    private String formula;

    public Expression() {

    }

    public Expression(InternalXMLStreamReader reader) throws XMLStreamException {
        formula = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "formula");
        style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");

        String valueText = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value");
        String dateValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "date-value");
        String timeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "time-value");
        String booleanValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "boolean-value");
        String stringValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "string-value");
        String currencyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "currency");

        // Precedence runs office:value, date-value, time-value, boolean-value, string-value,
        // currency; only the first non-null one is kept, whatever the declared value type.
        if (valueText != null) {
            value = valueText;
        } else if (dateValue != null) {
            value = dateValue;
        } else if (timeValue != null) {
            value = timeValue;
        } else if (booleanValue != null) {
            value = booleanValue;
        } else if (stringValue != null) {
            value = stringValue;
        } else if (currencyValue != null) {
            value = currencyValue;
        }

        String typeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value-type");

        if (typeString != null && typeString.length() > 0) {
            type = EnumUtil.parseVariableValueType(typeString);
        }

        String displayTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");

        if (displayTypeString != null && displayTypeString.length() > 0) {
            displayType = EnumUtil.parseDisplayType(displayTypeString);
        }

        // The element text is read only when no value attribute matched. Example: office:value="3"
        // with text 3.00 keeps 3 and ignores the text.
        if (value == null) {
            value = reader.get().getElementText();
        }

        // Because the text may not have been consumed above, this loop also skips over it,
        // stopping at the end tag named expression in the text namespace.
        while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("expression") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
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
     * The copy starts without a parent.
     */
    public Expression clone() {
        Expression field = new Expression();

        field.displayType = displayType;
        field.formula = formula;
        field.style = style;
        field.type = type;
        field.value = value;

        return field;
    }

    public String toString() {
        // The value type attribute is emitted first, even when value is null.
        String text = " office:value-type=\"" + EnumUtil.parseVariableValueType(type) + "\"";

        // The attribute name depends on type: float, percentage and currency share office:value,
        // date, time and boolean use their own attributes, and any other type falls back to
        // office:string-value. For example, BOOLEAN with "true" writes
        // office:boolean-value="true".
        if (value != null) {
            if (type == VariableValueType.FLOAT) {
                text += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";
            } else if (type == VariableValueType.PERCENTAGE) {
                text += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";
            } else if (type == VariableValueType.CURRENCY) {
                text += " office:value=\"" + Util.encodeEscapeCharacters(value) + "\"";
            } else if (type == VariableValueType.DATE) {
                text += " office:date-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
            } else if (type == VariableValueType.TIME) {
                text += " office:time-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
            } else if (type == VariableValueType.BOOLEAN) {
                text += " office:boolean-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
            } else {
                text += " office:string-value=\"" + Util.encodeEscapeCharacters(value) + "\"";
            }
        }

        if (formula != null) {
            text += " text:formula=\"" + Util.encodeEscapeCharacters(formula) + "\"";
        }

        // NONE omits the attribute, so an expression written with display NONE parses back with
        // the VALUE default.
        if (displayType != DisplayType.NONE) {
            text += " text:display=\"" + EnumUtil.parseDisplayType(displayType) + "\"";
        }

        if (style != null) {
            text += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
        }

        text = "<text:expression" + text + ">";

        // no text content is written when the result is not displayed
        if (value != null && displayType != DisplayType.NONE) {
            text += Util.encodeEscapeCharacters(value);
        }

        text += "</text:expression>";

        return text;
    }

    public VariableValueType getType() {
        return type;
    }

    public void setType(VariableValueType type) {
        this.type = type;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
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

}
