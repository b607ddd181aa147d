/*
 * Enumerates the units a measured value can be expressed in, including percentage.
 */
package com.syterel.office.odf;

public enum Unit
{
	CENTIMETER,
	MILLIMETER,
	PIXEL,
	INCH,
	POINT,
	PERCENTAGE,
	PICA
}
