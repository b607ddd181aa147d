/*
 * Wraps a plain run of paragraph text as a leaf content element: it has no children, and toString
 * emits its value passed through Util.encodeEscapeCharacters.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Text implements IParagraphContent
{
	private String value;
	private IContentElement parent;

	public Text()
	{
		
	}
	
	public Text(String text)
	{
		this.value = text;
	}
		
	@Override
	public List<IContentElement> getContentElements()
	{
		// Returns a new empty list on each call, so adding to it does not change this object.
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
	public Text clone()
	{
		// parent is not copied, so the copy starts detached.
		Text copy = new Text();
		
		copy.value = value;
		
		return copy;
	}
	
	public String toString()
	{
		return Util.encodeEscapeCharacters(value);
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String text)
	{
		this.value = text;
	}	
}
