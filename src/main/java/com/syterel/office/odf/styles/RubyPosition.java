/*
 * Enumerates ruby positions; RubyProperties treats NONE as no attribute set.
 */
package com.syterel.office.odf.styles;

public enum RubyPosition
{
	ABOVE,
	BELOW,
	NONE,
}
