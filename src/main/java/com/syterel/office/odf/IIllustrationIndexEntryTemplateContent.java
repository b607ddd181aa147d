package com.syterel.office.odf;

/**
 * An entry of a text:illustration-index-entry-template. toString() writes the element.
 */
public interface IIllustrationIndexEntryTemplateContent
{
	IIllustrationIndexEntryTemplateContent clone();

	String toString();
}
