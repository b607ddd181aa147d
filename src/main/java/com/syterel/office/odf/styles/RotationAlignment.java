/*
 * Enumerates the rotation alignment choices a style can carry, plus NONE.
 */
package com.syterel.office.odf.styles;

public enum RotationAlignment
{
	BOTTOM,
	TOP,
	CENTER,
	NONE,
}
