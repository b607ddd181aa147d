package com.syterel.office.odf;

/**
 * Scope within which note numbers restart. With NONE, the attribute is left out when written.
 */
public enum NumberingScheme {

	/**
	 * Number footnotes or endnotes using a sequential numbering scheme that is maintained for the entire document
	 */
	DOCUMENT, 
	
	/**
	 * Number footnotes or endnotes on a per-chapter basis
	 */
	CHAPTER, 
	
	/**
	 * Number footnotes or endnotes on a per-page basis
	 */
	PAGE,
	
	/**
	 * No numbering scheme was specified
	 */
	NONE 
}
