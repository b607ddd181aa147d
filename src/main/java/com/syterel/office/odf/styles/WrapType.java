/*
 * Text wrapping types around objects, with NONE as an extra value.
 */
package com.syterel.office.odf.styles;

public enum WrapType {
	LEFT,
	RIGHT,
	PARALLEL,
	DYNAMIC,
	RUN_THROUGH,
	BIGGEST,
	NO_WRAP,
	NONE
}
