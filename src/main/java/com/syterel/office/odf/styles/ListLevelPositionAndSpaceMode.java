package com.syterel.office.odf.styles;

/**
 * Values of text:list-level-position-and-space-mode. NONE stands for no mode given.
 */
public enum ListLevelPositionAndSpaceMode
{
	LABEL_ALIGNMENT,
	LABEL_WIDTH_AND_POSITION,
	NONE
}
