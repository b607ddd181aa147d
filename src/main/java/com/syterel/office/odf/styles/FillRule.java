/*
 * Lists two fill rules, non-zero and even-odd, plus a NONE constant.
 */
package com.syterel.office.odf.styles;

public enum FillRule {

    NON_ZERO, EVEN_ODD, NONE

}
