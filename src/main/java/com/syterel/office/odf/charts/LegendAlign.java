package com.syterel.office.odf.charts;

/**
 * Legend alignments of chart:legend-align. NONE stands for no alignment given.
 */
public enum LegendAlign
{
	START,
	CENTER,
	END,
	NONE
}
