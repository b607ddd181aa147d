package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;

/**
 * Written as a self-closing number:month element. Values are set only through the setters.
 */
public class Month 
{
	private String calendar;
	private DisplayFormat displayFormat = DisplayFormat.NONE;
	private boolean textual;
	private boolean possessiveForm;

	@Override
	public Month clone()
	{
		// Every field is immutable (a string, an enum and two flags), so the copy shares nothing
		// mutable.
		Month copy = new Month();
		copy.calendar = this.calendar;
		copy.displayFormat = this.displayFormat;
		copy.textual = this.textual;
		copy.possessiveForm = this.possessiveForm;

		return copy;
	}

	@Override
	public String toString() 
	{
		String xml = "";

		// NONE leaves out the number:style attribute entirely.
		if (displayFormat != DisplayFormat.NONE) 
		{
			xml += " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
		}

		// Both flags default to false and are written only when true. For example, a textual
		// month in the long style gives <number:month number:style="long" number:textual="true"/>.
		if (textual)
		{
			xml += " number:textual=\"true\"";
		}

		if (possessiveForm)
		{
			xml += " number:possessive-form=\"true\"";
		}

		if (calendar != null)
		{
			xml += " number:calendar=\"" + Util.encodeEscapeCharacters(calendar) + "\"";
		}

		xml = "<number:month" + xml + "/>";

		return xml;
	}

	public void setDisplayFormat(DisplayFormat format)
	{
		this.displayFormat = format;
	}

	public void setCalendar(String calendar)
	{
		this.calendar = calendar;
	}

	/**
	 * True writes the month as a name instead of a number.
	 */
	public void setTextual(boolean textual)
	{
		this.textual = textual;
	}

	/**
	 * True asks for the possessive form of the month name, used by some languages.
	 */
	public void setPossessiveForm(boolean possessiveForm)
	{
		this.possessiveForm = possessiveForm;
	}
}
