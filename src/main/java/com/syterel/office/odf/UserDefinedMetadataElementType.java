/*
 * Lists the value types a user-defined metadata entry can declare, with NONE meaning that no type
 * is declared.
 */
package com.syterel.office.odf;

public enum UserDefinedMetadataElementType
{
	FLOAT,
	DATE,
	TIME,
	BOOLEAN,
	STRING,
	NONE
}
