/*
 * A paragraph content item with no data of its own apart from a parent link, and it never has
 * child content elements. clone and clone_3 delegate to clone_2, which returns a new instance
 * without a parent.
 */
package com.syterel.office.odf;

import java.util.ArrayList;
import java.util.List;

public class PointReference implements IParagraphContent {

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
	public PointReference clone_2() {
		PointReference cloned = new PointReference();

		return cloned;
	}

}
