package com.syterel.office.odf.styles;

import com.syterel.office.odf.EnumUtil;

/**
 * The number:minutes element, which has an optional style attribute.
 */
public class Minutes
{
    private DisplayFormat displayFormat = DisplayFormat.NONE;

    public Minutes()
    {
    }

    public Minutes clone()
    {
        Minutes newMinutes = new Minutes();
        newMinutes.displayFormat = this.displayFormat;
        return newMinutes;
    }

    public String toString()
    {
        String attributes = "";

        // NONE leaves out number:style, so the element is written bare as <number:minutes/>.
        if (displayFormat != DisplayFormat.NONE)
        {
            attributes += " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
        }

        return "<number:minutes" + attributes + "/>";
    }

    public void setDisplayFormat(DisplayFormat displayFormat)
    {
        this.displayFormat = displayFormat;
    }
}
