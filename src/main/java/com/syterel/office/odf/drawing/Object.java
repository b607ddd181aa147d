/*
 * Represents a draw:object element that embeds a chart, text or spreadsheet document. On reading,
 * the constructor normalises xlink:href into a manifest key of the form "name/". It picks the
 * document class from that entry's media type and loads the document from the main document's
 * input file table. On writing, toString has side effects: for a loaded document it registers the
 * embedded parts and their folder in the SharedObjects singleton's manifest and embedded-document
 * table. It names the folder after the document's hashCode and points href at it. For that reason,
 * toString belongs to the save process that later reads SharedObjects.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.odf.Document;
import com.syterel.office.odf.FileEntry;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Manifest;
import com.syterel.office.odf.Spreadsheet;
import com.syterel.office.odf.TextDocument;
import com.syterel.office.odf.charts.Chart;
import com.syterel.xml.stream.XMLStreamException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * object element contains information of an embedded object.
 */
public class Object extends FrameContentElement
{
    /**
     * Null when href is missing, has no matching manifest entry, has an unsupported media type, or
     * failed to load with an IOException; in that case toString writes no xlink attributes.
     */
    private Document document;
    private String notifyOnUpdateOfRanges;
    private String filter;
    /**
     * Overwritten by toString with "./Object" plus the document's hashCode whenever a supported
     * document is present.
     */
    private String href;

    /**
     * Delegates to clone_2, so java.lang.Object.clone is never reached and the declared
     * CloneNotSupportedException is never thrown here.
     */
    @Override
    public java.lang.Object clone() throws CloneNotSupportedException
    {
        return clone_2();
    }

    public Object()
    {

    }

    /**
     * Package-private reading constructor. Attributes are taken before the reader moves, while the
     * current event is still the draw:object start element.
     */
    Object(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
    {
        notifyOnUpdateOfRanges = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "notify-on-update-of-ranges");
        filter = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "filter-name");
        href = xmlStreamReader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");

        // Normalises href into manifest key form. For example, "./Object1" becomes "Object1", then
        // "Object1/"; a value that is already "Object1/" passes through unchanged.
        if (href != null)
        {
            String tempHref = href;

            if (tempHref.startsWith("./"))
            {
                tempHref = tempHref.substring(2);
            }

            if (!tempHref.endsWith("/"))
            {
                tempHref += "/";
            }

            // The normalised key is used only for this manifest lookup; the document constructors
            // below receive the original href.
            FileEntry tempFileEntry = xmlStreamReader.getMainDocument().getManifest().getFileEntryTable().get(tempHref);

            // On IOException the message goes to standard error, document stays null, and href
            // keeps its original value.
            try
            {
                if (tempFileEntry != null && tempFileEntry.getMediaType().equals("application/vnd.oasis.opendocument.chart"))
                {
                    document = new Chart(href, xmlStreamReader.getMainDocument().getInputFileTable());
                }
                else if (tempFileEntry != null && tempFileEntry.getMediaType().equals("application/vnd.oasis.opendocument.text"))
                {
                    document = new TextDocument(href, xmlStreamReader.getMainDocument().getInputFileTable());
                }
                else if (tempFileEntry != null && tempFileEntry.getMediaType().equals("application/vnd.oasis.opendocument.spreadsheet"))
                {
                    document = new Spreadsheet(href, xmlStreamReader.getMainDocument().getInputFileTable());
                }
                else
                {
                    // An unsupported media type or missing manifest entry clears href, so nothing
                    // about the link survives to output.
                    href = null;
                }
            }
            catch(IOException ex)
            {
                System.err.println(ex.getMessage());
            }
        }

        // Skips every child event up to the closing draw:object tag; nothing inside the element is
        // kept.
        while (true)
        {
            if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("object") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                return;
            }

            xmlStreamReader.get().next();
        }
    }

    /**
     * An embedded object exposes no inline content, so a fresh empty list is returned each time.
     */
    @Override
    public List<IContentElement> getContentElements()
    {
        return new ArrayList<IContentElement>();
    }

    /**
     * Shallow copy: both objects share the same document instance. Both therefore write the same
     * hashCode-based folder names when serialised.
     */
    @Override
    public Object clone_2()
    {
        Object newElement = new Object();
        newElement.document = document;
        newElement.notifyOnUpdateOfRanges = notifyOnUpdateOfRanges;
        newElement.filter = filter;
        newElement.href = href;

        return newElement;
    }

    /**
     * Writes only attributes and a self-closing tag. The embedded parts themselves go into
     * SharedObjects, not into the returned string.
     */
    @Override
    public String toString()
    {
        String value = "";

        if (notifyOnUpdateOfRanges != null)
        {
            value += " draw:notify-on-update-of-ranges=\"" + Util.encodeEscapeCharacters(notifyOnUpdateOfRanges) + "\"";
        }

        if (filter != null)
        {
            value += " draw:filter-name=\"" + Util.encodeEscapeCharacters(filter) + "\"";
        }

        // The folder name comes from chart.hashCode(). For example, a hash of 12345 gives href
        // "./Object12345" and parts "Object12345/content.xml", "Object12345/styles.xml" and
        // "Object12345/meta.xml".
        if (document != null && document instanceof Chart)
        {
            Chart chart = (Chart)document;
            // Assigns the field itself, so the rewritten href remains after toString returns.
            href = "./Object" + chart.hashCode();

            SharedObjects sharedObjects = SharedObjects.getInstance();

            // Each of content, styles and meta is registered only when non-null, as a "text/xml"
            // manifest entry plus its serialised text in the embedded-document table under the
            // same path.
            if (chart.getContent() != null)
            {
                String fileName = "Object" + chart.hashCode() + "/content.xml";
                String content = chart.getContent().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            if (chart.getCommonStyles() != null)
            {
                String fileName = "Object" + chart.hashCode() + "/styles.xml";
                String content = chart.getCommonStyles().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            if (chart.getMetaData() != null)
            {
                String fileName = "Object" + chart.hashCode() + "/meta.xml";
                String content = chart.getMetaData().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            // The folder entry always carries the chart media type and a trailing slash, the same
            // key form the reading constructor looks up.
            FileEntry file = new FileEntry("Object" + chart.hashCode() + "/", "application/vnd.oasis.opendocument.chart");
            sharedObjects.getManifest().getFileEntryTable().put("Object" + chart.hashCode() + "/", file);

            // The escaped href is followed by fixed simple/embed/onLoad link attributes.
            value += " xlink:href=\"" + Util.encodeEscapeCharacters(href) + "\"";
            value += " xlink:type=\"simple\"";
            value += " xlink:show=\"embed\"";
            value += " xlink:actuate=\"onLoad\"";
        }
        else if (document != null && document instanceof TextDocument)
        {
            TextDocument textDocument = (TextDocument)document;
            href = "./Object" + textDocument.hashCode();

            SharedObjects sharedObjects = SharedObjects.getInstance();

            if (textDocument.getContent() != null)
            {
                String fileName = "Object" + textDocument.hashCode() + "/content.xml";
                String content = textDocument.getContent().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            if (textDocument.getCommonStyles() != null)
            {
                String fileName = "Object" + textDocument.hashCode() + "/styles.xml";
                String content = textDocument.getCommonStyles().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            if (textDocument.getMetaData() != null)
            {
                String fileName = "Object" + textDocument.hashCode() + "/meta.xml";
                String content = textDocument.getMetaData().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            FileEntry file = new FileEntry("Object" + textDocument.hashCode() + "/", "application/vnd.oasis.opendocument.text");
            sharedObjects.getManifest().getFileEntryTable().put("Object" + textDocument.hashCode() + "/", file);

            value += " xlink:href=\"" + Util.encodeEscapeCharacters(href) + "\"";
            value += " xlink:type=\"simple\"";
            value += " xlink:show=\"embed\"";
            value += " xlink:actuate=\"onLoad\"";
        }
        else if (document != null && document instanceof Spreadsheet)
        {
            Spreadsheet spreadsheet = (Spreadsheet)document;
            href = "./Object" + spreadsheet.hashCode();

            SharedObjects sharedObjects = SharedObjects.getInstance();

            if (spreadsheet.getContent() != null)
            {
                String fileName = "Object" + spreadsheet.hashCode() + "/content.xml";
                String content = spreadsheet.getContent().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            if (spreadsheet.getCommonStyles() != null)
            {
                String fileName = "Object" + spreadsheet.hashCode() + "/styles.xml";
                String content = spreadsheet.getCommonStyles().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            if (spreadsheet.getMetaData() != null)
            {
                String fileName = "Object" + spreadsheet.hashCode() + "/meta.xml";
                String content = spreadsheet.getMetaData().toString();

                FileEntry file = new FileEntry(fileName, "text/xml");
                sharedObjects.getManifest().getFileEntryTable().put(fileName, file);
                sharedObjects.getEmbeddedDocuments().put(fileName, content);
            }

            FileEntry file = new FileEntry("Object" + spreadsheet.hashCode() + "/", "application/vnd.oasis.opendocument.spreadsheet");
            sharedObjects.getManifest().getFileEntryTable().put("Object" + spreadsheet.hashCode() + "/", file);

            value += " xlink:href=\"" + Util.encodeEscapeCharacters(href) + "\"";
            value += " xlink:type=\"simple\"";
            value += " xlink:show=\"embed\"";
            value += " xlink:actuate=\"onLoad\"";
        }

        // Always self-closing, because no child content is kept.
        value = "<draw:object" + value + "/>";

        return value;
    }

    public Document getDocument()
    {
        return document;
    }

    /**
     * A document set here is embedded by the next toString; its type decides which media type the
     * folder entry receives.
     */
    public void setDocument(Document document)
    {
        this.document = document;
    }

    public String getNotifyOnUpdateOfRanges()
    {
        return notifyOnUpdateOfRanges;
    }

    public void setNotifyOnUpdateOfRanges(String notifyOnUpdateOfRanges)
    {
        this.notifyOnUpdateOfRanges = notifyOnUpdateOfRanges;
    }

    public String getFilter()
    {
        return filter;
    }

    public void setFilter(String filter)
    {
        this.filter = filter;
    }
}
