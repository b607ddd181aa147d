/*
 * Models a number:era element with an optional calendar name and display format. toString adds
 * only the attributes that are set, so a fresh Era serializes as a bare element.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;

public class Era {

    private String calendar;
    /**
     * NONE marks an unset format: toString then leaves out number:style.
     */
    private DisplayFormat displayFormat = DisplayFormat.NONE;

    public Era() {
    }

    public Era clone() {
        Era newEra = new Era();
        newEra.calendar = calendar;
        newEra.displayFormat = displayFormat;
        return newEra;
    }

    public String toString() {
        String startTag = "<number:era";

        if (displayFormat != DisplayFormat.NONE) {
            // The format text comes from EnumUtil and is not escaped. The calendar below goes
            // through Util.encodeEscapeCharacters.
            startTag = startTag + " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
        }

        if (calendar != null) {
            startTag = startTag + " number:calendar=\"" + Util.encodeEscapeCharacters(calendar) + "\"";
        }

        return startTag + "/>";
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
