/*
 * Lists nine stretch widths. Font writes svg:font-stretch only when the value is not NONE.
 */
package com.syterel.office.odf.styles;

public enum FontStretch {

    NORMAL, ULTRA_CONDENSED, EXTRA_CONDENSED, CONDENSED, SEMI_CONDENSED, SEMI_EXPANDED, EXPANDED, EXTRA_EXPANDED, ULTRA_EXPANDED, NONE

}
