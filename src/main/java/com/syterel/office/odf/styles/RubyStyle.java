/*
 * Holds a ruby style and turns it into ODF XML. The family is fixed to RUBY in every constructor.
 * The reading constructor takes the shared style attributes from the current start element. It
 * then walks the stream to the closing style:style tag, building a RubyProperties for a
 * ruby-properties child and a StyleMapping for each style:map child. toString renders the ruby
 * properties, leaving them out when RubyProperties judges them empty, and passes that inner XML to
 * the inherited toString(String). The position and alignment accessors read and write through the
 * held RubyProperties.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class RubyStyle extends BaseStyle
{
    /**
     * Starts as a fresh RubyProperties, so the position and alignment accessors and toString have
     * an object to delegate to even when no ruby-properties element was read. The reading
     * constructor replaces it when that child appears.
     */
    private RubyProperties rubyProperties = new RubyProperties();

    public RubyStyle()
    {
        family = StyleFamily.RUBY;
    }

    public RubyStyle(String name)
    {
        family = StyleFamily.RUBY;
        this.name = name;
    }

    /**
     * The reader must sit on the style:style start element, because every attribute is read from
     * the current event before the first next(). On return the reader is left on the matching
     * style:style end element.
     */
    RubyStyle(InternalXMLStreamReader reader) throws XMLStreamException
    {
        this.family = StyleFamily.RUBY;

        this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
        this.displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
        this.parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
        this.nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
        this.listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
        this.masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
        this.dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
        this.className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");

        String autoUpdate = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
        String defaultOutlineLevel = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");

        // A missing or zero-length attribute leaves the inherited default untouched instead of
        // being parsed.
        if (autoUpdate != null && autoUpdate.length() > 0)
        {
            setEnableAutoUpdate(Util.parseBoolean(autoUpdate));
        }

        if (defaultOutlineLevel != null && defaultOutlineLevel.length() > 0)
        {
            setOutlineNumberingLevel(Util.parseInteger(defaultOutlineLevel));
        }

        // The current event is tested before next() is called, so the first pass sees the
        // style:style start element itself. That element matches neither child branch.
        while (true)
        {
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ruby-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                rubyProperties = new RubyProperties(reader);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                StyleMapping mapping = new StyleMapping(reader);
                this.styleMappings.add(mapping);
            }

            // This runs after the child branches in the same pass. When a child constructor
            // returns on its own end element, that tag is not style:style, so the loop just
            // advances past it.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }
            reader.get().next();
        }
    }

    /**
     * Builds the copy field by field. The ruby properties and each style mapping are cloned, so
     * adding to or removing from the copy's mapping list leaves this style's list as it was.
     */
    public RubyStyle clone()
    {
        RubyStyle newRubyStyle = new RubyStyle();
        newRubyStyle.rubyProperties = rubyProperties.clone();
        newRubyStyle.className = this.className;
        newRubyStyle.dataStyle = this.dataStyle;
        newRubyStyle.displayName = this.displayName;
        newRubyStyle.enableAutoUpdate = this.enableAutoUpdate;
        newRubyStyle.family = this.family;
        newRubyStyle.listStyle = this.listStyle;
        newRubyStyle.masterPageName = this.masterPageName;
        newRubyStyle.name = this.name;
        newRubyStyle.nextStyle = this.nextStyle;
        newRubyStyle.outlineNumberingLevel = this.outlineNumberingLevel;
        newRubyStyle.parentStyle = this.parentStyle;

        for (StyleMapping bs : styleMappings)
        {
            newRubyStyle.styleMappings.add(bs.clone());
        }

        return newRubyStyle;
    }

    /**
     * Only non-empty ruby-properties markup goes into the inner value. If
     * RubyProperties.isEmptyElement accepts the rendered text, nothing is added before the
     * inherited toString(String) is called.
     */
    public String toString()
    {
        String value = "";

        String tmp = rubyProperties.toString();

        if (!RubyProperties.isEmptyElement(tmp))
        {
            value += tmp;
        }

        value = toString(value);

        return value;
    }

    /**
     * Delegates to rubyProperties, so the value is whatever that object last read or was set to.
     */
    public RubyPosition getPosition()
    {
        return rubyProperties.getPosition();
    }

    public void setPosition(RubyPosition position)
    {
        rubyProperties.setPosition(position);
    }

    public RubyAlignment getAlignment()
    {
        return rubyProperties.getAlignment();
    }

    public void setAlignment(RubyAlignment alignment)
    {
        rubyProperties.setAlignment(alignment);
    }
}
