/*
 * Holds the display format and calendar of a number:year element and writes them as a self-closing
 * tag. A NONE format and a null calendar are each left out, and clone copies both values.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;

public class Year {

	private String 			calendar;
	private DisplayFormat	displayFormat	 = DisplayFormat.NONE;
	
	@Override
	public Year clone() {
		Year copy = new Year();

		copy.calendar = this.calendar;
		copy.displayFormat = this.displayFormat;

		return copy;
	}
	
	@Override
	public String toString() {
		// The style attribute always comes before the calendar. With SHORT-like format text "long"
		// and no calendar, this yields <number:year number:style="long"/>; with neither set, it
		// yields <number:year/>.
		String xml = "<number:year";
		
		if(displayFormat != DisplayFormat.NONE) {
			xml += " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
		}
		
		if(calendar != null) {
			xml += " number:calendar=\"" + Util.encodeEscapeCharacters(calendar) + "\"";
		}
		
		xml += "/>";
		
		return xml;
	}
	
	public DisplayFormat getDisplayFormat() {
		return displayFormat;
	}

	public void setDisplayFormat(DisplayFormat displayFormat) {
		this.displayFormat = displayFormat;
	}

	public String getCalendar() {
		return calendar;
	}

	public void setCalendar(String calendar) {
		this.calendar = calendar;
	}

}
