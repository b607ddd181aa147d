/*
 * Represents a soft page break inside paragraph or text content as a leaf with no children, and
 * always serializes as an empty text:soft-page-break tag. Both clone_2 and clone_3 return a fresh
 * instance whose parent is unset.
 */
package com.syterel.office.odf;

import java.util.ArrayList;

public class SoftPageBreak implements IParagraphContent, ITextContent {

	private IContentElement parent;

	public IContentElement clone_2() {
		return clone();
	}

	public IParagraphContent clone_3() {
		return clone();
	}

	public java.util.List<IContentElement> getContentElements() {
		return new ArrayList<IContentElement>();
	}

	public IContentElement getParent() {
		return parent;
	}

	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	public SoftPageBreak clone() {
		SoftPageBreak copy = new SoftPageBreak();

		return copy;
	}

	public String toString() {
		return "<text:soft-page-break/>";
	}

}
