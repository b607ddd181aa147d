package com.syterel.office.odf.fields;

/**
 * Kinds of database table (text:table-type). NONE stands for no type given.
 */
public enum TableType
{
	TABLE,
	QUERY,
	COMMAND,
	NONE
}
