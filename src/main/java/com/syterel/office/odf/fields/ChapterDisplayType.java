/*
 * Choices for how a chapter field is shown; NONE writes no display attribute.
 */
package com.syterel.office.odf.fields;

public enum ChapterDisplayType {
	NAME, 

	NUMBER, 

	NUMBER_AND_NAME, 

	PLAIN_NUMBER_AND_NAME,

	PLAIN_NUMBER, 
	
	NONE
}
