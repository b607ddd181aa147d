package com.syterel.office.odf.styles;

/**
 * Pages a page layout is used for (style:page-usage). NONE stands for no value given.
 */
public enum PageUsage
{
	ALL,
	LEFT,
	MIRRORED,
	RIGHT,
	NONE
}
