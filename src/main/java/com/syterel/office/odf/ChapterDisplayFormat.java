/*
 * Chapter display choices for index entries; ChapterIndexEntry writes no display attribute for
 * NONE.
 */
package com.syterel.office.odf;

public enum ChapterDisplayFormat
{
	NAME, NUMBER, NUMBER_AND_NAME, NONE
}
