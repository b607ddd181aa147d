package com.syterel.office.odf;

/**
 * Block content of a text body, a section, a list item, a note or a text box: paragraphs,
 * headings, lists, tables, sections, indexes, soft page breaks, change marks and shapes. All of it
 * can stand in a table cell as well.
 */
public interface ITextContent extends ICellContent
{
	ITextContent clone();
}
