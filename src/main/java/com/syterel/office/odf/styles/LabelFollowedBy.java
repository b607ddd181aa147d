package com.syterel.office.odf.styles;

/**
 * What follows a list label (text:label-followed-by).
 */
public enum LabelFollowedBy
{
	LIST_TAB,
	SPACE,
	NOTHING
}
