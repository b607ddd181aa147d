/*
 * Caption line kinds: straight, angled, angled connector, or NONE.
 */
package com.syterel.office.odf.styles;

public enum CaptionType {
	STRAIGHT_LINE, ANGLED_LINE, ANGLED_CONNECTOR_LINE, NONE;
}
