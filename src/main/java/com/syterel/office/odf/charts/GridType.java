/*
 * Grid line kinds; Grid uses MAJOR unless chart:class says otherwise.
 */
package com.syterel.office.odf.charts;

public enum GridType
{
MAJOR,
MINOR
}
