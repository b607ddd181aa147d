/*
 * Vertical glyph orientation choices: automatic, disabled, or NONE.
 */
package com.syterel.office.odf.styles;

public enum VerticalGlyphOrientation {
	AUTO,
	DISABLE,
	NONE
}
