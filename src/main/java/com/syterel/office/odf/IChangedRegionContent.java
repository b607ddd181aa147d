package com.syterel.office.odf;

/**
 * The change held by a text:changed-region: an insertion, a deletion or a format change.
 */
public interface IChangedRegionContent extends IContentElement
{
	IChangedRegionContent clone();
}
