/*
 * Lists the fill image rendering modes repeat, no-repeat and stretch, plus NONE.
 */
package com.syterel.office.odf.styles;

public enum FillImageRenderingStyle {

    REPEAT, NO_REPEAT, STRETCH, NONE

}
