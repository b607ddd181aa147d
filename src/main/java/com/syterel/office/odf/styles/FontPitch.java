/*
 * Fixed or variable pitch. Font treats NONE as unset and omits style:font-pitch.
 */
package com.syterel.office.odf.styles;

public enum FontPitch {

    FIXED, VARIABLE, NONE

}
