/*
 * Where text alignment comes from, FIX or VALUE_TYPE, plus NONE.
 */
package com.syterel.office.odf.styles;

public enum TextAlignmentSource
{
	FIX,
	VALUE_TYPE,
	NONE
}
