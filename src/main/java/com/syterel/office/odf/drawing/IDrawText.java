package com.syterel.office.odf.drawing;

import com.syterel.office.odf.IContentElement;

/**
 * Text inside a drawing shape: the paragraphs and lists of the shape.
 */
public interface IDrawText extends IContentElement
{
	IDrawText clone();
}
