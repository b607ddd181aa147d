/*
 * Left, center and right adjustment choices, plus a NONE value.
 */
package com.syterel.office.odf.styles;

public enum Adjustment 
{
	LEFT,
	CENTER,
	RIGHT,
	NONE	
}
