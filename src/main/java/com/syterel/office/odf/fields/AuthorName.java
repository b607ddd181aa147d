/*
 * Represents the text:author-name field as a displayed name and a fixed flag, and writes it back
 * as an element through toString. Copies keep the name and flag but not the parent.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;

import java.util.ArrayList;
import java.util.List;

public class AuthorName extends Field {

	/**
	 * The author name shown in the element body; null gives an empty body.
	 */
	private String value;
	/**
	 * Written as text:fixed="true" only when set; false has no attribute.
	 */
	private boolean fixed;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public AuthorName() {

	}

	public AuthorName(String name) {
		this.value = name;
	}

	@Override
	public List<IContentElement> getContentElements() {
		return new ArrayList<IContentElement>();
	}

	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	@Override
	public AuthorName copy() {
		// The new instance starts without the original's parent; attach it with setParent.
		AuthorName copy = new AuthorName();
		copy.fixed = this.fixed;
		copy.value = this.value;

		return copy;
	}

	 @Override
	 public String toString()
	 {
	 	// Example: fixed false and value "Ann" give <text:author-name>Ann</text:author-name>.
	 	String result = "<text:author-name";

	 	if (fixed)
	 	{
	 		result += " text:fixed=\"true\"";
	 	}

	 	result += ">";

	 	if (value != null)
	 	{
	 		result += Util.encodeEscapeCharacters(value);
	 	}

	 	result += "</text:author-name>";

	 	return result;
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

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	@Override
	public IParagraphContent copyAsParagraphContent() {
		return copy();
	}

}
