package com.syterel.office.odf.styles;

//This type is used to specify which tables, spreadsheet rows, columns, and cells of a word processing, spreadsheet, or presentation document are protected. 
// An element of this type can contain zero, one, or more of the values 
// content, position and size in arbitrary sequence.
public enum ProtectType 
{
	/**
	 * Combined constants stand for several values together. For example, CONTENT_SIZE means
	 * content and size.
	 */
	CONTENT,
    POSITION,
    SIZE,
    CONTENT_POSITION,
    CONTENT_SIZE,
    POSITION_SIZE,
    CONTENT_POSITION_SIZE,
    NONE
}
