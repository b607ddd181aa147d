/*
 * Models an OpenDocument office:annotation: the comment shape's drawing attributes, its author,
 * date and date string, and a body of paragraphs and lists. An instance is built either empty or
 * from an InternalXMLStreamReader positioned on the annotation element. In that case parse reads
 * the attributes first, then walks child events until the matching end element. getContentElements
 * exposes the body as a flat list and links each direct child back to this object as its parent;
 * clone deep-copies the body and sizes; toString writes the whole element back as XML.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.Date;

public class Annotation implements ICellContent, IParagraphContent {
    private String creator;
    private Date creationDate;
    private String creationDateString;
    private boolean show;
    private String id;
    private String layer;
    private String style;
    private String textStyle;
    private String name;
    /**
     * Stays -1 when no z-index is known; toString writes draw:z-index only for values of 0 or
     * more.
     */
    private int zIndex;
    private String transform;
    private Size x;
    private Size y;
    private Size width;
    private Size height;
    private String relativeWidth;
    private String relativeHeight;
    private Size cornerRadius;
    private Size captionPointX;
    private Size captionPointY;

    /**
     * Body items in document order. Parsing and the two add methods append Paragraph and List
     * objects, and toString writes only those two kinds.
     */
    private java.util.List<ITextContent> content = new ArrayList<ITextContent>();

    /**
     * Set through setParent, including by an enclosing getContentElements call; clone leaves it
     * null on the copy.
     */
    private IContentElement parent;

    /**
     * zIndex starts at -1 so that a new annotation writes no z-index.
     */
    public Annotation() {
        zIndex = -1;
    }

    /**
     * The reader must be on the office:annotation start element, because parse reads the
     * attributes from the current event before it advances. The reader is left on the matching end
     * element.
     */
    Annotation(InternalXMLStreamReader reader) throws XMLStreamException {
        zIndex = -1;
        parse(reader);
    }

    /**
     * List here is the package's own list type, which is why java.util.List is written out in full
     * elsewhere in this class.
     */
    public void add(List list) {
        content.add(list);
    }

    public void add(Paragraph paragraph) {
        content.add(paragraph);
    }

    /**
     * String attributes such as id, layer and name are stored as read, even when empty. show,
     * z-index and the Size values are set only when their attribute is present and non-empty;
     * otherwise they keep false, -1 and null.
     */
    private void parse(InternalXMLStreamReader reader) throws XMLStreamException {
        id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "id");
        layer = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "layer");
        style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
        textStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "text-style-name");
        transform = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "transform");
        name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
        relativeWidth = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-width");
        relativeHeight = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "rel-height");

        // These locals shadow the fields of the same name, which is why the assignments below use
        // this.
        String show = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "display");
        String zIndex = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "z-index");
        String width = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
        String height = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");
        String cornerRadius = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "corner-radius");

        String x = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "x");
        String y = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "y");

        String captionPointX = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-point-x");
        String captionPointY = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-point-y");

        if (show != null && show.length() > 0) {
            this.show = Util.parseBoolean(show);
        }

        if (zIndex != null && zIndex.length() > 0) {
            this.zIndex = Util.parseInteger(zIndex);
        }

        if (width != null && width.length() > 0) {
            this.width = new Size(width);
        }

        if (height != null && height.length() > 0) {
            this.height = new Size(height);
        }

        if (cornerRadius != null && cornerRadius.length() > 0) {
            this.cornerRadius = new Size(cornerRadius);
        }

        if (x != null && x.length() > 0) {
            this.x = new Size(x);
        }

        if (y != null && y.length() > 0) {
            this.y = new Size(y);
        }

        if (captionPointX != null && captionPointX.length() > 0) {
            this.captionPointX = new Size(captionPointX);
        }

        if (captionPointY != null && captionPointY.length() > 0) {
            this.captionPointY = new Size(captionPointY);
        }

        // The first pass sees the annotation start element itself, which matches no branch; each
        // later pass handles one event. The Paragraph and List constructors read from the same
        // reader, and getElementText consumes a text-only element up to its end tag. The next() at
        // the bottom then moves past whatever event they leave current.
        do {
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
                Paragraph paragraph = new Paragraph(reader);
                content.add(paragraph);
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
                List list = new List(reader);
                content.add(list);
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("creator") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/")) {
                creator = reader.get().getElementText();
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/")) {
                String date = reader.get().getElementText();

                if (date != null && date.length() > 0) {
                    creationDate = Util.parseDate(date);
                }
            } else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date-string") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0")) {
                creationDateString = reader.get().getElementText();
            }

            // The loop stops only at an end tag whose local name is annotation and whose namespace
            // is the office one. Other end tags, such as a closing paragraph, let the loop
            // continue.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("annotation") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
                break;
            }

            reader.get().next();
        }
        while (true);
    }

    @Override
    public java.util.List<IContentElement> getContentElements() {
        java.util.List<IContentElement> resultList = new ArrayList<IContentElement>();

        for (IContentElement element : content) {
            element.setParent(this);

            resultList.add(element);
            resultList.addAll(element.getContentElements());
        }

        return resultList;
    }

    @Override
    public IContentElement getParent() {
        return parent;
    }

    @Override
    public void setParent(IContentElement parent) {
        this.parent = parent;
    }

    @Override
    public Annotation clone() {
        Annotation clone = new Annotation();

        for (ITextContent item : this.content) {
            clone.content.add(item.clone());
        }

        clone.creationDate = this.creationDate;
        clone.creationDateString = this.creationDateString;
        clone.creator = this.creator;
        clone.show = this.show;
        clone.id = this.id;
        clone.layer = this.layer;
        clone.name = this.name;
        clone.relativeHeight = this.relativeHeight;
        clone.relativeWidth = this.relativeWidth;
        clone.style = this.style;
        clone.textStyle = this.textStyle;
        clone.transform = this.transform;

        if (this.width != null) {
            clone.width = this.width.clone();
        }

        if (this.x != null) {
            clone.x = this.x.clone();
        }

        if (this.y != null) {
            clone.y = this.y.clone();
        }

        clone.zIndex = this.zIndex;

        if (this.captionPointX != null) {
            clone.captionPointX = this.captionPointX.clone();
        }

        if (this.captionPointY != null) {
            clone.captionPointY = this.captionPointY.clone();
        }

        if (this.cornerRadius != null) {
            clone.cornerRadius = this.cornerRadius.clone();
        }

        if (this.height != null) {
            clone.height = this.height.clone();
        }

        return clone;
    }

    @Override
    public IContentElement cloneContentElement() {
        return clone();
    }

    @Override
    public IParagraphContent cloneParagraphContent() {
        return clone();
    }

    @Override
    public String toString() {
        String xml = "";

        // display is written only when true; a false value and an absent attribute both produce
        // nothing.
        if (show) {
            xml += " office:display=\"true\"";
        }

        if (id != null) {
            xml += " draw:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
        }

        if (name != null) {
            xml += " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
        }

        if (layer != null) {
            xml += " draw:layer=\"" + Util.encodeEscapeCharacters(layer) + "\"";
        }

        if (style != null) {
            xml += " draw:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
        }

        if (textStyle != null) {
            xml += " draw:text-style-name=\"" + Util.encodeEscapeCharacters(textStyle) + "\"";
        }

        if (zIndex >= 0) {
            xml += " draw:z-index=\"" + zIndex + "\"";
        }

        if (transform != null) {
            xml += " draw:transform=\"" + Util.encodeEscapeCharacters(transform) + "\"";
        }

        if (x != null) {
            xml += " svg:x=\"" + x.toString() + "\"";
        }

        if (y != null) {
            xml += " svg:y=\"" + y.toString() + "\"";
        }

        if (relativeHeight != null) {
            xml += " style:rel-height=\"" + Util.encodeEscapeCharacters(relativeHeight) + "\"";
        }

        if (relativeWidth != null) {
            xml += " style:rel-width=\"" + Util.encodeEscapeCharacters(relativeWidth) + "\"";
        }

        if (width != null) {
            xml += " svg:width=\"" + width.toString() + "\"";
        }

        if (height != null) {
            xml += " svg:height=\"" + height.toString() + "\"";
        }

        if (cornerRadius != null) {
            xml += " draw:corner-radius=\"" + cornerRadius.toString() + "\"";
        }

        if (captionPointX != null) {
            xml += " draw:caption-point-x=\"" + captionPointX.toString() + "\"";
        }

        if (captionPointY != null) {
            xml += " draw:caption-point-y=\"" + captionPointY.toString() + "\"";
        }

        xml = "<office:annotation" + xml + ">";

        if (creator != null) {
            xml += "<dc:creator>" + Util.encodeEscapeCharacters(creator) + "</dc:creator>";
        }

        // The date is written with Util.toLocalTime and read back during parsing with
        // Util.parseDate.
        if (creationDate != null) {
            xml += "<dc:date>" + Util.toLocalTime(creationDate) + "</dc:date>";
        }

        if (creationDateString != null) {
            xml += "<meta:date-string>" + Util.encodeEscapeCharacters(creationDateString) + "</meta:date-string>";
        }

        // Only Paragraph and List items are written; any other ITextContent in the body is left
        // out of the XML.
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i) instanceof Paragraph || content.get(i) instanceof List) {
                xml += content.get(i).toString();
            }
        }

        xml += "</office:annotation>";

        return xml;
    }

    /**
     * Returns the body list itself, so items added or removed through it change what toString
     * writes and what clone copies.
     */
    public java.util.List<ITextContent> getContent() {
        return content;
    }


    public String getCreator() {
        return creator;
    }


    public void setCreator(String creator) {
        this.creator = creator;
    }


    public Date getCreationDate() {
        return creationDate;
    }


    /**
     * Written as dc:date through Util.toLocalTime; clone shares this Date object rather than
     * copying it.
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }


    public String getCreationDateString() {
        return creationDateString;
    }


    public void setCreationDateString(String creationDateString) {
        this.creationDateString = creationDateString;
    }


    public boolean isShow() {
        return show;
    }


    /**
     * true adds office:display="true" to the output; false adds nothing.
     */
    public void setShow(boolean show) {
        this.show = show;
    }


    public String getID() {
        return id;
    }


    public void setID(String id) {
        this.id = id;
    }


    public String getLayer() {
        return layer;
    }


    public void setLayer(String layer) {
        this.layer = layer;
    }


    public String getStyle() {
        return style;
    }


    public void setStyle(String style) {
        this.style = style;
    }


    public String getTextStyle() {
        return textStyle;
    }


    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    /**
     * Returns -1 when no z-index was parsed or set.
     */
    public int getZIndex() {
        return zIndex;
    }


    /**
     * Any negative value makes toString leave out draw:z-index.
     */
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }


    public String getTransform() {
        return transform;
    }


    public void setTransform(String transform) {
        this.transform = transform;
    }


    public Size getX() {
        return x;
    }


    public void setX(Size x) {
        this.x = x;
    }


    public Size getY() {
        return y;
    }


    public void setY(Size y) {
        this.y = y;
    }


    public Size getWidth() {
        return width;
    }


    public void setWidth(Size width) {
        this.width = width;
    }


    public Size getHeight() {
        return height;
    }


    public void setHeight(Size height) {
        this.height = height;
    }


    public String getRelativeWidth() {
        return relativeWidth;
    }


    public void setRelativeWidth(String relativeWidth) {
        this.relativeWidth = relativeWidth;
    }


    public String getRelativeHeight() {
        return relativeHeight;
    }


    public void setRelativeHeight(String relativeHeight) {
        this.relativeHeight = relativeHeight;
    }


    public Size getCornerRadius() {
        return cornerRadius;
    }


    public void setCornerRadius(Size cornerRadius) {
        this.cornerRadius = cornerRadius;
    }


    public Size getCaptionPointX() {
        return captionPointX;
    }


    public void setCaptionPointX(Size captionPointX) {
        this.captionPointX = captionPointX;
    }


    public Size getCaptionPointY() {
        return captionPointY;
    }


    /**
     * Stored by reference; clone copies it with Size.clone, and toString writes it as
     * draw:caption-point-y.
     */
    public void setCaptionPointY(Size captionPointY) {
        this.captionPointY = captionPointY;
    }
}
