/*
 * Describes a text:database-display field that names a database, a table, a column and a data
 * style, alongside the displayed text. The reader constructor collects these attributes from the
 * start tag, converts table-type through EnumUtil, stores the element text and then walks to the
 * closing tag. toString reverses this, turning tableType back into its attribute string and
 * leaving out each string attribute that is null and a tableType of NONE. Copies share all values
 * except the parent.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class DatabaseDisplay extends Field {

	/**
	 * Read from and written as text:database-name.
	 */
	private String name;
	private String tableName;
	/**
	 * NONE means no text:table-type attribute; both constructors start from it.
	 */
	private TableType tableType;
	private String columnName;
	private String style;
	private String value;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public DatabaseDisplay() {
		tableType = TableType.NONE;
	}

	/**
	 * The reader must be on the text:database-display start tag, since every attribute comes from
	 * the current event.
	 */
	public DatabaseDisplay(InternalXMLStreamReader reader) throws XMLStreamException {
		tableType = TableType.NONE;
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "database-name");
		tableName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-name");
		columnName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "column-name");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		String tableTypeAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-type");

		// An empty or absent table-type keeps NONE; any other string goes to
		// EnumUtil.parseTableType.
		if (tableTypeAttribute != null && tableTypeAttribute.length() > 0) {
			tableType = EnumUtil.parseTableType(tableTypeAttribute);
		}

		// The element's text content becomes value.
		value = reader.get().getElementText();

		// Advances to the text:database-display end tag so the caller picks up after this field.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null
				&& reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("database-display")
				&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		return new ArrayList<IContentElement>();
	}

	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	@Override
	public DatabaseDisplay copy() {
		// All six values are copied to the new instance; the parent is not.
		DatabaseDisplay copy = new DatabaseDisplay();
		copy.columnName = this.columnName;
		copy.name = this.name;
		copy.style = this.style;
		copy.tableName = this.tableName;
		copy.tableType = this.tableType;
		copy.value = this.value;

		return copy;
	}

	@Override
	public String toString() {
		// Attributes are appended in a fixed order (database name, table name, table type, column,
		// style), whatever order they had when read.
		String result = "";

		if (name != null) {
			result += " text:database-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (tableName != null) {
			result += " text:table-name=\"" + Util.encodeEscapeCharacters(tableName) + "\"";
		}

		// Example: tableName "T", tableType NONE and nothing else set give <text:database-display
		// text:table-name="T">; any other type adds the string EnumUtil returns for it.
		if (tableType != TableType.NONE) {
			result += " text:table-type=\"" + EnumUtil.parseTableType(tableType) + "\"";
		}

		if (columnName != null) {
			result += " text:column-name=\"" + Util.encodeEscapeCharacters(columnName) + "\"";
		}

		if (style != null) {
			result += " style:data-style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		result = "<text:database-display" + result + ">";

		if (value != null) {
			result += Util.encodeEscapeCharacters(value);
		}

		result += "</text:database-display>";

		return result;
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

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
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

	@Override
	public IParagraphContent copyAsParagraphContent() {
		return copy();
	}

}
