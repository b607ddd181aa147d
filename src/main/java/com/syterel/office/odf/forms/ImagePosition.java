package com.syterel.office.odf.forms;

/**
 * Image positions of form:image-position. NONE stands for no position given.
 */
public enum ImagePosition
{
	START,
	END,
	TOP,
	BOTTOM,
	NONE
}
