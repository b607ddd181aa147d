package com.syterel.office.odf.styles;

/**
 * Horizontal placement of a measure's text (draw:measure-align). NONE stands for no value given.
 */
public enum MeasureHorizontalAlignment
{
	AUTOMATIC,
	LEFT_OUTSIDE,
	INSIDE,
	RIGHT_OUTSIDE,
	NONE
}
