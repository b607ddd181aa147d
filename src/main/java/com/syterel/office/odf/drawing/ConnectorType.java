package com.syterel.office.odf.drawing;

/**
 * Connector line kinds of draw:type. NONE stands for no type given.
 */
public enum ConnectorType
{
	STANDARD,
	LINES,
	LINE,
	CURVE,
	NONE
}
