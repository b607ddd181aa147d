package com.syterel.office.odf;

//Internal class, not part of public API.
final class EmptyHelper
{
	/**
	 * Has no effect. Calling it changes no state and returns at once.
	 */
	static void doNothing()
	{
		
	}
}
