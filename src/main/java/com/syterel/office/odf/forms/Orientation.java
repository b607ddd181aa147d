package com.syterel.office.odf.forms;

/**
 * Orientations of form:orientation. NONE stands for no orientation given.
 */
public enum Orientation
{
	HORIZONTAL,
	VERTICAL,
	NONE
}
