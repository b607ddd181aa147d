/*
 * Lists the dash style values, with NONE as one of the choices.
 */
package com.syterel.office.odf.styles;

public enum DashStyle 
{
	RECTANGULAR,
	ROUND,
	NONE;
}
