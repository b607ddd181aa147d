package com.syterel.office.odf.styles;

/**
 * Layout grid modes of style:layout-grid-mode. NONE stands for no grid.
 */
public enum LayoutGridMode
{
	LINE,
	BOTH,
	NONE
}
