/*
 * Ways to combine text, by LETTERS or LINES, or NONE.
 */
package com.syterel.office.odf.styles;

public enum TextCombine
{
	LETTERS,
	LINES,
	NONE
}
