package com.syterel.office.odf.drawing;

import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.ITextContent;
import com.syterel.office.odf.Size;

/**
 * Common base of the drawing shapes. It holds the attributes every shape shares: id, name, style
 * and text style, layer, z-index, transformation, position and size, plus the parent link. Each
 * subclass reads and writes these fields itself, together with its own attributes and children.
 */
public abstract class Shape implements IParagraphContent, ITextContent {

	protected String id;
	protected String name;
	protected String style;
	protected String textStyle;
	protected String layer;
	/**
	 * A negative value stands for an absent draw:z-index, and the attribute is then not written.
	 */
	protected int zIndex = -1;
	protected String transform;
	/**
	 * Null when the attribute is absent or empty. In that case it is not written.
	 */
	protected Size x;
	protected Size y;
	protected Size width;
	protected Size height;

	protected IContentElement parent;

	/**
	 * Deep copy of the shape. The parent link is not carried over.
	 */
	@Override
	public abstract Shape clone();

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Size getX() {
		return x;
	}

	public Size getY() {
		return y;
	}

	public Size getWidth() {
		return width;
	}

	public void setWidth(Size width) {
		this.width = width;
	}

	public Size getHeight() {
		return height;
	}

	public void setHeight(Size height) {
		this.height = height;
	}
}
