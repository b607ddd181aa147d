/*
 * Text rotation scale values, FIXED or LINE_HEIGHT, plus NONE.
 */
package com.syterel.office.odf.styles;

public enum TextRotationScale
{
	FIXED,
	LINE_HEIGHT,	
	NONE
}
