package com.syterel.office.odf.styles;

/**
 * Generic font families of style:font-family-generic. NONE stands for no family given.
 */
public enum GenericFontFamily
{
	ROMAN,
	SWISS,
	MODERN,
	DECORATIVE,
	SCRIPT,
	SYSTEM,
	NONE
}
