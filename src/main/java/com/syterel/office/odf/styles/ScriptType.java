/*
 * Fixed set of script types. IGNORE and NONE are separate constants.
 */
package com.syterel.office.odf.styles;

public enum ScriptType
{
	LATIN,
	ASIAN,
	COMPLEX,
	IGNORE,
	NONE  
}
