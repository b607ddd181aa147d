/*
 * Choice between a short or long display format, or NONE.
 */
package com.syterel.office.odf.styles;

public enum DisplayFormat 
{
	SHORT,
	LONG,
	NONE
}
