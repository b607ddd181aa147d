package com.syterel.office.odf.styles;

/**
 * Case changes of fo:text-transform. NONE stands for no transformation.
 */
public enum TextTransformation
{
	LOWER_CASE,
	UPPER_CASE,
	CAPITALIZE,
	NONE
}
