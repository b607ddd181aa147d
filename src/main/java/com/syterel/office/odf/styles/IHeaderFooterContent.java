package com.syterel.office.odf.styles;

import com.syterel.office.odf.IContentElement;

/**
 * Content of a style:header or style:footer (and their -left variants): paragraphs, headings,
 * lists, tables, sections, indexes and change marks.
 */
public interface IHeaderFooterContent extends IContentElement
{
	IHeaderFooterContent clone();
}
