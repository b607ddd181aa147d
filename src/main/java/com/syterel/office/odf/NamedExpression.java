/*
 * Holds a named formula expression with an optional base cell address, and serializes it as a
 * self-closing table:named-expression element.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;

public class NamedExpression extends NamedElement
{
	private String name;
	private String expression;
	private String baseCellAddress;

	public NamedExpression()
	{
		
	}
	
	@Override
	public NamedExpression clone()
	{
		// All three fields are strings, so copying the references gives a separate object with the
		// same values.
		NamedExpression copy = new NamedExpression();
		copy.name = this.name;
		copy.expression = this.expression;
		copy.baseCellAddress = this.baseCellAddress;
		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Each attribute is written only when its field is non-null, and its value is escaped by
		// Util.encodeEscapeCharacters. With every field null, the result is just
		// <table:named-expression/>.
		String attributes = "";
		if(this.name!=null){attributes += " table:name=\"" + Util.encodeEscapeCharacters(this.name) + "\"";}
		if(this.expression!=null){attributes += " table:expression=\"" + Util.encodeEscapeCharacters(this.expression) +"\"";}	
		if(this.baseCellAddress!=null){attributes += " table:base-cell-address=\"" + Util.encodeEscapeCharacters(this.baseCellAddress) +"\"";}	
		
		return "<table:named-expression" + attributes +"/>";
	}
	
	public String getName() 
	{
		return this.name;
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public String getExpression() 
	{
		return this.expression;
	}
	
	public void setExpression(String expression) 
	{
		this.expression = expression;
	}
	
	public String getBaseCellAddress() 
	{
		return this.baseCellAddress;
	}
	
	public void setBaseCellAddress(String baseCellAddress) 
	{
		this.baseCellAddress = baseCellAddress;
	}
}
