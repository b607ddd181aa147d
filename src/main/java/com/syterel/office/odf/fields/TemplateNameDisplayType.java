/*
 * Choices for a template-name field's display; TemplateName writes nothing for NONE.
 */
package com.syterel.office.odf.fields;

public enum TemplateNameDisplayType
{
	FULL, 
	PATH, 
	NAME, 
	NAME_AND_EXTENSION, 
	AREA, 
	TITLE, 
	NONE
}
