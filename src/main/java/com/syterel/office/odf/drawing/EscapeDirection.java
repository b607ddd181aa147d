package com.syterel.office.odf.drawing;

/**
 * Escape directions of a glue point (draw:escape-direction). NONE stands for no direction given.
 */
public enum EscapeDirection
{
	AUTO,
	LEFT,
	RIGHT,
	UP,
	DOWN,
	HORIZONTAL,
	VERTICAL,
	NONE
}
