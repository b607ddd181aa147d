package com.syterel.office.odf.styles;

/**
 * Table alignment choices, including MARGINS and a separate NONE constant.
 */
public enum TableAlignment {
	LEFT,
	CENTER,
	RIGHT,
	MARGINS,
	NONE
}
