/*
 * Represents one column of a section. It reads a style:column element's relative width and four
 * spacings, copies them in clone, and writes a self-closing style:column from toString. A spacing
 * is null when absent and is written only when present. A relative width of zero or less is not
 * written. The reading constructor hands the work to readColumn, which leaves the reader on the
 * column's end tag.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class SectionColumn
{
    /**
     * Stored without the trailing "*". For example, "3*" is read as 3 and written back as
     * style:rel-width="3*". It stays 0 when the attribute is absent.
     */
    private int relativeWidth;

    /**
     * These four map, in order, to fo:start-indent, fo:end-indent, fo:space-before and
     * fo:space-after. Null means the attribute is not set.
     */
    private Size leftSpace;
    private Size rightSpace;
    private Size upperSpace;
    private Size lowerSpace;

    public SectionColumn()
    {
    }

    /**
     * The reader must sit on the style:column start element when this is called.
     */
    SectionColumn(InternalXMLStreamReader reader) throws XMLStreamException
    {
        readColumn(reader);
    }

    private void readColumn(InternalXMLStreamReader reader) throws XMLStreamException
    {
        String relativeWidthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
        String leftSpaceString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "start-indent");
        String rightSpaceString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "end-indent");
        String upperSpaceString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "space-before");
        String lowerSpaceString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "space-after");

        if (relativeWidthString != null && relativeWidthString.length() > 0)
        {
            // Every "*" is removed before parsing, so "1000*" becomes 1000.
            relativeWidth = Util.parseInteger(relativeWidthString.replace("*", ""));
        }

        if (leftSpaceString != null && leftSpaceString.length() > 0)
        {
            leftSpace = new Size(leftSpaceString);
        }

        if (rightSpaceString != null && rightSpaceString.length() > 0)
        {
            rightSpace = new Size(rightSpaceString);
        }

        if (upperSpaceString != null && upperSpaceString.length() > 0)
        {
            upperSpace = new Size(upperSpaceString);
        }

        if (lowerSpaceString != null && lowerSpaceString.length() > 0)
        {
            lowerSpace = new Size(lowerSpaceString);
        }

        // Advances past any content until the style:column end tag. The enclosing reader loop then
        // sees that tag and moves on.
        while (true)
        {
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }
            reader.get().next();
        }
    }

    /**
     * relativeWidth is copied by value. Each non-null Size gets its own clone(), and a null
     * spacing stays null in the copy.
     */
    public SectionColumn clone()
    {
        SectionColumn newColumn = new SectionColumn();
        newColumn.relativeWidth = relativeWidth;

        if (leftSpace != null)
        {
            newColumn.leftSpace = leftSpace.clone();
        }

        if (rightSpace != null)
        {
            newColumn.rightSpace = rightSpace.clone();
        }

        if (upperSpace != null)
        {
            newColumn.upperSpace = upperSpace.clone();
        }

        if (lowerSpace != null)
        {
            newColumn.lowerSpace = lowerSpace.clone();
        }

        return newColumn;
    }

    /**
     * Attributes are added only for set values, in a fixed order. For example, relativeWidth 2
     * with only leftSpace set gives `<style:column style:rel-width="2*" fo:start-indent="..."/>`,
     * where the indent text comes from Size.toString().
     */
    public String toString()
    {
        String attributes = "";

        if (relativeWidth > 0)
        {
            attributes += " style:rel-width=\"" + relativeWidth + "*\"";
        }

        if (leftSpace != null)
        {
            attributes += " fo:start-indent=\"" + leftSpace.toString() + "\"";
        }

        if (rightSpace != null)
        {
            attributes += " fo:end-indent=\"" + rightSpace.toString() + "\"";
        }

        if (upperSpace != null)
        {
            attributes += " fo:space-before=\"" + upperSpace.toString() + "\"";
        }

        if (lowerSpace != null)
        {
            attributes += " fo:space-after=\"" + lowerSpace.toString() + "\"";
        }

        return "<style:column" + attributes + "/>";
    }

    public int getRelativeWidth()
    {
        return relativeWidth;
    }

    public void setRelativeWidth(int relativeWidth)
    {
        this.relativeWidth = relativeWidth;
    }

    public Size getLeftSpace()
    {
        return leftSpace;
    }

    public void setLeftSpace(Size leftSpace)
    {
        this.leftSpace = leftSpace;
    }

    public Size getRightSpace()
    {
        return rightSpace;
    }

    public void setRightSpace(Size rightSpace)
    {
        this.rightSpace = rightSpace;
    }

    public Size getUpperSpace()
    {
        return upperSpace;
    }

    public void setUpperSpace(Size upperSpace)
    {
        this.upperSpace = upperSpace;
    }

    public Size getLowerSpace()
    {
        return lowerSpace;
    }

    public void setLowerSpace(Size lowerSpace)
    {
        this.lowerSpace = lowerSpace;
    }
}
