package com.syterel.office.odf.styles;

/**
 * Table centering directions: horizontal, vertical, both, or NONE.
 */
public enum TableCentering {
	HORIZONTAL,
	VERTICAL,
	BOTH,
	NONE
}
