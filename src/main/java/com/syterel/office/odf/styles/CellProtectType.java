/*
 * Cell protection modes; NONE means unset and is omitted on output.
 */
package com.syterel.office.odf.styles;

public enum CellProtectType {
	HIDDEN_AND_PROTECTED, PROTECTED, FORMULA_HIDDEN, FORMULA_HIDDEN_AND_PROTECTED, NONE
}
