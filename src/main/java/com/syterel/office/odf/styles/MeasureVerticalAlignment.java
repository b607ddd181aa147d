package com.syterel.office.odf.styles;

/**
 * Vertical placement of a measure's text (draw:measure-vertical-align). NONE stands for no value given.
 */
public enum MeasureVerticalAlignment
{
	AUTOMATIC,
	ABOVE,
	BELOW,
	CENTER,
	NONE
}
