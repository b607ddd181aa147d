/*
 * Vertical line alignment choices: top, middle, bottom, or NONE.
 */
package com.syterel.office.odf.styles;

public enum VerticalLineAlignment {
	TOP,
	MIDDLE,
	BOTTOM,
	NONE
}
