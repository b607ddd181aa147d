/*
 * Kinds of placeholder; with NONE, Placeholder omits its placeholder-type attribute.
 */
package com.syterel.office.odf.fields;

public enum PlaceholderType {
	TEXT,
	TABLE,
	TEXT_BOX,
	IMAGE,
	OBJECT,
	NONE
}
