/*
 * Stroke styles: solid or dashed lines, plus a NONE constant.
 */
package com.syterel.office.odf.styles;

public enum StrokeStyle {
	SOLID,
	DASH,
	NONE
}
