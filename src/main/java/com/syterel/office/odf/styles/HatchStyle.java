package com.syterel.office.odf.styles;

/**
 * Hatch kinds of draw:style on draw:hatch. NONE stands for no style given.
 */
public enum HatchStyle
{
	SINGLE,
	DOUBLE,
	TRIPLE,
	NONE
}
