/*
 * Underline count choices: single or double lines, or NONE.
 */
package com.syterel.office.odf.styles;

public enum UnderlineType {
	SINGLE,
	DOUBLE,
	NONE
}
