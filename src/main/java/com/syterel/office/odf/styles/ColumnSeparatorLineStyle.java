/*
 * Separator line patterns; ColumnSeparator omits its style attribute when the value is NONE.
 */
package com.syterel.office.odf.styles;

public enum ColumnSeparatorLineStyle
{
	SOLID, DOTTED, DASHED, DOT_DASHED, NONE
}
