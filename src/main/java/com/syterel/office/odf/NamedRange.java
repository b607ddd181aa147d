/*
 * Holds a named cell range, with an optional base cell address and a range-usable-as value, and
 * serializes it as a self-closing table:named-range element. Like NamedExpression, it narrows
 * NamedElement's clone to return its own type.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;

public class NamedRange extends NamedElement
{
	private String cellRangeAddress;
	private String baseCellAddress;
	private String rangeUsableAs;
	private String name;
	
	public NamedRange()
	{
		
	}
	
	/**
	 * Sets only the name. The other attributes stay null and are left out of the output until they
	 * are set.
	 */
	public NamedRange(String name)
	{
		this.name = name;
	}
	
	@Override
	public NamedRange clone()
	{
		// Every field is a string, so copying the references is enough to give the copy the same
		// values.
		NamedRange copy = new NamedRange();
		copy.name = this.name;
		copy.cellRangeAddress = this.cellRangeAddress;
		copy.baseCellAddress = this.baseCellAddress;
		copy.rangeUsableAs = this.rangeUsableAs;
		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Attributes appear in a fixed order, name first, each only when non-null and escaped.
		// Example: a name of "R" alone gives <table:named-range table:name="R"/>.
		String attributes = "";
		if(this.name!=null){attributes += " table:name=\"" + Util.encodeEscapeCharacters(this.name) + "\"";}
		if(this.cellRangeAddress!=null){attributes += " table:cell-range-address=\"" + Util.encodeEscapeCharacters(this.cellRangeAddress) +"\"";}
		if(this.baseCellAddress!=null){attributes += " table:base-cell-address=\"" + Util.encodeEscapeCharacters(this.baseCellAddress) +"\"";}
		if(this.rangeUsableAs!=null){attributes += " table:range-usable-as=\"" + Util.encodeEscapeCharacters(this.rangeUsableAs) +"\"";}
		
		return "<table:named-range" + attributes +"/>";
	}
	
	public String getName() 
	{
		return this.name;
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public String getCellRangeAddress() 
	{
		return this.cellRangeAddress;
	}
	
	public void setCellRangeAddress(String cellRangeAddress) 
	{
		this.cellRangeAddress = cellRangeAddress;
	}
	
	public String getBaseCellAddress() 
	{
		return this.baseCellAddress;
	}
	
	public void setBaseCellAddress(String baseCellAddress) 
	{
		this.baseCellAddress = baseCellAddress;
	}
	
	public String getRangeUsableAs() 
	{
		return this.rangeUsableAs;
	}
	
	public void setRangeUsableAs(String rangeUsableAs) 
	{
		this.rangeUsableAs = rangeUsableAs;
	}
}
