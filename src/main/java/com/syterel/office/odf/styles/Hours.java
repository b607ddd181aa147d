package com.syterel.office.odf.styles;

import com.syterel.office.odf.EnumUtil;

/**
 * The number:hours element, which has an optional style attribute.
 */
public class Hours
{
    private DisplayFormat displayFormat = DisplayFormat.NONE;

    public Hours()
    {
    }

    public Hours clone()
    {
        Hours newHours = new Hours();
        newHours.displayFormat = this.displayFormat;
        return newHours;
    }

    public String toString()
    {
        String attributes = "";

        // NONE leaves out number:style, so the element is written bare as <number:hours/>.
        if (displayFormat != DisplayFormat.NONE)
        {
            attributes += " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
        }

        return "<number:hours" + attributes + "/>";
    }

    public void setDisplayFormat(DisplayFormat displayFormat)
    {
        this.displayFormat = displayFormat;
    }
}
