package com.syterel.office.odf;

/**
 * Cell value types of office:value-type. NONE stands for no type given.
 */
public enum CellValueType
{
	STRING,
	FLOAT,
	PERCENTAGE,
	CURRENCY,
	DATE,
	TIME,
	BOOLEAN,
	NONE
}
