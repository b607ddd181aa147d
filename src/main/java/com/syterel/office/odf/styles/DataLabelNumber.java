/*
 * Lists the data label number choices: percentage, value, both, or none.
 */
package com.syterel.office.odf.styles;

public enum DataLabelNumber 
{
	PERCENTAGE, 
	VALUE, 
	VALUE_AND_PERCENTAGE,
	NONE;
}
