package com.syterel.office.odf.styles;

/**
 * Anchor choices: page, frame, paragraph, char, as-char, or NONE.
 */
public enum AnchorType 
{
	PAGE,
	FRAME,
	PARAGRAPH,
	CHAR,
	AS_CHAR,
	NONE	
}
