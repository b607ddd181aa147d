package com.syterel.office.odf;

/**
 * An event listener inside office:event-listeners. toString() writes the element.
 */
public interface IEventListener
{
	IEventListener clone();
}
