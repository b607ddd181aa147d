/*
 * Value types for a user variable; UserVariableDeclaration defaults to STRING.
 */
package com.syterel.office.odf.fields;

public enum VariableValueType
{
	FLOAT, 
	PERCENTAGE, 
	CURRENCY, 
	DATE, 
	TIME, 
	BOOLEAN, 
	STRING
}
