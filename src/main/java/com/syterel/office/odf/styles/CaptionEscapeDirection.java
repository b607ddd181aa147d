/*
 * Caption escape directions: horizontal, vertical, automatic, or NONE.
 */
package com.syterel.office.odf.styles;

public enum CaptionEscapeDirection {
	HORIZONTAL, VERTICAL, AUTO, NONE;
}
