/*
 * Chart classes a ChartBody can take; AREA is its default.
 */
package com.syterel.office.odf.charts;

public enum ChartType {
	LINE, AREA, CIRCLE, RING, SCATTER, RADAR, BAR, STOCK, SURFACE, GANTT
}
