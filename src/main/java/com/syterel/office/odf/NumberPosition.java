package com.syterel.office.odf;

/**
 * Placement of a number relative to its text or the page; NONE marks an unset position.
 */
public enum NumberPosition {

	/**
	 * Specifies the position of the numbering relative to the left
	 */
	LEFT,
	
	/**
	 * Specifies the position of the numbering relative to the right
	 */
	RIGHT,
	
	/**
	 * Specifies the position of the numbering on the inside of the page margin
	 */
	INNER,
	
	/**
	 * Specifies the position of the numbering on the outside of the page margin
	 */
	OUTER,
	
	/**
	 * No position was specified
	 */
	NONE
}
