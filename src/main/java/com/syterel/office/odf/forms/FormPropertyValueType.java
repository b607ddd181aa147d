package com.syterel.office.odf.forms;

/**
 * Value types of a form property (office:value-type). NONE stands for no type given.
 */
public enum FormPropertyValueType
{
	FLOAT,
	PERCENTAGE,
	CURRENCY,
	DATE,
	TIME,
	BOOLEAN,
	STRING,
	VOID,
	NONE
}
