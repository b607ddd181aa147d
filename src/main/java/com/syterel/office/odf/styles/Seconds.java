/*
 * Models a seconds element whose only setting is a display format. clone copies that format, and
 * toString writes a number:style attribute, with text from EnumUtil.parseDisplayFormat, only when
 * the format is not NONE.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.EnumUtil;

public class Seconds
{
    /**
     * NONE is the unset default and keeps the style attribute out of the output.
     */
    private DisplayFormat displayFormat = DisplayFormat.NONE;

    public Seconds()
    {
    }

    public Seconds clone()
    {
        Seconds newSeconds = new Seconds();
        newSeconds.displayFormat = this.displayFormat;
        return newSeconds;
    }

    public String toString()
    {
        String attributes = "";

        if (displayFormat != DisplayFormat.NONE)
        {
            attributes += " number:style=\"" + EnumUtil.parseDisplayFormat(displayFormat) + "\"";
        }

        return "<number:seconds" + attributes + "/>";
    }

    public DisplayFormat getDisplayFormat()
    {
        return displayFormat;
    }

    public void setDisplayFormat(DisplayFormat displayFormat)
    {
        this.displayFormat = displayFormat;
    }
}
