/*
 * Represents a table row style: the common style fields from BaseStyle plus one RowProperties
 * holding the row-specific settings. The reader constructor reads the style:style attributes, then
 * walks the child events. It builds RowProperties from a table-row-properties child and a
 * StyleMapping from each style:map child, until the style end tag. Every row getter and setter
 * forwards to that RowProperties object. toString renders the properties first and hands them to
 * BaseStyle's toString only when they carry something.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class RowStyle extends BaseStyle 
{
    /**
     * Initialised here so a style without a table-row-properties child still has an empty,
     * non-null properties object for the forwarding accessors.
     */
    private RowProperties rowProperties = new RowProperties();

    public RowStyle()
    {
        super();
        this.family = StyleFamily.ROW;
    }

    /**
     * Expects the reader on the style:style start element, since all attributes are read from the
     * current event. The family is fixed to ROW whatever the document says.
     */
    RowStyle(InternalXMLStreamReader xmlreader) throws XMLStreamException
    {
        this.family = StyleFamily.ROW;

        name = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
        displayName = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
        parentStyle = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
        nextStyle = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
        listStyle = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
        masterPageName = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
        dataStyle = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
        className = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");
        String enableAutoUpdateString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
        String outlineNumberingLevelString = xmlreader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");

        // auto-update and default-outline-level go through the setters, and only when the value is
        // non-empty. An absent or empty value leaves whatever BaseStyle already holds.
        if (enableAutoUpdateString != null && enableAutoUpdateString.length() > 0)
        {
            setEnableAutoUpdate(Util.parseBoolean(enableAutoUpdateString));
        }

        if (outlineNumberingLevelString != null && outlineNumberingLevelString.length() > 0)
        {
            setOutlineNumberingLevel(Util.parseInteger(outlineNumberingLevelString));
        }

        // A start element is either a properties child or a map, never both. The end-tag test runs
        // on every event, including the one current right after a child parser returns.
        while (true)
        {
            if (xmlreader.get().isStartElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("table-row-properties") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                // A second table-row-properties child would replace the first one rather than
                // merge with it.
                rowProperties = new RowProperties(xmlreader);
            }
            else if (xmlreader.get().isStartElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("map") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                StyleMapping styleMapping = new StyleMapping(xmlreader);
                styleMappings.add(styleMapping);
            }

            if (xmlreader.get().isEndElement() && xmlreader.get().getLocalName() != null && xmlreader.get().getNamespaceURI() != null && xmlreader.get().getLocalName().equals("style") && xmlreader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }

            xmlreader.get().next();
        }
    }

    public RowStyle(String name)
    {
        super();
        this.family = StyleFamily.ROW;
        this.name = name;
    }

    /**
     * Starting from the no-arg constructor sets the family, which is then overwritten with this
     * style's own. The properties and each mapping are cloned, and strings and primitives are
     * copied as they are.
     */
    public RowStyle clone()
    {
        RowStyle copy = new RowStyle();
        copy.rowProperties = rowProperties.clone();

        copy.className = className;
        copy.dataStyle = dataStyle;
        copy.displayName = displayName;
        copy.enableAutoUpdate = enableAutoUpdate;
        copy.family = family;
        copy.listStyle = listStyle;
        copy.masterPageName = masterPageName;
        copy.name = name;
        copy.nextStyle = nextStyle;
        copy.outlineNumberingLevel = outlineNumberingLevel;
        copy.parentStyle = parentStyle;

        for (StyleMapping styleMapping : styleMappings)
        {
            copy.styleMappings.add(styleMapping.clone());
        }

        return copy;
    }

    public String toString()
    {
        // Example: a row style with nothing set renders the empty open-close pair, which
        // isEmptyElement matches, so BaseStyle gets "". Setting a height makes the text non-empty,
        // so the whole properties element is passed on.
        String element = rowProperties.toString();

        if (!RowProperties.isEmptyElement(element))
        {
            return super.toString(element);
        }

        return super.toString("");
    }

    /**
     * The row accessors read and write the held RowProperties, so a value set through them shows
     * up in this style's toString output.
     */
    public Size getHeight()
    {
        return rowProperties.getHeight();
    }

    public void setHeight(Size height)
    {
        rowProperties.setHeight(height);
    }

    public Size getMinHeight()
    {
        return rowProperties.getMinHeight();
    }

    public void setMinHeight(Size minHeight)
    {
        rowProperties.setMinHeight(minHeight);
    }

    public boolean useOptimalHeight()
    {
        return rowProperties.useOptimalHeight();
    }

    public void setUseOptimalHeight(boolean useOptimalHeight)
    {
        rowProperties.setUseOptimalHeight(useOptimalHeight);
    }

    public String getBackgroundColor()
    {
        return rowProperties.getBackgroundColor();
    }

    public void setBackgroundColor(String backgroundColor)
    {
        rowProperties.setBackgroundColor(backgroundColor);
    }

    public Break getBreakBefore()
    {
        return rowProperties.getBreakBefore();
    }

    public void setBreakBefore(Break breakBefore)
    {
        rowProperties.setBreakBefore(breakBefore);
    }

    public Break getBreakAfter()
    {
        return rowProperties.getBreakAfter();
    }

    public void setBreakAfter(Break breakAfter)
    {
        rowProperties.setBreakAfter(breakAfter);
    }

    public KeepTogether getKeepTogether()
    {
        return rowProperties.getKeepTogether();
    }

    public void setKeepTogether(KeepTogether keepTogether)
    {
        rowProperties.setKeepTogether(keepTogether);
    }

    public BackgroundImage getBackgroundImage()
    {
        return rowProperties.getBackgroundImage();
    }

    public void setBackgroundImage(BackgroundImage backgroundImage)
    {
        rowProperties.setBackgroundImage(backgroundImage);
    }
}
