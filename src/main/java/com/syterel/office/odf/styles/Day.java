/*
 * Holds the style and calendar of a number:day element, set only through the setters, and writes
 * it as an empty element. number:style appears only when the display format is not NONE, and
 * calendar only when set, escaped.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;

public class Day 
{
	private String calendar;
	private DisplayFormat displayFormat = DisplayFormat.NONE;

	@Override
	public Day clone()
	{
		Day copy = new Day();
		copy.calendar = this.calendar;
		copy.displayFormat = this.displayFormat;

		return copy;
	}

	@Override
	public String toString() 
	{
		String xml = "";

		if (displayFormat != DisplayFormat.NONE) 
		{
			xml += " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
		}

		if (calendar != null)
		{
			xml += " number:calendar=\"" + Util.encodeEscapeCharacters(calendar) + "\"";
		}

		xml = "<number:day" + xml + "/>";

		return xml;
	}

	public DisplayFormat getDisplayFormat()
	{
		return this.displayFormat;
	}

	public void setDisplayFormat(DisplayFormat format)
	{
		this.displayFormat = format;
	}

	public String getCalendar()
	{
		return calendar;
	}

	public void setCalendar(String calendar)
	{
		this.calendar = calendar;
	}
}
