/*
 * Reference areas for vertical placement, with NONE as an extra value.
 */
package com.syterel.office.odf.styles;

public enum VerticalRelation {
	PAGE,
	PAGE_CONTENT,
	FRAME,
	FRAME_CONTENT,
	PARAGRAPH,
	PARAGRAPH_CONTENT,
	CHAR,
	LINE,
	BASE_LINE,
	TEXT,
	NONE
}
