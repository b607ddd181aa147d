/*
 * Border starts at NOT_DEFINED until a style is parsed or set.
 */
package com.syterel.office.odf.styles;

public enum BorderStyle {
	NONE, HIDDEN, DOTTED, DASHED, SOLID, DOUBLE, GROOVE, RIDGE, INSET, OUTSET, NOT_DEFINED;
}
