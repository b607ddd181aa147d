/*
 * Carries a sender private phone number and a fixed flag and renders them as a
 * text:sender-phone-private element. toString assembles the tag, an optional fixed attribute and
 * the value passed through Util.encodeEscapeCharacters. getParent and setParent use the inherited
 * parent, and clone and clone_3 both return clone_2's copy.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;

import java.util.ArrayList;
import java.util.List;

public class SenderPrivatePhone extends Field{
	private boolean fixed;
	private String value;	
	
	public SenderPrivatePhone()
	{
		
	}
	
	public SenderPrivatePhone(String phone)
	{
		this.value = phone;
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// A new empty list is returned on each call, as the field has no child elements.
		List<IContentElement> elements = new ArrayList<IContentElement>(); 
		return elements;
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
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}

	public SenderPrivatePhone clone_2()
	{
		// parent is not transferred to the copy; only fixed and value are.
		SenderPrivatePhone copy = new SenderPrivatePhone();		
		copy.fixed = fixed;
		copy.value = value;
		return copy;
	}
	
	public IParagraphContent clone_3()
	{
		return clone_2();
	}

	@Override
	public String toString()
	{
		StringBuilder str = new StringBuilder();
		
		str.append("<text:sender-phone-private");
		
		if (fixed)
		{
			str.append(" text:fixed=\"true\"");
		}
		
		str.append(">");
		
		// A null value leaves the element empty rather than omitting it.
		if (value != null)
		{
			str.append(Util.encodeEscapeCharacters(this.value));
		}
			
		str.append("</text:sender-phone-private>");
		
		return str.toString();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean isFixed) {
		this.fixed = isFixed;
	}
	
}
