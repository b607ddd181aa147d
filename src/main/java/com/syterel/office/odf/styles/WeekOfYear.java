/*
 * Holds the optional calendar for a number:week-of-year element and writes it as a self-closing
 * tag, leaving the calendar attribute out when it is null.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;

public class WeekOfYear {

	private String calendar;
	
	@Override
	public WeekOfYear clone() {
		WeekOfYear copy = new WeekOfYear();
		copy.calendar = this.calendar;
		return copy;
	}
	
	@Override
	public String toString() {
		// With calendar "gregorian" this yields <number:week-of-year
		// number:calendar="gregorian"/>.
		String xml = "<number:week-of-year";
		
		if(calendar != null) {
			xml += " number:calendar=\"" + Util.encodeEscapeCharacters(calendar) + "\"";
		}
		
		xml += "/>";
		
		return xml;
	}
	
	public String getCalendar() {
		return calendar;
	}

	public void setCalendar(String calendar) {
		this.calendar = calendar;
	}

}
