package com.syterel.office.odf.styles;

//The enum defines the placing for captions for table, title, and illustrations.
public enum Placing 
{
	// The caption has to be attached below the object.
    BELOW,
	// The caption has to be attached above the object.
    ABOVE,
	//Not defined.
	NONE
}
