package com.syterel.office.odf.fields;

/**
 * Specifies the page that contains the insertion displayed by a page number text
 * field.
 */
public enum SelectPage
{
	/**
	 * The previous page is selected 
	 */
	PREVIOUS,
	/**
	 * The current page is selected 
	 */
	CURRENT,
	/**
	 * The next page is selected 
	 */
	NEXT,
	/**
	 * No value 
	 */
	NONE
}
