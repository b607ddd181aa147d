package com.syterel.office.odf.styles;

import com.syterel.office.odf.Size;

/**
 * Widths of a double border line, in the order inner line, distance between the lines, outer line.
 */
public class BorderLineWidth {
	private Size innerLineWidth;
	private Size distance;
	private Size outerLineWidth;

	public BorderLineWidth() {

	}

	public BorderLineWidth(Size innerLineWidth, Size distance, Size outerLineWidth) {
		this.innerLineWidth = innerLineWidth;
		this.distance = distance;
		this.outerLineWidth = outerLineWidth;
	}

	/**
	 * The value is split on single spaces, and only exactly three parts are taken, in inner,
	 * distance, outer order. Null, empty, or any other count leaves all three null.
	 */
	public BorderLineWidth(String borderLintWidth) {
		if (borderLintWidth != null) {
			String[] items = borderLintWidth.split(" ");

			if (items.length == 3) {
				innerLineWidth = new Size(items[0]);
				distance = new Size(items[1]);
				outerLineWidth = new Size(items[2]);
			}
		}
	}

	public BorderLineWidth clone() {
		BorderLineWidth copy = new BorderLineWidth();

		if (distance != null) {
			copy.distance = distance.clone();
		}

		if (innerLineWidth != null) {
			copy.innerLineWidth = innerLineWidth.clone();
		}

		if (outerLineWidth != null) {
			copy.outerLineWidth = outerLineWidth.clone();
		}

		return copy;
	}

	/**
	 * Returns an empty string unless all three widths are set, so a partly filled value is not
	 * written.
	 */
	public String toString() {
		String s = "";

		if (innerLineWidth != null && distance != null && outerLineWidth != null) {
			s += innerLineWidth.toString();
			s += " ";
			s += distance.toString();
			s += " ";
			s += outerLineWidth.toString();
		}

		return s;
	}

	/**
	 * Gets inner line width
	 */
	public Size getInnerLineWidth() {
		return innerLineWidth;
	}

	/**
	 * Updates inner line width
	 * 
	 * @param innerLineWidth
	 *            Shall be set to null to remove
	 */
	public void setInnerLineWidth(Size innerLineWidth) {
		this.innerLineWidth = innerLineWidth;
	}

	/**
	 * Gets distance
	 */
	public Size getDistance() {
		return distance;
	}

	/**
	 * Updates distance
	 * 
	 * @param distance
	 *            Shall be set to null to remove
	 */
	public void setDistance(Size distance) {
		this.distance = distance;
	}

	/**
	 * Gets outer line width
	 */
	public Size getOuterLineWidth() {
		return outerLineWidth;
	}

	/**
	 * Updates outer line width
	 * 
	 * @param outerLineWidth
	 *            Shall be set to null to remove
	 */
	public void setOuterLineWidth(Size outerLineWidth) {
		this.outerLineWidth = outerLineWidth;
	}
}
