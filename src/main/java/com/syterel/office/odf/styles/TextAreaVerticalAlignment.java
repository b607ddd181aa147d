/*
 * Vertical alignment values for a text area, plus a NONE value.
 */
package com.syterel.office.odf.styles;

public enum TextAreaVerticalAlignment
{
	TOP,
	MIDDLE,
	BOTTOM,
	JUSTIFY,
	NONE
}
