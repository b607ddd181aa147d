/*
 * Holds the display format and calendar name for a number:quarter element and writes them as a
 * self-closing XML tag.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;

//The quarter element represents the quarter of a year.
public class Quarter 
{
	private String calendar;
	private DisplayFormat displayFormat = DisplayFormat.NONE;

	public Quarter()
	{
		
	}

	@Override
	public Quarter clone()
	{
		Quarter copy = new Quarter();
		copy.calendar = calendar;
		copy.displayFormat = displayFormat;
		
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";

		// Each attribute is written only when set; with NONE and a null calendar the result is
		// just <number:quarter/>.
		if (displayFormat != DisplayFormat.NONE)
		{
			attributes = attributes + " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
		}
		
		if (calendar != null)
		{
			attributes = attributes + " number:calendar=\"" + Util.encodeEscapeCharacters(calendar) + "\"";
		}
			
		return "<number:quarter" + attributes + "/>";
	}
	
	//Specifies the display format.
	public DisplayFormat getDisplayFormat()
	{
		return displayFormat;
	}

	public void setDisplayFormat(DisplayFormat displayFormat)
	{
		this.displayFormat = displayFormat;
	}

	//Specifies a name for the calendar to be used.
	public String getCalendar() 
	{
		return calendar;
	}

	public void setCalendar(String calendar) 
	{
		this.calendar = calendar;
	}
}
