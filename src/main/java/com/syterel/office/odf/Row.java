/*
 * Models one spreadsheet table row that is read from OpenDocument XML and written back to it. The
 * row holds its cells plus a row style, a default cell style, a repeat count and a visibility. The
 * reader constructor walks the stream from the row's start tag to its end tag, building Cell and
 * CoveredCell entries and expanding small repeat counts into separate list entries. toString
 * serializes the same attributes and cells into a table:table-row element, and copy (which clone
 * delegates to) deep-copies the cells. getContentElements flattens the cell tree and sets each
 * cell's parent to this row.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

public class Row implements IContentElement 
{
	/**
	 * Holds both Cell and CoveredCell entries in document order. A repeated cell appears either as
	 * several separate entries or as one entry carrying its repeat count, depending on how large
	 * the count was when read.
	 */
	private java.util.List<Cell> cells = new ArrayList<Cell>();
	/**
	 * Zero when the attribute is absent or empty; toString writes it only when it is greater than
	 * 1.
	 */
	private int numberOfRepeatedRows;
	private String style;
	private String defaultCellStyle;
	private boolean header;
	/**
	 * NONE stands for no visibility attribute: it is kept when the attribute is missing or empty,
	 * and it suppresses the attribute on output.
	 */
	private Visibility visibility = Visibility.NONE;
	private IContentElement parent;
	
	/**
	 * Delegates to copy, so this never actually throws and returns a Row.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public Row()
	{
		
	}
	
	/**
	 * Expects the reader positioned on the table-row start element, and leaves it on the matching
	 * end element.
	 */
	Row(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readRow(reader);
	}

	private void readRow(InternalXMLStreamReader reader) throws XMLStreamException
	{				
		// Attributes are read while the reader still sits on the row's start tag, before the loop
		// below advances it.
		String numberRowsRepeatedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-rows-repeated");		
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "style-name");
		defaultCellStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "default-cell-style-name");
		String visibilityString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "visibility");
		
		if(numberRowsRepeatedString != null && numberRowsRepeatedString.length() > 0)
		{
			numberOfRepeatedRows = Util.parseInteger(numberRowsRepeatedString);
		}
		
		if(visibilityString != null && visibilityString.length() > 0)
		{
			visibility = EnumUtil.parseVisibility(visibilityString);
		}
		
		// Each pass examines the current event and only then advances. The start tag itself is
		// checked first, and the loop exits while positioned on the row's end tag, without
		// stepping past it.
		while (true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-cell") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				Cell cell = new Cell(reader);
				
				int numberOfRepeatedCells =	cell.getNumberOfRepeatedCells();
				
				// Repeat counts from 2 to 31 are expanded into separate entries: for 3, the read
				// cell gets count 0 and two duplicates follow, giving three entries. A count of 0,
				// 1, or 32 and above keeps a single entry with its count unchanged.
				if(numberOfRepeatedCells > 1 && numberOfRepeatedCells < 32)
				{
					// The count is reset before the duplicates are made from this cell, because
					// the run is now represented by separate list entries.
					cell.setNumberOfRepeatedCells(0);					
					cells.add(cell);					
					
					for(int i = 1; i < numberOfRepeatedCells; i++)
					{						
						Cell newCell = cell.duplicate();
						cells.add(newCell);
					}					
				}
				else
				{
					cells.add(cell);
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("covered-table-cell") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				// Covered cells follow the same 2-to-31 expansion rule, but use clone instead of
				// duplicate to make the extra entries.
				CoveredCell cell = new CoveredCell(reader);
				
				int numberOfRepeatedCells =	cell.getNumberOfRepeatedCells();
				
				if(numberOfRepeatedCells > 1 && numberOfRepeatedCells < 32)
				{
					cell.setNumberOfRepeatedCells(0);					
					cells.add(cell);					
					
					for(int i = 1; i < numberOfRepeatedCells; i++)
					{						
						CoveredCell newCell = cell.clone();
						cells.add(newCell);
					}					
				}
				else
				{
					cells.add(cell);
				}
			}
			
			// Only the row's own end tag stops the loop; end tags with other names are stepped
			// over by next.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-row") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
		    {
				break;
		    }
			
			reader.get().next();
		}
	}
	
	/**
	 * Returns a pre-order list: each cell followed immediately by all of its descendants, e.g.
	 * cell A, A's children, cell B, B's children. It also sets this row as each cell's parent,
	 * including cells added directly through getCells or set.
	 */
	@Override
	public java.util.List<IContentElement> getContentElements()
	{		
		java.util.List<IContentElement> result = new ArrayList<IContentElement>();

		for(int i = 0; i < cells.size(); i++)
		{
			cells.get(i).setParent(this);
			result.add(cells.get(i));

			java.util.List<IContentElement> children = cells.get(i).getContentElements();
			result.addAll(children);
		}

		return result;
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) 
	{
		this.parent = parent;
	}
	
	/**
	 * Deep-copies each cell through its own copy and copies the scalar fields. The parent is not
	 * carried over, so the new row starts with a null parent.
	 */
	@Override
	public Row copy()
	{
		Row row = new Row();

		for (int i = 0; i < cells.size(); i++)
		{
			row.cells.add((Cell) cells.get(i).copy());
		}

		row.defaultCellStyle = defaultCellStyle;
		row.header = header;
		row.numberOfRepeatedRows = numberOfRepeatedRows;
		row.style = style;
		row.visibility = visibility;

		return row;
	}

	@Override
	public String toString()
	{
		String rowString = "";

		// Counts of 0 and 1 both produce no repeat attribute.
		if (numberOfRepeatedRows > 1)
		{
			rowString += " table:number-rows-repeated=\"" + numberOfRepeatedRows + "\"";
		}

		if (style != null)
		{
			rowString += " table:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (defaultCellStyle != null)
		{
			rowString += " table:default-cell-style-name=\"" + Util.encodeEscapeCharacters(defaultCellStyle) + "\"";
		}

		if (visibility != Visibility.NONE)
		{
			// This overload of parseVisibility turns the enum back into its attribute text.
			rowString += " table:visibility=\"" + EnumUtil.parseVisibility(visibility) + "\"";
		}

		rowString = "<table:table-row" + rowString + ">";

		for (int i = 0; i < cells.size(); i++)
		{
			// Null entries are skipped rather than written; set(index, null) can place one in the
			// list.
			if (cells.get(i) != null)
			{
				rowString += cells.get(i).toString();
			}
		}

		rowString += "</table:table-row>";
		return rowString;
	}

	/**
	 * Returns the live list, so changes made through it affect this row directly.
	 */
	public java.util.List<Cell> getCells()
	{
		return cells;
	}

	public Cell get(int index)
	{
		return cells.get(index);
	}

	/**
	 * Grows the list with default-constructed cells until index is valid, then replaces that slot.
	 * With 2 cells, set(4, v) appends cells at 2, 3 and 4 and then puts v at 4. A negative index
	 * is not padded and fails in List.set.
	 */
	public void set(int index, Cell value)
	{
		if (cells.size() <= index)
		{
			for (int i = cells.size(); i <= index; i++)
			{
				Cell cell = new Cell();
				cells.add(cell);
			}
		}

		cells.set(index, value);
	}

	public boolean isHeader()
	{
		return header;
	}

	public void setHeader(boolean value)
	{
		header = value;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String value)
	{
		style = value;
	}

	public String getDefaultCellStyle()
	{
		return defaultCellStyle;
	}

	public void setDefaultCellStyle(String value)
	{
		defaultCellStyle = value;
	}

	public Visibility getVisibility()
	{
		return visibility;
	}
	
	public void setVisibility(Visibility value)
	{
		visibility = value;
	}

	public int getNumberOfRepeatedRows() 
	{
		return numberOfRepeatedRows;
	}

	public void setNumberOfRepeatedRows(int value) 
	{
		numberOfRepeatedRows = value;
	}
}
