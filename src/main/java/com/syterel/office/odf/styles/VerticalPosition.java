/*
 * Vertical position choices, with NONE beside the five named positions.
 */
package com.syterel.office.odf.styles;

public enum VerticalPosition {
	TOP,
	MIDDLE,
	BOTTOM,
	FROM_TOP,
	BELOW,
	NONE
}
