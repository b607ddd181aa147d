/*
 * Normal or small caps. A NONE value leaves svg:font-variant out of Font's output.
 */
package com.syterel.office.odf.styles;

public enum FontVariant {

    NORMAL, SMALL_CAPS, NONE;

}
