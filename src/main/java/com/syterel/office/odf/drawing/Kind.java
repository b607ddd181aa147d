package com.syterel.office.odf.drawing;

/**
 * Kinds of circle and ellipse (draw:kind). NONE stands for no kind given.
 */
public enum Kind
{
	FULL,
	SECTION,
	CUT,
	ARC,
	NONE
}
