package com.syterel.office.odf.styles;

/**
 * Units a measure shows its length in (draw:unit). NONE stands for no unit given.
 */
public enum MeasureUnit
{
	AUTOMATIC,
	MILLIMETER,
	CENTIMETER,
	METER,
	KILOMETER,
	POINT,
	PERCENTAGE,
	INCH,
	FOOT,
	MILE,
	NONE
}
