package com.syterel.office.odf.styles;

/**
 * Arrangement of axis labels (chart:label-arrangement). NONE stands for no value given.
 */
public enum LabelArrangement
{
	SIDE_BY_SIDE,
	STAGGER_EVEN,
	STAGGER_ODD,
	NONE
}
