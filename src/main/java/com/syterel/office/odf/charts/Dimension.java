/*
 * Names the three chart dimensions X, Y and Z.
 */
package com.syterel.office.odf.charts;

public enum Dimension {
	X, Y, Z
}
