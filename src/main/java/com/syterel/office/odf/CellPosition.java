/*
 * Holds a spreadsheet cell reference as a column label plus a row number. It is parsed from text
 * such as "AB12" or built from indexes, with Util.convertColumnIndex converting between the label
 * and a numeric column index.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;

public class CellPosition
{
	private String column;
	private int row;
	
	public CellPosition()
	{

	}
	
	public CellPosition(String cellPosition)
	{
		parse(cellPosition);
	}
	
	public CellPosition(int columnIndex, int rowIndex)
	{
		this.column = Util.convertColumnIndex(columnIndex);
		this.row = rowIndex;
	}	

	public CellPosition(String column, int row)
	{
		this.column = column;
		this.row = row;		
	}

	private void parse(String cellPosition)
	{
		// Starts at index 1, so the column keeps at least one character, and splits at the first
		// digit: "AB12" gives column "AB" and row 12. If no digit follows, column stays null and
		// row stays 0.
		for(int i = 1; i < cellPosition.length(); i++)
		{
			if(Character.isDigit(cellPosition.charAt(i)))
			{
				column = cellPosition.substring(0, i);
				row = Util.parseInteger(cellPosition.substring(i));

				break;
			}
		}
	}
	
	@Override
	public CellPosition clone()
	{
		CellPosition copy = new CellPosition();
		copy.column = column;
		copy.row = row;
		
		return copy; 
	}

	public int getColumnIndex()
	{
		return Util.convertColumnIndex(column);
	}

	public void setColumnIndex(int value)
	{
		column = Util.convertColumnIndex(value);
	}

	public String getColumn()
	{
		return column;
	}

	public void setColumn(String column)
	{
		this.column = column;
	}

	public int getRow()
	{
		return row;
	}

	public void setRow(int row)
	{
		this.row = row;
	}
}
