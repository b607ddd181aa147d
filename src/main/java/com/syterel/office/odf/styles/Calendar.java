/*
 * Nine calendar system constants, the last being NONE.
 */
package com.syterel.office.odf.styles;

public enum Calendar {
	GREGORIAN, GENGOU, ROC, HANJA_YOIL, HANJA, HIJRI, JEWISH, BUDDHIST, NONE;
}
