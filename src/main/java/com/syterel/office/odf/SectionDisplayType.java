package com.syterel.office.odf;

/**
 * Whether a section is shown (text:display): FALSE is written as "none".
 */
public enum SectionDisplayType
{
	FALSE,
	CONDITION,
	TRUE
}
