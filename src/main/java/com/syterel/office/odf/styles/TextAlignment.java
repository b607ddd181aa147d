/*
 * Text alignment values a style can carry, plus a NONE value.
 */
package com.syterel.office.odf.styles;

public enum TextAlignment 
{
	START,
	END,
	LEFT,
	RIGHT,
	CENTER,
	JUSTIFY,
	NONE
}
