package com.syterel.office.odf.charts;

/**
 * Legend expansions of style:legend-expansion. NONE stands for no expansion given.
 */
public enum LegendExpansion
{
	WIDE,
	HIGH,
	BALANCED,
	CUSTOM,
	NONE
}
