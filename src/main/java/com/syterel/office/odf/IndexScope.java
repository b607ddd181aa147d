package com.syterel.office.odf;

/**
 * Scope an index is built from (text:index-scope). NONE stands for no scope given.
 */
public enum IndexScope
{
	DOCUMENT,
	CHAPTER,
	NONE
}
