package com.syterel.office.odf;

/**
 * How a cross-reference displays its target. With NONE, no text:reference-format attribute is
 * written.
 */
public enum ReferenceFormat {
	
	/**
	 * Number of a referenced object followed by the number of the page on which the object is displayed
	 */
	PAGE, 
	
	/**
	 * Chapter number/outline level number of a referenced object followed by the number of the object
	 */
	CHAPTER,
	
	/**
	 * "Above" or "below", based on the position of the referenced object relative to the cross-reference
	 */
	DIRECTION,
	
	/**
	 * Text of a referenced object
	 */
	TEXT,
	
	/**
	 * No reference format was specified
	 */
	NONE
}
