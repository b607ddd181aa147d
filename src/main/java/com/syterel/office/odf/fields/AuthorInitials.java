/*
 * Holds the text:author-initials field of a paragraph: a displayed string and a fixed flag, set
 * through the constructor or setters and written back as an element by toString. copy, clone and
 * copyAsParagraphContent all return a new instance with the same string and flag, but the parent
 * link is not copied.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;

import java.util.ArrayList;
import java.util.List;

public class AuthorInitials extends Field {

	/**
	 * Displayed initials; when null, the element is written with an empty body.
	 */
	private String value;
	/**
	 * Only true adds text:fixed to the output; false leaves the attribute out.
	 */
	private boolean fixed;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public AuthorInitials() {

	}

	public AuthorInitials(String initials) {
		this.value = initials;
	}

	@Override
	public List<IContentElement> getContentElements() {
		// A fresh empty list on each call, so adding to it never changes this field.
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
	public AuthorInitials copy() {
		AuthorInitials copy = new AuthorInitials();
		copy.fixed = this.fixed;
		copy.value = this.value;

		return copy;
	}

	 @Override
	 public String toString()
	 {
	 	// Example: fixed true and value "AB" give <text:author-initials
	 	// text:fixed="true">AB</text:author-initials>.
	 	String result = "<text:author-initials";

	 	if (fixed)
	 	{
	 		result += " text:fixed=\"true\"";
	 	}

	 	result += ">";

	 	if (value != null)
	 	{
	 		result += Util.encodeEscapeCharacters(value);
	 	}

	 	result += "</text:author-initials>";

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
