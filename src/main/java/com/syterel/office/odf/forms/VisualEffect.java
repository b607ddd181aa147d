package com.syterel.office.odf.forms;

/**
 * Visual effects of form:visual-effect. NONE stands for no effect given.
 */
public enum VisualEffect
{
	FLAT,
	THREE_D,
	NONE
}
