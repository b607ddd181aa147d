/*
 * Names eight fixed horizontal position choices as enum constants.
 */
package com.syterel.office.odf.styles;

public enum HorizontalPosition
{
	LEFT, CENTER, RIGHT, FROM_LEFT, INSIDE, OUTSIDE, FROM_INSIDE, NONE
}
