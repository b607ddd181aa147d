package com.syterel.office.odf.styles;

/**
 * Area a horizontal position is measured against (style:horizontal-rel), with NONE declared last.
 */
public enum HorizontalRelation
{
	PAGE,
	PAGE_CONTENT,
	PAGE_START_MARGIN,
	PAGE_END_MARGIN,
	FRAME,
	FRAME_CONTENT,
	FRAME_START_MARGIN,
	FRAME_END_MARGIN,
	PARAGRAPH,
	PARAGRAPH_CONTENT,
	PARAGRAPH_START_MARGIN,
	PARAGRAPH_END_MARGIN,
	CHAR,
	NONE
}
