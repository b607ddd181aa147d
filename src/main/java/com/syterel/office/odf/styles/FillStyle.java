/*
 * Lists four fill kinds (solid, bitmap, gradient, hatch) plus a NONE constant.
 */
package com.syterel.office.odf.styles;

public enum FillStyle {

    SOLID, BITMAP, GRADIENT, HATCH, NONE

}
