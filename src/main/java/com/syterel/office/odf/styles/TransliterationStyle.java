/*
 * Transliteration styles; NONE makes TimeStyle leave the attribute out.
 */
package com.syterel.office.odf.styles;

public enum TransliterationStyle {
	SHORT,
	MEDIUM,
	LONG,
	NONE
}
