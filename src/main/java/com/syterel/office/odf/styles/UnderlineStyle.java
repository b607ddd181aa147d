/*
 * Underline line patterns, with NONE as an extra value.
 */
package com.syterel.office.odf.styles;

public enum UnderlineStyle {
	SOLID,
	DOTTED,
	DASH,
	LONG_DASH,
	DOT_DASH,
	DOT_DOT_DASH,
	WAVE,
	NONE
}
