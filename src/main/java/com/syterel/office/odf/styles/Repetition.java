/*
 * Enumerates the repetition choices a style may hold, NONE included.
 */
package com.syterel.office.odf.styles;

public enum Repetition
{
	NO_REPEAT,
	REPEAT,
	STRETCH,
	NONE,
}
