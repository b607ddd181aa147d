package com.syterel.office.odf.forms;

/**
 * Check box states of form:current-state and form:state. NONE stands for no state given.
 */
public enum CheckBoxState
{
	UNCHECKED,
	CHECKED,
	UNKNOWN,
	NONE
}
