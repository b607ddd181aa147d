/*
 * Represents a run of paragraph text as a leaf content element: it has no children, keeps a link
 * to its parent, and each clone variant routes through duplicate, so copying behaves the same
 * whichever interface the caller uses.
 */
package com.syterel.office.odf;

import java.util.ArrayList;
import java.util.List;

//Internal class, not part of public API.
final class PlainTextContent implements IParagraphContent
{
	private String text;	
	private IContentElement parent;
	
	@Override
	public final IContentElement clone_2()
	{
		return duplicate();
	}

	@Override
	public final IParagraphContent clone_3()
	{
		return duplicate();
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		return duplicate();
	}
	
	@Override
	public final List<IContentElement> getContentElements()
	{
		// Returns a new empty list on each call, so callers may modify it.
		return new ArrayList<IContentElement>();
	}
	
	@Override
	public final IContentElement getParent()
	{
		return parent;
	}

	@Override
	public final void setParent(IContentElement parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Copies only the text; the copy's parent is unset, so whoever inserts it must call setParent.
	 */
	public PlainTextContent duplicate()
	{
		PlainTextContent plainTextContent = new PlainTextContent();
		plainTextContent.text = text;

		return plainTextContent;
	}
	
	@Override
	public final String toString()
	{
		return text;
	}
}
