package com.syterel.office.odf.styles;

/**
 * Animation type choices: scroll, alternate, slide, plus a NONE value.
 */
public enum AnimationType 
{
	SCROLL,
	ALTERNATE,
	SLIDE,
	NONE	
}
