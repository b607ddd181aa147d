/*
 * Colour modes a style can select: greyscale, mono, watermark, standard or none.
 */
package com.syterel.office.odf.styles;

public enum ColorMode
{
	GREYSCALE, MONO, WATERMARK, STANDARD, NONE
}
