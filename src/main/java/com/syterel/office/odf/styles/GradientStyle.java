package com.syterel.office.odf.styles;

/**
 * Gradient kinds of draw:style on draw:gradient. NONE stands for no style given.
 */
public enum GradientStyle
{
	LINEAR,
	AXIAL,
	RADIAL,
	ELLIPSOID,
	SQUARE,
	RECTANGULAR,
	NONE
}
