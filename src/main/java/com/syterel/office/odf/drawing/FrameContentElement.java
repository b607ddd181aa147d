/*
 * Base for the elements a Frame holds as content; it keeps the parent link and routes clone to
 * clone_2.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.odf.IContentElement;

import java.util.List;

public abstract class FrameContentElement implements IContentElement
{
	protected IContentElement parent;

	@Override
	public IContentElement getParent()
	{
		return this.parent;
	}

	@Override
	public void setParent(IContentElement parent)
	{		
		this.parent = parent;
	}
	
	@Override
	public abstract FrameContentElement clone_2();
	
	/**
	 * java.lang.Object is spelled out because this package has its own Object type.
	 */
	@Override
	public java.lang.Object clone() throws CloneNotSupportedException
    {
		return clone_2();
    }
	
	@Override
	public abstract List<IContentElement> getContentElements();
}
