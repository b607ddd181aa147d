/*
 * Holds one footer element of an ODF style, read from an XML event stream and written back as
 * markup. The reader constructor walks events until the closing tag named by tagName in the style
 * namespace. Each recognised text or table start element goes to that element's own constructor,
 * and the result is appended to content in document order. Region-left, region-center and
 * region-right blocks fill three separate paragraph lists instead. The add overloads append to the
 * same content list, getContentElements flattens it for tree walks, and toString emits the content
 * first and then the non-empty regions.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.Change;
import com.syterel.office.odf.ChangeEnd;
import com.syterel.office.odf.ChangeStart;
import com.syterel.office.odf.Heading;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IndexOfIllustrations;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.Section;
import com.syterel.office.odf.Table;
import com.syterel.office.odf.TableOfContents;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Footer implements IContentElement
{
    /**
     * Body elements in the order they were read or added; toString writes them before any region.
     * getContent returns this same list, so edits made through the getter change the footer.
     */
    private List<IHeaderFooterContent> content = new ArrayList<IHeaderFooterContent>();
    /**
     * Starts true, so a footer built with the public constructor, or read without the attribute,
     * is displayed.
     */
    private boolean display = true;
    /**
     * Set only through setParent; clone does not copy it, so a clone starts with no parent.
     */
    private IContentElement parent;

    /**
     * Each region keeps only text:p paragraphs; other elements inside a region are walked past and
     * dropped.
     */
    private List<Paragraph> leftRegion = new ArrayList<Paragraph>();
    private List<Paragraph> rightRegion = new ArrayList<Paragraph>();
    private List<Paragraph> centerRegion = new ArrayList<Paragraph>();

    /**
     * Local name used both to find the closing tag while reading and to build the start and end
     * tags in toString, so it must match the element that was read; the reader constructor
     * replaces this default.
     */
    String tagName = "footer";

    public Footer()
    {

    }

    /**
     * The reader must sit on this element's start event, because readContent takes the display
     * attribute from the current event before advancing. tagName is assigned first because
     * readContent uses it to recognise the end tag.
     */
    Footer(InternalXMLStreamReader reader, String tagName) throws XMLStreamException
    {
        this.tagName = tagName;
        readContent(reader);
    }

    /**
     * Each typed overload appends to the one content list, and the order of calls becomes output
     * order. They compile only because every listed type is an IHeaderFooterContent.
     */
    public void add(Change element)
    {
        content.add(element);
    }

    public void add(ChangeEnd element)
    {
        content.add(element);
    }

    public void add(ChangeStart element)
    {
        content.add(element);
    }

    public void add(Heading element)
    {
        content.add(element);
    }
    
    public void add(IndexOfIllustrations element)
    {
        content.add(element);
    }
    
    public void add(com.syterel.office.odf.List element)
    {
        content.add(element);
    }

    public void add(Paragraph element)
    {
        content.add(element);
    }

    public void add(Section element)
    {
        content.add(element);
    }

    public void add(Table element)
    {
        content.add(element);
    }

    public void add(TableOfContents element)
    {
        content.add(element);
    }

    public void add(IHeaderFooterContent element)
    {
        content.add(element);
    }

    private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
    {
        final String ELEMENT_NAME = tagName;

        // Read from the current event before the loop calls next(), so only attributes of the
        // footer's own start tag are seen.
        String displayString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display");  
        // An absent or empty attribute leaves display at true, the ODF default.
        if(displayString != null && displayString.length() > 0)
        {
            display = Util.parseBoolean(displayString);
        }

        // Each pass inspects the current event, takes at most one branch, checks for the footer's
        // end tag and then advances. Unrecognised elements are not skipped as a unit: the loop
        // steps through their events, so a recognised element nested inside one is still
        // collected.
        while (true)
        {
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                Paragraph paragraph = new Paragraph(reader);
                content.add(paragraph);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("h") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
            	Heading heading = new Heading(reader);
            	content.add(heading);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
            	com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
            	content.add(list);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-of-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
            	TableOfContents toc = new TableOfContents(reader);
            	content.add(toc);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("illustration-index") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
            	IndexOfIllustrations index = new IndexOfIllustrations(reader);
            	content.add(index);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                Section section = new Section(reader);
                content.add(section);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
            {
                Table table = new Table(reader);
                content.add(table);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-left") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                // Collects paragraphs until the matching region end tag and leaves the reader on
                // that end event. The outer loop then finds it is not the footer's end and
                // advances past it.
                while (true)
                {
                    if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        Paragraph paragraph = new Paragraph(reader);
                        leftRegion.add(paragraph);
                    }

                    if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-left") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
                    {
                        break;
                    }

                    reader.get().next();
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-right") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                while (true)
                {
                    if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        Paragraph paragraph = new Paragraph(reader);
                        rightRegion.add(paragraph);
                    }

                    if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-right") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
                    {
                        break;
                    }

                    reader.get().next();
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-center") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                while (true)
                {
                    if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        Paragraph paragraph = new Paragraph(reader);
                        centerRegion.add(paragraph);
                    }

                    if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("region-center") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
                    {
                        break;
                    }

                    reader.get().next();
                }
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                Change change = new Change(reader);
                content.add(change);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-start") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                ChangeStart changeStart = new ChangeStart(reader);
                content.add(changeStart);
            }
            else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-end") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                ChangeEnd changeend = new ChangeEnd(reader);
                content.add(changeend);
            }

            // Reading ends only at an end tag whose local name equals tagName in the style
            // namespace; a same-named end tag in another namespace does not stop it.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals(ELEMENT_NAME) && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }

            reader.get().next();
        }
    }

    @Override
    public List<IContentElement> getContentElements()
    {
        // Builds a depth-first list in which each direct child is followed by everything its own
        // getContentElements returns. For content [P, T] where T returns [C], the result is [P, T,
        // C]. Region paragraphs are not included. Each call reassigns the parent of the direct
        // children to this footer.
        List<IContentElement> elements = new ArrayList<IContentElement>();

        for (IHeaderFooterContent element : content)
        {
            element.setParent(this);
            elements.add(element);

            List<IContentElement> childElements = element.getContentElements();
            elements.addAll(childElements);
        }

        return elements;
    }

    @Override
    public IContentElement getParent()
    {
        return parent;
    }

    @Override
    public void setParent(IContentElement element)
    {
        parent = element;
    }

    @Override
    public Footer clone()
    {
        // Deep copy: every content element and region paragraph is cloned, so edits to the copy do
        // not reach this footer; parent stays unset.
        Footer footer = new Footer();

        for (IHeaderFooterContent element : content)
        {
            footer.content.add(element.clone());
        }

        footer.display = display;

        for (Paragraph paragraph : leftRegion)
        {
            footer.leftRegion.add(paragraph.clone());
        }

        for (Paragraph paragraph : rightRegion)
        {
            footer.rightRegion.add(paragraph.clone());
        }

        for (Paragraph paragraph : centerRegion)
        {
            footer.centerRegion.add(paragraph.clone());
        }

        footer.tagName = tagName;
        return footer;
    }

    @Override
    public String toString()
    {
        // START_TAG lacks the opening bracket, which is added when the start tag is built, while
        // END_TAG is complete.
        final String START_TAG = "style:" + tagName;
        final String END_TAG = "</style:" + tagName + ">";

        String value = "";
        // True is never written. A footer read back without the attribute also gets true, so the
        // two round-trip the same.
        if(!display)
        {
            value += " style:display=\"false\"";
        }

        String str = "<" + START_TAG + value + ">";

        // Children serialize themselves; nothing here escapes their output.
        for (int i = 0; i < content.size(); i++)
        {
            str += content.get(i).toString();
        }

        // An empty region writes no wrapper at all. Regions always come out as left, center,
        // right, whatever order they had when read, and always after the content. With the default
        // tagName, one content paragraph P and one left paragraph L, the result is
        // <style:footer>P<style:region-left>L</style:region-left></style:footer>.
        if(leftRegion.size() > 0)
        {
            str += "<style:region-left>";

            for (int i = 0; i < leftRegion.size(); i++)
            {
                str += leftRegion.get(i).toString();
            }

            str += "</style:region-left>";
        }
        
        if(centerRegion.size() > 0)
        {
            str += "<style:region-center>";

            for (int i = 0; i < centerRegion.size(); i++)
            {
                str += centerRegion.get(i).toString();
            }

            str += "</style:region-center>";
        }

        if(rightRegion.size() > 0)
        {
            str += "<style:region-right>";

            for (int i = 0; i < rightRegion.size(); i++)
            {
                str += rightRegion.get(i).toString();
            }

            str += "</style:region-right>";
        }

        str += END_TAG;

        return str;
    }

    /**
     * Only false changes the output, where it adds style:display="false".
     */
    public boolean isDisplay()
    {
        return display;
    }

    public void setDisplay(boolean value)
    {
        display = value;
    }

    public List<IHeaderFooterContent> getContent()
    {
        return content;
    }

    public List<Paragraph> getLeftRegion()
    {
        return leftRegion;
    }

    public List<Paragraph> getRightRegion()
    {
        return rightRegion;
    }

    public List<Paragraph> getCenterRegion()
    {
        return centerRegion;
    }
}
