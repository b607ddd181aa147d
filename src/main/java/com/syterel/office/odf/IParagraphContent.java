package com.syterel.office.odf;

/**
 * Content of a paragraph, a span or a ruby base: text, spaces, tabs, line breaks, fields, notes,
 * bookmarks, references, change marks and drawing shapes.
 *
 * Besides the names of IContentElement, the implementations copy themselves as clone_3(),
 * cloneParagraphContent(), copyParagraphContent(), copyAsParagraphContent() or clone2(). These
 * default to clone() as well. Many implementations declare Object clone(), so a caller that needs
 * the copy as IParagraphContent calls copyParagraphContent().
 */
public interface IParagraphContent extends IContentElement
{
	default IParagraphContent clone_3()
	{
		return (IParagraphContent) clone_2();
	}

	default IParagraphContent cloneParagraphContent()
	{
		return clone_3();
	}

	default IParagraphContent copyParagraphContent()
	{
		return clone_3();
	}

	default IParagraphContent copyAsParagraphContent()
	{
		return clone_3();
	}

	default IParagraphContent clone2()
	{
		return clone_3();
	}
}
