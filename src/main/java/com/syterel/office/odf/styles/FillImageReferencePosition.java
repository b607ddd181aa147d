/*
 * Lists nine grid positions, from top-left to bottom-right, plus a NONE constant.
 */
package com.syterel.office.odf.styles;

public enum FillImageReferencePosition {

    TOP_LEFT, TOP, TOP_RIGHT, LEFT, CENTER, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT, NONE;

}
