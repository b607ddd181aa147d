package com.syterel.office.odf.styles;

/**
 * Animation direction choices (left, up, right, down) plus a NONE value.
 */
public enum AnimationDirection 
{
	LEFT,
	UP,
	RIGHT,
	DOWN,
	NONE	
}
