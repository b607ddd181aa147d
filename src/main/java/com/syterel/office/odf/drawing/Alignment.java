/*
 * Lists ten named alignment positions; the constants carry no fields or behaviour.
 */
package com.syterel.office.odf.drawing;

public enum Alignment 
{
	TOP_LEFT,
	TOP,
	TOP_RIGHT,
	LEFT,
	CENTER,
	RIGHT,
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
	NONE,
	BOTTOM
}
