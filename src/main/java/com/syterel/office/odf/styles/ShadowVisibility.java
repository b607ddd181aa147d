/*
 * Shadow visibility choices: visible, hidden, or the NONE constant.
 */
package com.syterel.office.odf.styles;

public enum ShadowVisibility {
	VISIBLE,
	HIDDEN,
	NONE
}
