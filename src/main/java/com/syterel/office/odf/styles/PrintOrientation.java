package com.syterel.office.odf.styles;

// the Orientation attribute specifies the page orientation for printer output.
public enum PrintOrientation 
{
	// The paper format is printed in portrait mode.
	PORTRAIT,
	// The paper format is printed in landscape mode.
	LANDSCAPE,
	// Not defined.
	NONE
}
