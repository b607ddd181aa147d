/*
 * Spread methods pad, reflect and repeat, plus a separate NONE constant.
 */
package com.syterel.office.odf.styles;

public enum SpreadMethod {
	PAD,
	REFLECT,
	REPEAT,
	NONE
}
