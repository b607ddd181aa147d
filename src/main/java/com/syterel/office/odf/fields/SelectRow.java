/*
 * Models a text:database-row-select field: a database name, a table name, a table type, a
 * condition, a row number and the displayed text. TableType.NONE and a row number of -1 mark
 * values that are not set. Both constructors start from these values, and toString leaves out any
 * attribute that still holds one. The reader constructor fills the fields from attributes and
 * element text, then moves on to the matching end tag. EnumUtil.parseTableType converts the table
 * type in both directions.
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

public class SelectRow extends Field
{
	private String name;
	private String tableName;
	private TableType tableType;
	private String condition;
	private int rowNumber;
	private String value;
	
	/**
	 * Sets the same defaults the reader constructor uses, so a field built by hand writes no
	 * table-type or row-number attribute until the setters provide values.
	 */
	public SelectRow()
	{
		tableType = TableType.NONE;
		rowNumber = -1;
	}
	
	public SelectRow(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The defaults are set before parsing, so an absent or empty table-type or row-number
		// attribute keeps the not-set value.
		tableType = TableType.NONE;
		rowNumber = -1;
		
		name = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "database-name" );
		tableName = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-name" );
		condition = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "condition" );
		
		String tableTypeString = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "table-type" );
		String rowNumberString = reader.get().getAttributeValue( "urn:oasis:names:tc:opendocument:xmlns:text:1.0", "row-number" );
		
		if( tableTypeString != null && tableTypeString.length() > 0 )
		{
			tableType= EnumUtil.parseTableType( tableTypeString );
		}
		
		if( rowNumberString != null && rowNumberString.length() > 0 )
		{
			rowNumber = Util.parseInteger( rowNumberString );
		}
		
		value = reader.get().getElementText();
		
		// The loop returns only on an end element named database-row-select in the text namespace,
		// so the caller carries on after this element.
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if(reader.get().getLocalName().equals("database-row-select") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
				{
					return;
				}
			}
			
			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}
	
	@Override
	public void setParent( IContentElement parent )
	{
		this.parent = parent;
	}
	
	@Override
	public IParagraphContent clone()
	{
		return clone2();
	}
	
	@Override
	public SelectRow clone2()
	{
		// The parent is not copied; the new instance gets one only through setParent.
		SelectRow clone = new SelectRow();
		clone.condition = condition;
		clone.name = name;
		clone.rowNumber = rowNumber;
		clone.tableName = tableName;
		clone.tableType = tableType;
		clone.value = value;
		
		return clone;
	}
	
	@Override
	public String toString()
	{				
		String output = "";
		
		if(name != null)
		{
			output += " text:database-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if(tableName != null)
		{
			output += " text:table-name=\"" + Util.encodeEscapeCharacters(tableName) + "\"";
		}
		
		// The enum is converted back to its attribute string through the EnumUtil.parseTableType
		// overload that takes a TableType.
		if(tableType != TableType.NONE)
		{
			output += " text:table-type=\"" + EnumUtil.parseTableType( tableType ) + "\"";
		}
		
		if(condition != null)
		{
			output += " text:condition=\"" + Util.encodeEscapeCharacters(condition) + "\"";
		}

		// Zero counts as a real row and is written; any negative value, not only -1, is left out.
		// For example, rowNumber 5 writes row-number="5", while rowNumber -3 writes nothing.
		if(rowNumber >= 0)
		{
			output += " text:row-number=\"" + rowNumber + "\"";
		}

		// The attributes come in the order database-name, table-name, table-type, condition,
		// row-number. For example, name db and rowNumber 2 give an opening tag with just those two
		// attributes.
		output = "<text:database-row-select" + output + ">";
		
		if(value != null)
		{
			output += Util.encodeEscapeCharacters(value);
		}
		
		output += "</text:database-row-select>";
		
		return output;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getTableName()
	{
		return tableName;
	}
	
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	
	public TableType getTableType()
	{
		return tableType;
	}
	
	public void setTableType(TableType tableType)
	{
		this.tableType = tableType;
	}
	
	public String getCondition()
	{
		return condition;
	}
	
	public void setCondition(String condition)
	{
		this.condition = condition;
	}
	
	public int getRowNumber()
	{
		return rowNumber;
	}

	public void setRowNumber( int rowNumber )
	{
		this.rowNumber = rowNumber;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue( String value )
	{
		this.value = value;
	}
}
