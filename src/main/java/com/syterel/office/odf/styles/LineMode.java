package com.syterel.office.odf.styles;

/**
 * Whether a text line runs over white space (continuous or skip-white-space). NONE stands for no mode given.
 */
public enum LineMode
{
	CONTINUOUS,
	SKIP_WHITESPACE,
	NONE
}
