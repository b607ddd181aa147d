/*
 * Represents a style of the drawing-page family. It can be built empty, built by name, or read
 * from a style:style element in an XML stream. Every constructor sets family to DRAWING_PAGE.
 * Parsing first reads the style attributes from the start element. It then walks forward through
 * the element, turns each style:map child into a StyleMapping, and stops at the closing
 * style:style. clone copies the inherited fields and clones each mapping, and BaseStyle produces
 * the XML output.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class DrawingPageStyle extends BaseStyle {

    /**
     * Creates a new drawing page style
     */
    public DrawingPageStyle() {
        this.family = StyleFamily.DRAWING_PAGE;
    }

    /**
     * Creates a new drawing page style
     *
     * @param name the name of the style
     */
    public DrawingPageStyle(String name) {
        this.family = StyleFamily.DRAWING_PAGE;
        this.name = name;
    }

    /**
     * Expects the reader to sit on the style:style start element. All attributes are read first
     * because the loop below moves the cursor to other events, where these attribute reads would
     * no longer describe this element.
     */
    DrawingPageStyle(InternalXMLStreamReader reader) throws XMLStreamException {
        this.family = StyleFamily.DRAWING_PAGE;

        name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
        displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
        parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
        nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
        listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
        masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
        dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
        className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");

        // Auto-update and outline level are read as strings first. A missing or empty attribute
        // then leaves its setter uncalled, so the current value stays as it is.
        String enableAutoUpdateString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
        String outlineNumberingLevelString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");

        if (enableAutoUpdateString != null && enableAutoUpdateString.length() > 0) {
            setEnableAutoUpdate(Util.parseBoolean(enableAutoUpdateString));
        }

        if (outlineNumberingLevelString != null && outlineNumberingLevelString.length() > 0) {
            setOutlineNumberingLevel(Util.parseInteger(outlineNumberingLevelString));
        }

        while (true) {
            // The check runs on the current event before next(). StyleMapping reads from the same
            // reader, and the loop carries on from wherever that constructor leaves the cursor.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") &&
                    reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
                StyleMapping styleMapping = new StyleMapping(reader);
                styleMappings.add(styleMapping);
            }

            // Stops at the first closing style:style. Nested elements other than style:map are
            // stepped over without being read. The null checks keep the equals calls from failing
            // on events that have no name.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") &&
                    reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * Builds the copy through the no-argument constructor, then copies each scalar field. Each
     * StyleMapping is cloned rather than shared, so edits to a mapping in the copy do not reach
     * this style.
     */
    public DrawingPageStyle clone() {
        DrawingPageStyle newDrawingPageStyle = new DrawingPageStyle();

        newDrawingPageStyle.className = className;
        newDrawingPageStyle.dataStyle = dataStyle;
        newDrawingPageStyle.displayName = displayName;
        newDrawingPageStyle.enableAutoUpdate = enableAutoUpdate;
        newDrawingPageStyle.family = family;
        newDrawingPageStyle.listStyle = listStyle;
        newDrawingPageStyle.masterPageName = masterPageName;
        newDrawingPageStyle.name = name;
        newDrawingPageStyle.nextStyle = nextStyle;
        newDrawingPageStyle.outlineNumberingLevel = outlineNumberingLevel;
        newDrawingPageStyle.parentStyle = parentStyle;

        for (StyleMapping styleMapping : styleMappings) {
            newDrawingPageStyle.styleMappings.add(styleMapping.clone());
        }

        return newDrawingPageStyle;
    }

    /**
     * Serialization is handed to BaseStyle's toString(String) with an empty string argument.
     */
    public String toString() {
        return super.toString("");
    }

}
