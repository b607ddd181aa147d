package com.syterel.office.odf;

/**
 * How a validation shows its list (table:display-list). NONE stands for no value given.
 */
public enum DisplayListType
{
	UNSORTED,
	SORT_ASCENDING,
	NONE
}
