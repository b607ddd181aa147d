/*
 * Represents a tab character inside paragraph content: it carries no data besides its parent link
 * and always writes an empty text:tab element. Every copy method returns a new Tab with no parent.
 */
package com.syterel.office.odf;

import java.util.ArrayList;
import java.util.List;

public class Tab implements IParagraphContent 
{
	private IContentElement parent;
	
	@Override
	public IParagraphContent clone_3() {
		return clone_2();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return clone_2();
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
	public void setParent(IContentElement parent) 
	{
		this.parent = parent;	
	}

	@Override
	public Tab clone_2()
	{
		return new Tab();
	}
	
	@Override
	public String toString()
	{
		return "<text:tab/>";
	}
}
