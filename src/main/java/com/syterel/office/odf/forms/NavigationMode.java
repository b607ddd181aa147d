package com.syterel.office.odf.forms;

/**
 * Navigation modes of form:navigation-mode. NONE stands for no mode given.
 */
public enum NavigationMode
{
	CURRENT,
	PARENT,
	NONE
}
