package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.Size;

/**
 * A border value in three space-separated parts: width, style and color.
 */
public class Border {
	private Size width;
	private BorderStyle style = BorderStyle.NOT_DEFINED;
	private String color;

	public Border() {

	}

	public Border(Size width, BorderStyle style, String color) {
		this.width = width;
		this.style = style;
		this.color = color;
	}

	/**
	 * Only exactly three parts are taken, e.g. "1pt solid". That has two parts and is ignored,
	 * which leaves width null and style NOT_DEFINED.
	 */
	public Border(String border) {
		if (border != null && border.length() > 0 && !border.equals("none")) {
			String[] items = border.split(" ");

			if (items.length == 3) {
				width = new Size(items[0]);
				style = EnumUtil.parseBorderStyle(items[1]);
				color = items[2];
			}
		}
	}

	public Border clone() {
		Border copy = new Border();
		copy.color = color;
		copy.style = style;

		if (width != null) {
			copy.width = width.clone();
		}

		return copy;
	}

	/**
	 * Width decides the output. Without it the border is written as "none" even when style or
	 * color are set. A null color is simply omitted.
	 */
	public String toString() {
		String s = "";

		if (width != null) {
			s += width.toString();
			s += " ";
			s += EnumUtil.parseBorderStyle(style);

			if (color != null) {
				s += " ";
				s += Util.encodeEscapeCharacters(color);
			}
		} else {
			s = "none";
		}

		return s;
	}

	/**
	 * Gets border size unit.
	 */
	public Size getWidth() {
		return width;
	}

	/**
	 * Updates border size unit.
	 * 
	 * @param width
	 *            Shall be set to null to remove size unit
	 */
	public void setWidth(Size width) {
		this.width = width;
	}

	/**
	 * Gets border style.
	 */
	public BorderStyle getStyle() {
		return style;
	}

	/**
	 * Updates border style.
	 * 
	 * @param style
	 *            Enumeration value to set
	 */
	public void setStyle(BorderStyle style) {
		this.style = style;
	}

	/**
	 * Gets border color.
	 */
	public String getColor() {
		return color;
	}

	/**
	 * Updates border color.
	 * 
	 * @param color
	 *            Shall be set to null to remove border color
	 */
	public void setColor(String color) {
		this.color = color;
	}
}
