/*
 * Reads and writes the database row number field. The constructor takes the database, table,
 * condition, table-type and value attributes from the reader's current start tag, plus the element
 * text. toString rebuilds the same element with every present string attribute escaped. Missing
 * data stays null, NONE or -1 and is then omitted from the output, and clone copies every data
 * field but leaves the parent unset.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field for a text:database-row-number element, which displays the current row number.
 */
public class DisplayRow extends Field {

    private String name;
    private String tableName;
    /**
     * Raw text:condition string, stored and written back without evaluation.
     */
    private String condition;
    private TableType tableType = TableType.NONE;
    /**
     * Row number taken from text:value, where -1 means absent. toString writes only values of zero
     * or more, so a parsed negative number is also dropped on output.
     */
    private int rowNumber = -1;

    private String value;

    public DisplayRow() {

    }

    public DisplayRow(InternalXMLStreamReader reader) throws XMLStreamException {
        name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "database-name");
        tableName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-name");
        condition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "condition");

        String tableTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-type");
        // The text:value attribute feeds rowNumber, while the field named value holds the element
        // text instead.
        String rowNumberString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "value");

        if (tableTypeString != null && tableTypeString.length() > 0) {
            tableType = EnumUtil.parseTableType(tableTypeString);
        }

        // A missing or empty attribute keeps -1; otherwise the text goes through
        // Util.parseInteger.
        if (rowNumberString != null && rowNumberString.length() > 0) {
            rowNumber = Util.parseInteger(rowNumberString);
        }

        value = reader.get().getElementText();

        // Walks forward until the end tag named database-row-number in the text namespace and
        // leaves the reader on it.
        while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("database-row-number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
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
     * The copy has no parent until setParent is called.
     */
    public DisplayRow clone() {
        DisplayRow field = new DisplayRow();

        field.condition = condition;
        field.name = name;
        field.rowNumber = rowNumber;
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

        if (condition != null) {
            text += " text:condition=\"" + Util.encodeEscapeCharacters(condition) + "\"";
        }

        // Example: rowNumber 3 adds text:value="3", and 0 is written as well, while -1 adds
        // nothing.
        if (rowNumber >= 0) {
            text += " text:value=\"" + rowNumber + "\"";
        }

        // The attribute order is database name, table name, table type, condition, then row
        // number.
        text = "<text:database-row-number" + text + ">";

        if (value != null) {
            text += Util.encodeEscapeCharacters(value);
        }

        text += "</text:database-row-number>";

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

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
