/*
 * Tab stop kinds for index entries; NONE keeps style:type out of the output.
 */
package com.syterel.office.odf;

public enum TabStopIndexEntryType 
{
	LEFT,
	RIGHT,
	NONE
}
