/*
 * Holds the formatting of a section: attributes from a style:section-properties element, its
 * column layout, and a background image. readSection takes the attributes of the current element,
 * then walks forward. A style:columns start reads the column gap, and an inner loop gathers each
 * style:column into columns and a style:column-sep into separator until the columns end tag. A
 * style:background-image start becomes a BackgroundImage. Reading stops at the section-properties
 * end tag. clone copies the held objects one by one. toString writes the set attributes, then a
 * columns block only when columns is non-empty, then the image. isEmpty recognises the output when
 * nothing is set.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class SectionProperties
{
    /**
     * Kept as the raw attribute text. It is escaped only when written out, and null means not set.
     */
    private String backgroundColor;
    private Size leftMargin;
    private Size rightMargin;
    private ColumnSeparator separator;
    /**
     * Read only from the style:columns child, not from section-properties itself. It is written
     * only inside the columns block, so it is dropped when columns is empty.
     */
    private Size columnGap;
    /**
     * The column count is not stored. toString takes it from this list's size, so three entries
     * give fo:column-count="3".
     */
    private List<SectionColumn> columns = new ArrayList<SectionColumn>();
    private boolean protect;
    private boolean dontBalanceTextColumns;
    /**
     * NONE means unset and keeps style:writing-mode out of the output.
     */
    private WritingMode writingMode = WritingMode.NONE;
    private BackgroundImage backgroundImage;

    public SectionProperties()
    {
    }

    /**
     * The reader must sit on the style:section-properties start element, because readSection reads
     * the attributes before advancing.
     */
    SectionProperties(InternalXMLStreamReader reader) throws XMLStreamException
    {
        readSection(reader);
    }

    private void readSection(InternalXMLStreamReader reader) throws XMLStreamException
    {
        String backgroundColorString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
        String leftMarginString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");
        String rightMarginString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-right");
        String protectString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "protect");
        String dontBalanceTextColumnsString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "dont-balance-text-columns");
        String writingModeString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "writing-mode");

        // A missing or zero-length attribute leaves each field at its default: null, false or
        // NONE.
        if (backgroundColorString != null && backgroundColorString.length() > 0)
        {
            backgroundColor = backgroundColorString;
        }

        if (leftMarginString != null && leftMarginString.length() > 0)
        {
            leftMargin = new Size(leftMarginString);
        }

        if (rightMarginString != null && rightMarginString.length() > 0)
        {
            rightMargin = new Size(rightMarginString);
        }

        if (protectString != null && protectString.length() > 0)
        {
            protect = Util.parseBoolean(protectString);
        }

        if (dontBalanceTextColumnsString != null && dontBalanceTextColumnsString.length() > 0)
        {
            dontBalanceTextColumns = Util.parseBoolean(dontBalanceTextColumnsString);
        }

        if (writingModeString != null && writingModeString.length() > 0)
        {
            writingMode = EnumUtil.parseWritingMode(writingModeString);
        }

        // The current event is tested before next(), so the first pass sees the section-properties
        // start element itself and matches nothing.
        while (true)
        {
            // Columns are handled inline rather than by their own class. The gap comes from the
            // columns element, and its children are then read by the nested loop.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("columns") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                String columnGapString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "column-gap");
                
                if (columnGapString != null && columnGapString.length() > 0)
                {
                    columnGap = new Size(columnGapString);
                }

                // Starts on the style:columns start element, which matches neither child branch.
                // It ends on the columns end tag. After the break, the outer end check fails on
                // that tag and the outer loop advances past it.
                while (true)
                {
                    if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
                    {
                        // Each column is appended in document order, and toString writes them back
                        // in the same order.
                        SectionColumn column = new SectionColumn(reader);
                        columns.add(column);
                    }
                    else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("column-sep") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
                    {
                        // A later column-sep replaces an earlier one, so only the last one read is
                        // kept.
                        separator = new ColumnSeparator(reader);
                    }

                    if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("columns") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
                    {
                        break;
                    }
                    reader.get().next();
                }
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                this.backgroundImage = new BackgroundImage(reader);
            }

            // Reading stops at the first section-properties end tag, and the reader is left there
            // for the caller.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }
            reader.get().next();
        }
    }

    /**
     * Booleans, the enum and the color string are copied directly. Each non-null Size, the
     * separator, every column and the background image get their own clone(), so the copy's
     * columns list is a separate list.
     */
    public SectionProperties clone()
    {
        SectionProperties newSectionProperties = new SectionProperties();
        newSectionProperties.backgroundColor = backgroundColor;

        if (columnGap != null)
        {
            newSectionProperties.columnGap = columnGap.clone();
        }

        for (SectionColumn sectionColumn : columns)
        {
            newSectionProperties.columns.add(sectionColumn.clone());
        }

        newSectionProperties.dontBalanceTextColumns = dontBalanceTextColumns;

        if (leftMargin != null)
        {
            newSectionProperties.leftMargin = leftMargin.clone();
        }

        newSectionProperties.protect = protect;

        if (rightMargin != null)
        {
            newSectionProperties.rightMargin = rightMargin.clone();
        }

        if (separator != null)
        {
            newSectionProperties.separator = separator.clone();
        }

        newSectionProperties.writingMode = writingMode;

        if (backgroundImage != null)
        {
            newSectionProperties.backgroundImage = backgroundImage.clone();
        }

        return newSectionProperties;
    }

    /**
     * When nothing is set, the output is exactly
     * `<style:section-properties></style:section-properties>`, which is the string isEmpty tests
     * for. Any attribute, column or image breaks that match.
     */
    public String toString()
    {
        String attributes = "";

        if (backgroundColor != null)
        {
            attributes += " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
        }

        if (leftMargin != null)
        {
            attributes += " fo:margin-left=\"" + leftMargin.toString() + "\"";
        }

        if (rightMargin != null)
        {
            attributes += " fo:margin-right=\"" + rightMargin.toString() + "\"";
        }

        if (protect)
        {
            attributes += " style:protect=\"true\"";
        }

        if (dontBalanceTextColumns)
        {
            attributes += " text:dont-balance-text-columns=\"true\"";
        }

        if (writingMode != WritingMode.NONE)
        {
            attributes += " style:writing-mode=\"" + EnumUtil.parseWritingMode(writingMode) + "\"";
        }

        String value = "<style:section-properties" + attributes + ">";

        // The attributes variable is reused here for the columns element, after the section
        // attributes were already placed in value. The separator goes before the columns, and all
        // of them are written only when at least one column exists.
        if (columns.size() > 0)
        {
            attributes = " fo:column-count=\"" + columns.size() + "\"";

            if (columnGap != null)
            {
                attributes += " fo:column-gap=\"" + columnGap.toString() + "\"";
            }

            value += "<style:columns " + attributes + ">";

            if (separator != null)
            {
                value += separator.toString();
            }

            for (int i = 0; i < columns.size(); i++)
            {
                value += columns.get(i).toString();
            }

            value += "</style:columns>";
        }

        if (backgroundImage != null)
        {
            value += backgroundImage.toString();
        }

        value += "</style:section-properties>";

        return value;
    }

    /**
     * Exact string comparison against the output toString gives when nothing is set. value must
     * not be null, since equals is called on it.
     */
    static boolean isEmpty(String value)
    {
        return value.equals("<style:section-properties></style:section-properties>");
    }

    public String getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public Size getLeftMargin()
    {
        return leftMargin;
    }

    public void setLeftMargin(Size leftMargin)
    {
        this.leftMargin = leftMargin;
    }

    public Size getRightMargin()
    {
        return rightMargin;
    }

    public void setRightMargin(Size rightMargin)
    {
        this.rightMargin = rightMargin;
    }

    public ColumnSeparator getSeparator()
    {
        return separator;
    }

    public void setSeparator(ColumnSeparator separator)
    {
        this.separator = separator;
    }

    public Size getColumnGap()
    {
        return columnGap;
    }

    public void setColumnGap(Size columnGap)
    {
        this.columnGap = columnGap;
    }

    /**
     * Returns the live list rather than a copy. Adding or removing entries changes the column
     * count that toString writes.
     */
    public List<SectionColumn> getColumns()
    {
        return columns;
    }

    public boolean isProtect()
    {
        return protect;
    }

    public void setProtect(boolean protect)
    {
        this.protect = protect;
    }

    public boolean isDontBalanceTextColumns()
    {
        return dontBalanceTextColumns;
    }

    public void setDontBalanceTextColumns(boolean dontBalanceTextColumns)
    {
        this.dontBalanceTextColumns = dontBalanceTextColumns;
    }

    public WritingMode getWritingMode()
    {
        return writingMode;
    }

    public void setWritingMode(WritingMode writingMode)
    {
        this.writingMode = writingMode;
    }

    public BackgroundImage getBackgroundImage()
    {
        return backgroundImage;
    }

    public void setBackgroundImage(BackgroundImage backgroundImage)
    {
        this.backgroundImage = backgroundImage;
    }
}
