package com.syterel.office.odf.styles;

/**
 * Values of fo:keep-together and fo:keep-with-next. NONE stands for no value given.
 */
public enum KeepTogether
{
	AUTO,
	ALWAYS,
	NONE
}
