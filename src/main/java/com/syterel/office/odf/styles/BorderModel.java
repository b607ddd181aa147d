/*
 * Three table border models: collapsing, separating, or none.
 */
package com.syterel.office.odf.styles;

public enum BorderModel {
	COLLAPSING, SEPARATING, NONE;
}
