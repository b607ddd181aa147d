package com.syterel.office.odf.charts;

/**
 * Legend positions of chart:legend-position.
 */
public enum LegendPosition
{
	START,
	END,
	TOP,
	BOTTOM,
	TOP_START,
	BOTTOM_START,
	TOP_END,
	BOTTOM_END
}
