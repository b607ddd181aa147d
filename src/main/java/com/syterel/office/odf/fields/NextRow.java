/*
 * Models an ODF text:database-next field. The reader constructor is called with the reader on the
 * element's start tag. It reads the attributes and the text, then leaves the reader on the
 * matching end tag. copy() and clone() duplicate the field, and toString() writes it back as XML.
 * Each string attribute is kept as read and written only when non-null, and the table type uses
 * NONE to mean that the attribute is absent.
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

public class NextRow extends Field {

	private String databaseName;
	private String tableName;
	/**
	 * NONE marks a missing table-type attribute, and toString leaves the attribute out in that
	 * case.
	 */
	private TableType tableType = TableType.NONE;
	private String condition;
	private String value;

	@Override
	public IParagraphContent clone() {
		return copy();
	}
	
	public NextRow() {

	}
	
	public NextRow(InternalXMLStreamReader reader) throws XMLStreamException {
		databaseName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "database-name");
		tableName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-name");
		condition = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "condition");
		
		String tableTypeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-type");

		// A missing or empty attribute keeps tableType at NONE instead of handing an empty string
		// to the parser.
		if (tableTypeString != null && tableTypeString.length() > 0) {
			tableType = EnumUtil.parseTableType(tableTypeString);
		}
		
		// The attributes are read before this call, while the reader still sits on the start tag.
		value = reader.get().getElementText();
		
		// Steps forward until the reader is on the closing database-next tag in the text
		// namespace, so the caller resumes after this field. The null checks come first so that
		// equals() is never called on an event without a name or namespace.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || 
			   !reader.get().getLocalName().equals("database-next") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// Returns a fresh empty list on each call, because the field has no child content. Changes
		// a caller makes to the list do not affect the field.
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
	public NextRow copy() {
		// Every copied field is an immutable string, an enum value or a primitive, so the copy
		// shares no mutable state. The parent is not copied, so attach the copy with setParent.
		NextRow copy = new NextRow();

		copy.condition = condition;
		copy.databaseName = databaseName;
		copy.tableName = tableName;
		copy.tableType = tableType;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String xml = "";

		if (databaseName != null) {
			xml += " " + "text:database-name" + "=\"" + Util.encodeEscapeCharacters(databaseName) + "\"";
		}
		
		if (tableName != null) {
			xml += " " + "text:table-name" + "=\"" + Util.encodeEscapeCharacters(tableName) + "\"";
		}
		
		if (tableType != TableType.NONE) {
			xml += " " + "text:table-type" + "=\"" + EnumUtil.parseTableType(tableType) + "\"";
		}
		
		// The tag name is prepended after the first attributes are built, so those attributes
		// follow it, and condition is appended last. For example, tableName "T" and value "x" give
		// <text:database-next text:table-name="T">x</text:database-next>.
		xml = "<text:database-next" + xml;

		if (condition != null) {
			xml += " " + "text:condition" + "=\"" + Util.encodeEscapeCharacters(condition) + "\"";
		}
		
		xml += ">";
		
		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);		
		}
		
		xml += "</text:database-next>";
		
		return xml;
	}

	/**
	 * Reads and writes the database-name attribute.
	 */
	public String getName() {
		return databaseName;
	}

	public void setName(String databaseName) {
		this.databaseName = databaseName;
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

	public void setTableType(TableType type) {
		this.tableType = type;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
