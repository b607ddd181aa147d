/*
 * Contour wrapping modes: full, outside, or NONE.
 */
package com.syterel.office.odf.styles;

public enum WrapContourMode {
	FULL,
	OUTSIDE,
	NONE
}
