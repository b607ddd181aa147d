/*
 * Names two flow directions, left-to-right and top-to-bottom, plus NONE.
 */
package com.syterel.office.odf.styles;

public enum Direction 
{
	LEFT_TO_RIGHT,
	TOP_TO_BOTTOM,
	NONE
}
