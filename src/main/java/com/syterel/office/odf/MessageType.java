package com.syterel.office.odf;

/**
 * Severity of a message; NONE stands for no type set.
 */
public enum MessageType 
{
	/**
	 * A message type of type severe.
	 */
	STOP,
	
	/**
	 * A message type of type warning.
	 */
	WARNING,
	
	/**
	 * A message type of type information.
	 */
	INFORMATION,

	/**
	 * The message type is not set.
	 */
	NONE
}
