/*
 * Horizontal alignment values for a text area, plus a NONE value.
 */
package com.syterel.office.odf.styles;

public enum TextAreaHorizontalAlignment
{
	LEFT,
	CENTER,
	RIGHT,
	JUSTIFY,
	NONE
}
