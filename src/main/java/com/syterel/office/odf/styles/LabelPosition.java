package com.syterel.office.odf.styles;

/**
 * Data label positions of chart:label-position. NONE stands for no position given.
 */
public enum LabelPosition
{
	AVOID_OVERLAP,
	BOTTOM,
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
	CENTER,
	INSIDE,
	LEFT,
	NEAR_ORIGIN,
	OUTSIDE,
	RIGHT,
	TOP,
	TOP_LEFT,
	TOP_RIGHT,
	NONE
}
