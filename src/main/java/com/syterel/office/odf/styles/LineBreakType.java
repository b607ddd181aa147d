package com.syterel.office.odf.styles;

/**
 * Line break rules of style:line-break. NONE stands for no rule given.
 */
public enum LineBreakType
{
	NORMAL,
	STRICT,
	NONE
}
