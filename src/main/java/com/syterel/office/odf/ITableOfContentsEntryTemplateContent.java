package com.syterel.office.odf;

/**
 * An entry of a text:table-of-content-entry-template. toString() writes the element.
 */
public interface ITableOfContentsEntryTemplateContent
{
	ITableOfContentsEntryTemplateContent clone();

	String toString();
}
