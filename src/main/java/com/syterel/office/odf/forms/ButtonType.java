package com.syterel.office.odf.forms;

/**
 * Button kinds of form:button-type. Null and unknown text read as NONE.
 */
public enum ButtonType
{
	SUBMIT,
	RESET,
	PUSH,
	URL,
	NONE
}
