/*
 * Enumerates the visibility states, including a separate NONE value.
 */
package com.syterel.office.odf;

public enum Visibility
{
	VISIBLE,
	COLLAPSE,
	FILTER,
	NONE
}
