package com.syterel.office.odf;

/**
 * Content of a table cell: the text content (paragraphs, headings, lists, tables, sections,
 * indexes, shapes) and annotations.
 */
public interface ICellContent extends IContentElement
{
	ICellContent clone();
}
