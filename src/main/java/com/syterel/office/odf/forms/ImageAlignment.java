package com.syterel.office.odf.forms;

/**
 * Image alignments of form:image-align. NONE stands for no alignment given.
 */
public enum ImageAlignment
{
	START,
	CENTER,
	END,
	NONE
}
