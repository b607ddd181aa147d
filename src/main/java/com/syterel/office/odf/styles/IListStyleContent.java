package com.syterel.office.odf.styles;

/**
 * A level of a text:list-style: text:list-level-style-bullet, -number or -image. toString()
 * writes the element.
 */
public interface IListStyleContent
{
	IListStyleContent clone();

	String toString();
}
