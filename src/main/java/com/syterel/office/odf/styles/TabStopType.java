/*
 * Tab stop kinds; TabStop treats NONE as unset and omits style:type.
 */
package com.syterel.office.odf.styles;

public enum TabStopType {
	LEFT,
	CENTER,
	RIGHT,
	CHAR,
	NONE
}
