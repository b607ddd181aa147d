/*
 * Lists the relief types embossed and engraved, plus a NONE constant.
 */
package com.syterel.office.odf.styles;

public enum FontRelief {

    EMBOSSED, ENGRAVED, NONE

}
