package com.syterel.office.odf.forms;

/**
 * Sources of list entries (form:list-source-type). NONE stands for no type given.
 */
public enum ListSourceType
{
	TABLE,
	QUERY,
	SQL,
	SQL_PASS_THROUGH,
	VALUE_LIST,
	TABLE_FIELDS,
	NONE
}
