/*
 * Vertical alignment choices, with NONE beside the four positions.
 */
package com.syterel.office.odf.styles;

public enum VerticalAlignment {
	BOTTOM,
	TOP,
	MIDDLE,
	AUTO,
	NONE
}
