package com.syterel.office.odf.styles;

/**
 * Line styles of text lines and tab leaders. NONE stands for no line.
 */
public enum LineStyle
{
	SOLID,
	DOTTED,
	DASH,
	LONG_DASH,
	DOT_DASH,
	DOT_DOT_DASH,
	WAVE,
	NONE
}
