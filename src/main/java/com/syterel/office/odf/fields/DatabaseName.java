/*
 * Holds one text:database-name field as paragraph content. The reader constructor pulls the
 * database name, table name and table type attributes and the element text from the current start
 * tag, and toString writes the same element back as XML. Absent attributes stay null, or NONE for
 * the table type, and are left out of the output, so an element read and written again keeps only
 * what it carried. clone copies the four data fields but not the parent link.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class DatabaseName extends Field {

    private String name;
    private String value;
    private String tableName;
    /**
     * NONE marks a missing table type, and toString writes no text:table-type for it.
     */
    private TableType tableType = TableType.NONE;

    public DatabaseName() {

    }

    /**
     * Expects the reader to sit on this element's start tag, since the attributes are taken from
     * the current event; a missing or empty table-type string keeps NONE.
     */
    public DatabaseName(InternalXMLStreamReader reader) throws XMLStreamException {
        name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "database-name");
        tableName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-name");

        String tableTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-type");

        if (tableTypeString != null && tableTypeString.length() > 0) {
            tableType = EnumUtil.parseTableType(tableTypeString);
        }

        value = reader.get().getElementText();

        // Steps forward until the end tag named database-name in the text namespace, so the caller
        // resumes just after this element.
        while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("database-name") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
            reader.get().next();
        }
    }

    /**
     * Returns a new empty list on every call because the field has no child content.
     */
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
     * The copy starts with a null parent and is not attached until setParent is called.
     */
    public DatabaseName clone() {
        DatabaseName field = new DatabaseName();

        field.name = name;
        field.tableName = tableName;
        field.tableType = tableType;
        field.value = value;

        return field;
    }

    public String toString() {
        String text = "";

        if (name != null) {
            text += " text:database-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
        }

        if (tableName != null) {
            text += " text:table-name=\"" + Util.encodeEscapeCharacters(tableName) + "\"";
        }

        if (tableType != TableType.NONE) {
            text += " text:table-type=\"" + EnumUtil.parseTableType(tableType) + "\"";
        }

        // Example: name Addr, table People, no table type and value Addr give <text:database-name
        // text:database-name="Addr" text:table-name="People">Addr</text:database-name>.
        text = "<text:database-name" + text + ">";

        if (value != null) {
            text += Util.encodeEscapeCharacters(value);
        }

        text += "</text:database-name>";

        return text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
