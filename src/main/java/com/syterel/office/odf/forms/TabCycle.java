package com.syterel.office.odf.forms;

/**
 * Tab cycles of form:tab-cycle. NONE stands for no value given.
 */
public enum TabCycle
{
	RECORDS,
	CURRENT,
	PAGE,
	NONE
}
