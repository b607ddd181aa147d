package com.syterel.office.odf.styles;

/**
 * Base of the number parts a number style holds: number:number, number:scientific-number and
 * number:fraction. Each subclass returns its own type from clone.
 */
public abstract class Number
{
	@Override
	public abstract Number clone();
}
