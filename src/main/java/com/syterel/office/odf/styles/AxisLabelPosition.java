package com.syterel.office.odf.styles;

public enum AxisLabelPosition 
{
	NEAR_AXIS,
	NEAR_AXIS_OTHER_SIDE,
	OUTSIDE_START,
	OUTSIDE_END,
	NONE	
}
