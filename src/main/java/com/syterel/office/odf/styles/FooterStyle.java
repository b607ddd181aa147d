/*
 * Wraps one HeaderFooterProperties object that holds every footer setting, and exposes each
 * setting through get and set methods that forward straight to it. Reading walks the events of a
 * footer-style element in the style namespace and replaces the properties whenever a
 * header-footer-properties child starts, stopping at the footer-style end tag. toString writes the
 * wrapper tags around the properties markup, and leaves that markup out when
 * HeaderFooterProperties reports it as empty. clone copies the properties, so the original and the
 * copy share no settings.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class FooterStyle
{
    /**
     * Never null: a default instance exists before any reading, so the forwarding accessors and
     * toString work on a style built with the public constructor or read without a properties
     * child. If several properties children appear, the last one read wins.
     */
    private HeaderFooterProperties properties = new HeaderFooterProperties();

    public FooterStyle()
    {

    }

    /**
     * Inspection starts at the reader's current event, so the reader is expected to be on the
     * footer-style start tag; no attributes of footer-style itself are read.
     */
    FooterStyle(InternalXMLStreamReader reader) throws XMLStreamException
    {
        readContent(reader);
    }

    private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
    {
        final String ELEMENT_NAME = "footer-style";

        while (true)
        {
            // The properties constructor receives the reader positioned on its start tag. The
            // end-tag check and next() below then run on wherever that constructor leaves the
            // reader.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("header-footer-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                properties = new HeaderFooterProperties(reader); 
            }

            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(ELEMENT_NAME) && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }

            reader.get().next();
        }
    }

    @Override
    public FooterStyle clone()
    {
        FooterStyle footerStyle = new FooterStyle();
        footerStyle.properties = this.properties.clone();

        return footerStyle;
    }

    @Override
    public String toString()
    {
        String str = "";

        // properties.toString() is tested by isEmptyElement and then produced a second time by the
        // concatenation. Either way the wrapper is written as a start and end tag pair, never
        // self-closing; with empty properties the result is
        // <style:footer-style></style:footer-style>.
        if(!HeaderFooterProperties.isEmptyElement(properties.toString()))
        {
            str = "<style:footer-style>" + properties;
        }
        else
        {
            str = "<style:footer-style>";
        }

        str += "</style:footer-style>";

        return str;
    }

    /**
     * Each accessor below forwards to the properties object and stores nothing in this class, so
     * values set here live there, and a clone carries its own copy of them.
     */
    public Size getHeight()
    {
        return properties.getHeight();
    }

    public void setHeight(Size value)
    {
        properties.setHeight(value);
    }

    public Size getMinHeight()
    {
        return properties.getMinHeight();
    }

    public void setMinHeight(Size value)
    {
        properties.setMinHeight(value);
    }

    public boolean isDynamicSpacing()
    {
        return properties.isDynamicSpacing();
    }

    public void setDynamicSpacing(boolean value)
    {
        properties.setDynamicSpacing(value);
    }

    /**
     * The general margin and the four side margins are forwarded as separate properties; how they
     * combine is decided in HeaderFooterProperties, not here.
     */
    public Size getMargin()
    {
        return properties.getMargin();
    }

    public void setMargin(Size value)
    {
        properties.setMargin(value);
    }

    public Size getLeftMargin()
    {
        return properties.getLeftMargin();
    }

    public void setLeftMargin(Size value)
    {
        properties.setLeftMargin(value);
    }

    public Size getRightMargin()
    {
        return properties.getRightMargin();
    }

    public void setRightMargin(Size value)
    {
        properties.setRightMargin(value);
    }

    public Size getTopMargin()
    {
        return properties.getTopMargin();
    }

    public void setTopMargin(Size value)
    {
        properties.setTopMargin(value);
    }

    public Size getBottomMargin()
    {
        return properties.getBottomMargin();
    }

    public void setBottomMargin(Size value)
    {
        properties.setBottomMargin(value);
    }

    /**
     * Border, border line width and padding accessors follow the same pattern: one general value
     * plus one per side, each passed through unchanged.
     */
    public Border getBorder()
    {
        return properties.getBorder();
    }

    public void setBorder(Border value)
    {
        properties.setBorder(value);
    }

    public Border getLeftBorder()
    {
        return properties.getLeftBorder();
    }

    public void setLeftBorder(Border value)
    {
        properties.setLeftBorder(value);
    }

    public Border getRightBorder()
    {
        return properties.getRightBorder();
    }

    public void setRightBorder(Border value)
    {
        properties.setRightBorder(value);
    }

    public Border getTopBorder()
    {
        return properties.getTopBorder();
    }

    public void setTopBorder(Border value)
    {
        properties.setTopBorder(value);
    }

    public Border getBottomBorder()
    {
        return properties.getBottomBorder();
    }

    public void setBottomBorder(Border value)
    {
        properties.setBottomBorder(value);
    }

    public BorderLineWidth getBorderLineWidth()
    {
        return properties.getBorderLineWidth();
    }

    public void setBorderLineWidth(BorderLineWidth value)
    {
        properties.setBorderLineWidth(value);
    }

    public BorderLineWidth getLeftBorderLineWidth()
    {
        return properties.getLeftBorderLineWidth();
    }

    public void setLeftBorderLineWidth(BorderLineWidth value)
    {
        properties.setLeftBorderLineWidth(value);
    }

    public BorderLineWidth getRightBorderLineWidth()
    {
        return properties.getRightBorderLineWidth();
    }

    public void setRightBorderLineWidth(BorderLineWidth value)
    {
        properties.setRightBorderLineWidth(value);
    }

    public BorderLineWidth getTopBorderLineWidth()
    {
        return properties.getTopBorderLineWidth();
    }

    public void setTopBorderLineWidth(BorderLineWidth value)
    {
        properties.setTopBorderLineWidth(value);
    }

    public BorderLineWidth getBottomBorderLineWidth()
    {
        return properties.getBottomBorderLineWidth();
    }

    public void setBottomBorderLineWidth(BorderLineWidth value)
    {
        properties.setBottomBorderLineWidth(value);
    }

    public Size getPadding()
    {
        return properties.getPadding();
    }

    public void setPadding(Size value)
    {
        properties.setPadding(value);
    }

    public Size getLeftPadding()
    {
        return properties.getLeftPadding();
    }

    public void setLeftPadding(Size value)
    {
        properties.setLeftPadding(value);
    }

    public Size getRightPadding()
    {
        return properties.getRightPadding();
    }

    public void setRightPadding(Size value)
    {
        properties.setRightPadding(value);
    }

    public Size getTopPadding()
    {
        return properties.getTopPadding();
    }

    public void setTopPadding(Size value)
    {
        properties.setTopPadding(value);
    }

    public Size getBottomPadding()
    {
        return properties.getBottomPadding();
    }

    public void setBottomPadding(Size value)
    {
        properties.setBottomPadding(value);
    }

    /**
     * Colour and shadow are plain strings handed to the properties object as given; no parsing or
     * checking happens at this level.
     */
    public String getBackgroundColor()
    {
        return properties.getBackgroundColor();
    }

    public void setBackgroundColor(String value)
    {
        properties.setBackgroundColor(value);
    }

    public String getShadow()
    {
        return properties.getShadow();
    }

    public void setShadow(String value)
    {
        properties.setShadow(value);
    }

    public BackgroundImage getBackgroundImage()
    {
        return properties.getBackgroundImage();
    }

    public void setBackgroundImage(BackgroundImage value)
    {
        properties.setBackgroundImage(value);
    }
}
