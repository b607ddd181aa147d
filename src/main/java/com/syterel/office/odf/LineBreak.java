package com.syterel.office.odf;

import java.util.ArrayList;
import java.util.List;

/**
 * A line break inside paragraph content, written as an empty text:line-break element.
 */
public class LineBreak implements IParagraphContent 
{
	private IContentElement parent;

	public LineBreak()
	{
		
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
	public LineBreak clone()
	{
		// A line break has no state besides its parent, which is not carried over.
		return new LineBreak();
	}
	
	@Override
	public String toString()
	{
		return "<text:line-break/>";
	}
}
