/*
 * Four constants naming caption sequence formats, with no fields or methods.
 */
package com.syterel.office.odf;

public enum CaptionSequenceFormat
{
	TEXT,
	CATEGORY_AND_VALUE,
	CAPTION,
	NONE
}
