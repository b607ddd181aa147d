package com.syterel.office.odf.forms;

/**
 * Command kinds of form:command-type. NONE stands for no type given.
 */
public enum CommandType
{
	TABLE,
	QUERY,
	COMMAND,
	NONE
}
