/*
 * Three format source constants, with no fields or behaviour attached.
 */
package com.syterel.office.odf.styles;

public enum FormatSource
{
    FIXED, LANGUAGE, NONE;
}
