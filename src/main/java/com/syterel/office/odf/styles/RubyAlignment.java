/*
 * Enumerates the ruby alignment values that RubyProperties reads and writes.
 */
package com.syterel.office.odf.styles;

public enum RubyAlignment
{
	LEFT,
	CENTER,
	RIGHT,
	DISTRIBUTE_LETTER,
	DISTRIBUTE_SPACE,
	NONE,
}
