/*
 * Four break kinds: automatic, column, page, or none.
 */
package com.syterel.office.odf.styles;

public enum Break {
	AUTO, COLUMN, PAGE, NONE;
}
