/*
 * Normal, italic or oblique. Font omits svg:font-style when the value is NONE.
 */
package com.syterel.office.odf.styles;

public enum FontStyleType {

    NORMAL, ITALIC, OBLIQUE, NONE

}
