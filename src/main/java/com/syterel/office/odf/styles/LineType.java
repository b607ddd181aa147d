package com.syterel.office.odf.styles;

/**
 * Line types of text lines and tab leaders. NONE stands for no line.
 */
public enum LineType
{
	SINGLE,
	DOUBLE,
	NONE
}
