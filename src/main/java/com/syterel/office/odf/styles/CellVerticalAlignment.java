/*
 * Lists the vertical alignments a table cell can take, NONE included.
 */
package com.syterel.office.odf.styles;

public enum CellVerticalAlignment {
	BOTTOM, TOP, MIDDLE, AUTOMATIC, NONE
}
