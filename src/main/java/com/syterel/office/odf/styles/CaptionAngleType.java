/*
 * Caption angle kinds: fixed, free, or NONE.
 */
package com.syterel.office.odf.styles;

public enum CaptionAngleType {
	FIXED, FREE, NONE;
}
