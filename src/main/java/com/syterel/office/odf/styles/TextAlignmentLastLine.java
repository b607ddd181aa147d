/*
 * Alignment values for the last line of text, plus NONE.
 */
package com.syterel.office.odf.styles;

public enum TextAlignmentLastLine
{
	START,
	CENTER,
	JUSTIFY,
	NONE
}
