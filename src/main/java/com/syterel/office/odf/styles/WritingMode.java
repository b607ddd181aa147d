/*
 * Writing directions and page mode, with NONE as an extra value.
 */
package com.syterel.office.odf.styles;

public enum WritingMode {
	LEFT_RIGHT_TOP_BOTTOM,
	RIGHT_LEFT_TOP_BOTTOM,
	TOP_BOTTOM_RIGHT_LEFT,
	TOP_BOTTOM_LEFT_RIGHT,
	LEFT_RIGHT,
	RIGHT_LEFT,
	TOP_BOTTOM,
	PAGE,
	NONE
}
