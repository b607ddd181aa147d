package com.syterel.office.odf;

/**
 * Where footnotes are placed (text:footnotes-position). NONE stands for no position given.
 */
public enum FootnotesPosition
{
	TEXT,
	PAGE,
	SECTION,
	DOCUMENT,
	NONE
}
