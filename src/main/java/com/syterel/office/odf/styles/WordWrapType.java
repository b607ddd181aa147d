/*
 * Word wrap choices: no wrap, wrap, or NONE.
 */
package com.syterel.office.odf.styles;

public enum WordWrapType {
	NO_WRAP,
	WRAP,
	NONE
}
