/*
 * Models a drawing measure shape that is read from and written back to ODF XML. The stream
 * constructor takes the shape's attributes from the current start element. It then steps the
 * reader forward, collecting paragraphs, lists, script event listeners and glue points until the
 * closing draw:measure tag. toString rebuilds the element in a fixed order: attributes, event
 * listeners, glue points, then text content. clone copies every child list through each child's
 * own clone. getContentElements flattens the text tree and sets this measure as the parent of each
 * direct child.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IEventListener;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.ScriptEventListener;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * measure element represents measurement of objects.
 */
public class Measure extends Shape
{
    /**
     * Stays NONE unless a non-empty draw:type attribute is parsed or setType is called; toString
     * writes draw:type only when the value is not NONE.
     */
    private ConnectorType connectorType = ConnectorType.NONE;
    /**
     * The four svg:x1/y1/x2/y2 coordinates are kept as raw attribute strings with their units and
     * are never parsed; null means the attribute is absent and is left out of the output.
     */
    private String startX;
    private String startY;
    private String endX;
    private String endY;
    /**
     * Filled from office:event-listeners while reading; written back inside one
     * office:event-listeners wrapper only when the list is non-empty.
     */
    private List<IEventListener> eventListeners = new ArrayList<IEventListener>();
    private List<GluePoint> gluePoints = new ArrayList<GluePoint>();
    /**
     * Paragraphs, lists and other IDrawText children in document order; toString emits them in
     * this order after the glue points.
     */
    private List<IDrawText> content = new ArrayList<IDrawText>();

    /**
     * Both typed clone variants return the same deep copy made by clone(), narrowed to the
     * interface each caller expects.
     */
    @Override
    public IContentElement clone_2()
    {
        return clone();
    }

    @Override
    public IParagraphContent clone_3()
    {
        return clone();
    }

    public Measure()
    {

    }

    public Measure(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
    {
        readElement(xmlStreamReader);
    }

    /**
     * com.syterel.office.odf.List is stored in the IDrawText list, so it must be assignable to
     * IDrawText; the name is fully qualified to avoid clashing with java.util.List.
     */
    public void add(com.syterel.office.odf.List list)
    {
        content.add(list);
    }

    public void add(Paragraph paragraph)
    {
        content.add(paragraph);
    }

    public void add(IDrawText drawText)
    {
        content.add(drawText);
    }

    /**
     * All attributes are read before the reader advances, because getAttributeValue applies to the
     * current event, which must be the draw:measure start element. Missing attributes stay null.
     */
    private void readElement(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
    {
        id = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
        layer = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
        style = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
        textStyle = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
        transform = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
        name = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
        startX = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x1");
        startY = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y1");
        endX = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x2");
        endY = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y2");

        String zIndexString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
        String connectorTypeString = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "type");

        // A missing or empty z-index leaves the zIndex inherited from Shape unchanged.
        if (zIndexString != null && zIndexString.length() > 0)
        {
            zIndex = Util.parseInteger(zIndexString);
        }

        if (connectorTypeString != null && connectorTypeString.length() > 0)
        {
            connectorType = EnumUtil.parseConnectorType(connectorTypeString);
        }

        // Only the closing draw:measure tag ends this loop. Each child branch hands the reader to
        // the child's constructor. The end-tag test sits outside the if/else chain, so it runs on
        // every pass, including after a child has been read.
        while (true)
        {
            if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("p") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                Paragraph paragraph = new Paragraph(xmlStreamReader);
                content.add(paragraph);
            }
            else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("list") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                com.syterel.office.odf.List list = new com.syterel.office.odf.List(xmlStreamReader);
                content.add(list);
            }
            else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("event-listeners") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
            {
                // Scans inside office:event-listeners until its end tag, turning each
                // script:event-listener into a ScriptEventListener and skipping any other event.
                // The outer loop then resumes on that end tag, which is not the measure end, so it
                // simply advances.
                while (true)
                {
                    if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("event-listener") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0"))
                    {
                        ScriptEventListener eventListener = new ScriptEventListener(xmlStreamReader);
                        eventListeners.add(eventListener);
                    }

                    if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("event-listeners") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
                    {
                        break;
                    }

                    xmlStreamReader.get().next();
                }
            }
            else if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("glue-point") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                GluePoint gluePoint = new GluePoint(xmlStreamReader);
                gluePoints.add(gluePoint);
            }

            if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("measure") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                return;
            }

            xmlStreamReader.get().next();
        }
    }

    /**
     * Builds a new depth-first list. For example, a paragraph P holding elements A and B yields
     * [P, A, B]. Only the direct children get their parent set to this measure, as a side effect
     * of the call.
     */
    @Override
    public List<IContentElement> getContentElements()
    {
        List<IContentElement> elements = new ArrayList<IContentElement>();

        for (IContentElement element : content)
        {
            element.setParent(this);
            elements.add(element);
            elements.addAll(element.getContentElements());
        }

        return elements;
    }

    @Override
    public IContentElement getParent()
    {
        return parent;
    }

    @Override
    public void setParent(IContentElement parent)
    {
        this.parent = parent;
    }

    /**
     * Copies the child lists deeply and the attribute fields directly. The parent is not copied,
     * so the new measure stays detached until setParent is called.
     */
    @Override
    public Measure clone()
    {
        Measure newElement = new Measure();

        for (IDrawText drawText : content)
        {
            newElement.content.add(drawText.clone());
        }

        for (IEventListener eventListener : eventListeners)
        {
            newElement.eventListeners.add(eventListener.clone());
        }

        for (GluePoint gluePoint : gluePoints)
        {
            newElement.gluePoints.add(gluePoint.clone());
        }

        newElement.id = id;
        newElement.layer = layer;
        newElement.name = name;
        newElement.style = style;
        newElement.textStyle = textStyle;
        newElement.transform = transform;
        newElement.connectorType = connectorType;
        newElement.startX = startX;
        newElement.endX = endX;
        newElement.startY = startY;
        newElement.endY = endY;
        newElement.zIndex = zIndex;
        return newElement;
    }

    /**
     * String attributes pass through Util.encodeEscapeCharacters before quoting. zIndex is written
     * as a number, and the connector type is turned back into its attribute text by the enum
     * overload of EnumUtil.parseConnectorType. The open and close tags are always written, even
     * when there are no children.
     */
    @Override
    public String toString()
    {
        String value = "";

        if (id != null)
        {
            value += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
        }

        if (name != null)
        {
            value += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
        }

        if (layer != null)
        {
            value += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
        }

        if (style != null)
        {
            value += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
        }

        if (textStyle != null)
        {
            value += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
        }

        // A negative zIndex suppresses the attribute entirely.
        if (zIndex >= 0)
        {
            value += " draw:z-index=\"" + zIndex + "\"";
        }

        if (transform != null)
        {
            value += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
        }

        if (connectorType != ConnectorType.NONE)
        {
            value += " draw:type=\"" + EnumUtil.parseConnectorType(connectorType) + "\"";
        }

        if (startX != null)
        {
            value += " svg:x1=\"" + Util.encodeEscapeCharacters(startX) + "\"";
        }

        if (startY != null)
        {
            value += " svg:y1=\"" + Util.encodeEscapeCharacters(startY) + "\"";
        }

        if (endX != null)
        {
            value += " svg:x2=\"" + Util.encodeEscapeCharacters(endX) + "\"";
        }

        if (endY != null)
        {
            value += " svg:y2=\"" + Util.encodeEscapeCharacters(endY) + "\"";
        }

        value = "<draw:measure" + value + ">";

        if (eventListeners.size() > 0)
        {
            value += "<office:event-listeners>";
            for (int i = 0; i < eventListeners.size(); i++)
            {
                value += eventListeners.get(i).toString();
            }
            value += "</office:event-listeners>";
        }

        for (int i = 0; i < gluePoints.size(); i++)
        {
            value += gluePoints.get(i).toString();
        }

        for (int i = 0; i < content.size(); i++)
        {
            value += content.get(i).toString();
        }

        value += "</draw:measure>";

        return value;
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove items change what
     * toString writes.
     */
    public List<IDrawText> getContent()
    {
        return content;
    }

    public List<IEventListener> getEventListeners()
    {
        return eventListeners;
    }

    public List<GluePoint> getGluePoints()
    {
        return gluePoints;
    }

    /**
     * Maps to draw:type; setting NONE removes the attribute from the output.
     */
    public ConnectorType getType()
    {
        return connectorType;
    }

    public void setType(ConnectorType type)
    {
        this.connectorType = type;
    }

    /**
     * x1/y1/x2/y2 accessors map to the start and end coordinate fields; setting null drops the
     * matching svg attribute.
     */
    public String getX1()
    {
        return startX;
    }

    public void setX1(String x1)
    {
        this.startX = x1;
    }

    public String getY1()
    {
        return startY;
    }

    public void setY1(String y1)
    {
        this.startY = y1;
    }

    public String getX2()
    {
        return endX;
    }

    public void setX2(String x2)
    {
        this.endX = x2;
    }

    public String getY2()
    {
        return endY;
    }

    public void setY2(String y2)
    {
        this.endY = y2;
    }
}
