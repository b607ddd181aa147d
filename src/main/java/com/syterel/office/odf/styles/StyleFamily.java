/*
 * Style families; SectionStyle sets SECTION in every one of its constructors.
 */
package com.syterel.office.odf.styles;

public enum StyleFamily {
	PARAGRAPH,
	TEXT,
	SECTION,
	TABLE,
	COLUMN,
	ROW,
	CELL,
	TABLE_PAGE,
	CHART,
	DEFAULT,
	DRAWING_PAGE,
	GRAPHIC,
	PRESENTATION,
	CONTROL,
	RUBY,
	NONE
}
