/*
 * Stroke line join kinds, including INHERIT and a separate NONE constant.
 */
package com.syterel.office.odf.styles;

public enum StrokeLineJoin {
	MITER,
	ROUND,
	BEVEL,
	MIDDLE,
	INHERIT,
	NONE
}
