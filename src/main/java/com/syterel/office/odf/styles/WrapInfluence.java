/*
 * Wrap influence modes, with NONE beside the three named modes.
 */
package com.syterel.office.odf.styles;

public enum WrapInfluence {
	ITERATIVE,
	ONCE_CONCURRENT,
	ONCE_SUCCESSIVE,
	NONE
}
