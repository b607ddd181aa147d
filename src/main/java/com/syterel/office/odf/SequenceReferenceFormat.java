package com.syterel.office.odf;

/**
 * How a sequence reference displays its target (text:reference-format). NONE stands for no format given.
 */
public enum SequenceReferenceFormat
{
	PAGE,
	CHAPTER,
	DIRECTION,
	TEXT,
	CATEGORY_VALUE,
	CAPTION,
	VALUE,
	NONE
}
