/*
 * Display choices for file-name fields; FileName writes no text:display attribute for NONE.
 */
package com.syterel.office.odf.fields;

public enum FileNameDisplayType {

	FULL, PATH, NAME, NAME_AND_EXTENSION, NONE;
}
