/*
 * Text autospace values: IDEOGRAPH_ALPHA, or NONE for the other case.
 */
package com.syterel.office.odf.styles;

public enum TextAutospace
{
	IDEOGRAPH_ALPHA,	
	NONE
}
