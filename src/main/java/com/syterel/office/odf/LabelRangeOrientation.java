package com.syterel.office.odf;

/**
 * Orientation of a label range (table:orientation). NONE stands for no orientation given.
 */
public enum LabelRangeOrientation
{
	COLUMN,
	ROW,
	NONE
}
