/*
 * Models a run of spaces in paragraph content as a text:s element with an optional count. toString
 * writes the text:c attribute only when count is positive, so count 3 gives <text:s text:c="3" />
 * and count 0 gives <text:s />. clone, clone_2 and clone_3 all return a copy that has the count
 * but no parent.
 */
package com.syterel.office.odf;

import java.util.ArrayList;

public class Space implements IParagraphContent {

	private IContentElement parent;
	private int count;

	public IParagraphContent clone_3() {
		return clone_2();
	}

	public Object clone() throws CloneNotSupportedException {
		return clone_2();
	}

	public Space() {

	}

	public Space(int spaceCount) {
		this.count = spaceCount;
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

	public Space clone_2() {
		Space copy = new Space();

		copy.count = this.count;

		return copy;
	}

	public String toString() {
		String str = count > 0 ? "<text:s text:c=\"" + count + "\"" : "<text:s";
		str += " />";

		return str;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
