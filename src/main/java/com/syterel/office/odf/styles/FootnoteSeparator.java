/*
 * Holds the attributes of an ODF style:footnote-sep element, which carries no child content.
 * Reading takes seven style-namespace attributes from the start event, keeps each one only when it
 * is present and non-empty, and then advances to the footnote-sep end tag. toString writes a
 * self-closing element with just the attributes that differ from their unset state: null for the
 * sizes and color, NONE for the two enums. clone produces an independent copy.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class FootnoteSeparator
{
    /**
     * Null means not set. Each Size field is written only when non-null, so setting one to null
     * removes its attribute from the output.
     */
    private Size width;
    private Size relativeWidth;
    private String color;
    /**
     * NONE doubles as "not set": whether it is the default or the value read, toString then omits
     * the attribute.
     */
    private LineStyle lineStyle = LineStyle.NONE;
    private Adjustment adjustment = Adjustment.NONE;
    private Size distanceBeforeSeparator;
    private Size distanceAfterSeparator;

    public FootnoteSeparator()
    {

    }

    FootnoteSeparator(InternalXMLStreamReader reader) throws XMLStreamException
    {
        readContent(reader);
    }

    private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
    {
        final String ELEMENT_NAME = "footnote-sep";

        // All attributes come from the current event before any call to next(), so the reader must
        // be on the footnote-sep start tag.
        String colorString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "color");
        String widthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "width");
        String relativeWidthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
        String lineStyleString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "line-style");
        String adjustmentString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "adjustment");
        String distanceBeforeSepString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "distance-before-sep");
        String distanceAfterSepString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "distance-after-sep");

        // An empty attribute is treated like a missing one, leaving the field at null or at its
        // default.
        if(colorString != null && colorString.length() > 0)
        {
            color = colorString;
        }

        if(widthString != null && widthString.length() > 0)
        {
            width = new Size(widthString);
        }

        if(relativeWidthString != null && relativeWidthString.length() > 0)
        {
            relativeWidth = new Size(relativeWidthString);
        }

        if(lineStyleString != null && lineStyleString.length() > 0)
        {
            lineStyle = EnumUtil.parseLineStyle(lineStyleString);
        }

        if(adjustmentString != null && adjustmentString.length() > 0)
        {
            adjustment = EnumUtil.parseAdjustment(adjustmentString);
        }

        if(distanceBeforeSepString != null && distanceBeforeSepString.length() > 0)
        {
            distanceBeforeSeparator = new Size(distanceBeforeSepString);
        }

        if(distanceAfterSepString != null && distanceAfterSepString.length() > 0)
        {
            distanceAfterSeparator = new Size(distanceAfterSepString);
        }

        // Any children are passed over unread; the loop stops only at the footnote-sep end tag in
        // the style namespace.
        while (true)
        {
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(ELEMENT_NAME) && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }

            reader.get().next();
        }
    }

    @Override
    public FootnoteSeparator clone()
    {
        // Sizes are cloned when present, while the enum constants and the color string are copied
        // by reference.
        FootnoteSeparator element = new FootnoteSeparator();
        element.adjustment = adjustment;
        element.color = color;
        
        if (distanceAfterSeparator != null) { element.distanceAfterSeparator = distanceAfterSeparator.clone(); }
        if (distanceBeforeSeparator != null) { element.distanceBeforeSeparator = distanceBeforeSeparator.clone(); }
        element.lineStyle = lineStyle;
        if (relativeWidth != null) { element.relativeWidth = relativeWidth.clone(); }
        if (width != null) { element.width = width.clone(); }
        
        return element;
    }

    @Override
    public String toString()
    {
        // Attributes are appended in a fixed order: width, rel-width, color, line-style,
        // adjustment, then the two distances. With nothing set the result is
        // <style:footnote-sep/>.
        String str = "";

        if(width != null)
        {
            str += " style:width=\"" + width.toString() + "\"";
        }

        if(relativeWidth != null)
        {
            str += " style:rel-width=\"" + relativeWidth.toString() + "\"";
        }

        if(color != null)
        {
            // Only the color goes through escaping. Sizes and enum values are written as their
            // toString or EnumUtil output.
            str += " style:color=\"" + Util.encodeEscapeCharacters(color) + "\"";
        }

        if(lineStyle != LineStyle.NONE)
        {
            str += " style:line-style=\"" + EnumUtil.parseLineStyle(lineStyle) + "\"";
        }

        if(adjustment != Adjustment.NONE)
        {
            str += " style:adjustment=\"" + EnumUtil.parseAdjustment(adjustment) + "\"";
        }

        if(distanceBeforeSeparator != null)
        {
            str += " style:distance-before-sep=\"" + distanceBeforeSeparator.toString() + "\"";
        }

        if(distanceAfterSeparator != null)
        {
            str += " style:distance-after-sep=\"" + distanceAfterSeparator.toString() + "\"";
        }

        str = "<style:footnote-sep" + str + "/>";

        return str;
    }

    public Size getWidth()
    {
        return width;
    }

    public void setWidth(Size value)
    {
        width = value;
    }

    public Size getRelativeWidth()
    {
        return relativeWidth;
    }

    public void setRelativeWidth(Size value)
    {
        relativeWidth = value;
    }

    public String getColor()
    {
        return color;
    }

    public void setColor(String value)
    {
        color = value;
    }

    public LineStyle getLineStyle()
    {
        return lineStyle;
    }

    public void setLineStyle(LineStyle value)
    {
        lineStyle = value;
    }

    public Adjustment getAdjustment()
    {
        return adjustment;
    }

    public void setAdjustment(Adjustment value)
    {
        adjustment = value;
    }

    public Size getDistanceBeforeSeparator()
    {
        return distanceBeforeSeparator;
    }

    public void setDistanceBeforeSeparator(Size value)
    {
        distanceBeforeSeparator = value;
    }

    public Size getDistanceAfterSeparator()
    {
        return distanceAfterSeparator;
    }

    public void setDistanceAfterSeparator(Size value)
    {
        distanceAfterSeparator = value;
    }
}
