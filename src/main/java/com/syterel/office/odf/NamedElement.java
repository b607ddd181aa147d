/*
 * Common base whose only contract is a public clone returning NamedElement.
 */
package com.syterel.office.odf;

public abstract class NamedElement 
{
	@Override
	public abstract NamedElement clone();
}
