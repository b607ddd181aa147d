/*
 * Fixed set of run-through options, with NONE as its own value.
 */
package com.syterel.office.odf.styles;

public enum RunThrough
{
	FOREGROUND,
	BACKGROUND,
	NONE  
}
