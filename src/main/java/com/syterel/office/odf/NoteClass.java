/*
 * The three note classes; Note defaults to FOOTNOTE.
 */
package com.syterel.office.odf;

public enum NoteClass 
{
	FOOTNOTE,
	ENDNOTE,
	NONE
}
