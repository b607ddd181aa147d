/*
 * Reads the ODF office:body element, with its office:text child, from an XML event stream into one
 * ordered list of body content, plus separate holders for variable, sequence and user-field
 * declarations, a page sequence, forms and tracked changes. The content list is filled by readBody
 * while parsing, or by the add overloads when a document is built in code. toString writes
 * everything back as office:body markup, and clone makes an element-by-element copy.
 * getContentElements walks the content tree, attaching each direct child to this body as its
 * parent on the way.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Caption;
import com.syterel.office.odf.drawing.Circle;
import com.syterel.office.odf.drawing.Connector;
import com.syterel.office.odf.drawing.Control;
import com.syterel.office.odf.drawing.Ellipse;
import com.syterel.office.odf.drawing.Frame;
import com.syterel.office.odf.drawing.Group;
import com.syterel.office.odf.drawing.HyperlinkFrame;
import com.syterel.office.odf.drawing.Line;
import com.syterel.office.odf.drawing.Measure;
import com.syterel.office.odf.drawing.PageThumbnail;
import com.syterel.office.odf.drawing.Path;
import com.syterel.office.odf.drawing.Polygon;
import com.syterel.office.odf.drawing.Polyline;
import com.syterel.office.odf.drawing.Rectangle;
import com.syterel.office.odf.drawing.RegularPolygon;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.SequenceVariableDeclaration;
import com.syterel.office.odf.fields.SimpleVariableDeclaration;
import com.syterel.office.odf.fields.UserVariableDeclaration;
import com.syterel.office.odf.forms.OfficeForms;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * Root holder for the text document body; it is itself an IContentElement, so content items can
 * point back to it as their parent.
 */
public class TextDocumentBody implements IContentElement
{
    /**
     * Written out as text:global="true" only when true; it defaults to false and stays false
     * unless an office:text start tag carries a non-empty global attribute.
     */
    boolean                                      global;
    /**
     * Same rule as global, for the use-soft-page-breaks attribute on office:text.
     */
    boolean                                      useSoftPageBreaks;
    /**
     * Set only through setParent; it is null for a new instance and is not carried over by clone.
     */
    private IContentElement                      parent;
    /**
     * Body content in document order; both parsing and every add overload append here, and
     * toString writes the items in this order after all declarations.
     */
    private java.util.List<ITextContent>         content                 = new ArrayList<ITextContent>();
    /**
     * One Page is added per text:page child element read inside a text:page-sequence.
     */
    private java.util.List<Page>                 pages                   = new ArrayList<Page>();
    /**
     * Filled from text:variable-decl children of text:variable-decls; an empty list makes toString
     * omit the wrapper element.
     */
    java.util.List<SimpleVariableDeclaration>    variableDecls           = new ArrayList<SimpleVariableDeclaration>();
    /**
     * Filled from text:user-field-decl children of text:user-field-decls; written last among the
     * three declaration blocks.
     */
    java.util.List<UserVariableDeclaration>      userFieldDecls          = new ArrayList<UserVariableDeclaration>();
    /**
     * Filled from text:sequence-decl children of text:sequence-decls; written between the variable
     * and user-field blocks.
     */
    java.util.List<SequenceVariableDeclaration>  sequenceDecls           = new ArrayList<SequenceVariableDeclaration>();
    /**
     * Null until an office:forms element is read; a later office:forms element replaces the
     * earlier object rather than merging with it.
     */
    OfficeForms                                  forms;
    /**
     * Null until text:tracked-changes is read; like forms, a repeated element overwrites the
     * field.
     */
    TrackedChanges                               trackedChanges;

    /**
     * Builds an empty body: all lists empty, both flags false, and forms, trackedChanges and
     * parent null; clone starts from this state.
     */
    public TextDocumentBody()
    {

    }

    /**
     * Parses straight from the reader; readBody scans forward until the office:body end tag, so
     * the reader should sit inside office:body, before or on the office:text start tag, for the
     * flags to be picked up.
     */
    TextDocumentBody(InternalXMLStreamReader reader) throws XMLStreamException
    {
        readBody(reader);
    }

    /**
     * Every add overload only appends to the end of content, so the call order decides the output
     * order in toString; the typed overloads behave exactly like add(ITextContent).
     */
    public void add(Change change)
    {
        content.add(change);
    }

    public void add(ChangeEnd changeEnd)
    {
        content.add(changeEnd);
    }

    public void add(ChangeStart changeStart)
    {
        content.add(changeStart);
    }

    public void add(Shape shape)
    {
        content.add(shape);
    }

    public void add(IndexOfIllustrations index)
    {
        content.add(index);
    }

    public void add(Heading heading)
    {
        content.add(heading);
    }

    public void add(List list)
    {
        content.add(list);
    }

    public void add(Paragraph paragraph)
    {
        content.add(paragraph);
    }

    public void add(Section section)
    {
        content.add(section);
    }

    public void add(SoftPageBreak softPageBreak)
    {
        content.add(softPageBreak);
    }

    public void add(Table table)
    {
        content.add(table);
    }

    public void add(TableOfContents toc)
    {
        content.add(toc);
    }

    /**
     * Catch-all for any ITextContent that has no dedicated overload; it appends in the same way.
     */
    public void add(ITextContent textContent)
    {
        content.add(textContent);
    }

    /**
     * Single forward pass over events: each event is checked against the chain of start tags by
     * local name and namespace URI, so prefixes do not matter; matching elements are handed to
     * their constructors, and unknown events are skipped.
     */
    private void readBody(InternalXMLStreamReader reader) throws XMLStreamException
    {
        // Ends only when the office:body end tag is seen; every branch falls through to that check
        // and then to the single next() at the bottom.
        while(true)
        {
            // office:text itself is not stored as content; only its two attributes are read here,
            // and its children are matched by the branches that follow.
            if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
            {
                String globalString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "global");
                String useSoftPageBreaksString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "use-soft-page-breaks");

                // An absent or empty attribute leaves the flag at its current value, false for a
                // new body, instead of being parsed.
                if(globalString != null && globalString.length() > 0)
                {
                    global = Util.parseBoolean(globalString);
                }

                if(useSoftPageBreaksString != null && useSoftPageBreaksString.length() > 0)
                {
                    useSoftPageBreaks = Util.parseBoolean(useSoftPageBreaksString);
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // The constructor gets the reader at the text:p start tag; once it returns, the
                // loop still runs the office:body end check and then advances one event.
                Paragraph paragraph = new Paragraph(reader);
                content.add(paragraph);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("h") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                Heading heading = new Heading(reader);
                content.add(heading);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
            {
                Table table = new Table(reader);
                content.add(table);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                List list = new List(reader);
                content.add(list);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-of-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                TableOfContents toc = new TableOfContents(reader);
                content.add(toc);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("illustration-index") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                IndexOfIllustrations index = new IndexOfIllustrations(reader);
                content.add(index);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                // The drawing branches from frame through g all follow one pattern: a shape class
                // is picked by its draw: local name and the resulting object is appended to
                // content.
                Frame frame = new Frame(reader);
                content.add(frame);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("a") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                // draw:a maps to HyperlinkFrame and not to the plain Frame above, so the two are
                // told apart only by local name.
                HyperlinkFrame frame = new HyperlinkFrame(reader);
                content.add(frame);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Rectangle rectangle = new Rectangle(reader);
                content.add(rectangle);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Line line = new Line(reader);
                content.add(line);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Polyline polyline = new Polyline(reader);
                content.add(polyline);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Polygon polygon = new Polygon(reader);
                content.add(polygon);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("regular-polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                RegularPolygon polygon = new RegularPolygon(reader);
                content.add(polygon);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Path path = new Path(reader);
                content.add(path);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("circle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Circle circle = new Circle(reader);
                content.add(circle);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ellipse") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Ellipse ellipse = new Ellipse(reader);
                content.add(ellipse);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Connector connector = new Connector(reader);
                content.add(connector);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Caption caption = new Caption(reader);
                content.add(caption);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("measure") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Measure measure = new Measure(reader);
                content.add(measure);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("control") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                Control control = new Control(reader);
                content.add(control);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-thumbnail") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                PageThumbnail pageThumbnail = new PageThumbnail(reader);
                content.add(pageThumbnail);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                // draw:g becomes a Group, which is appended as one content item like any single
                // shape.
                Group group = new Group(reader);
                content.add(group);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
            {
                // custom shapes are not supported, skip to the end of the element
                while(true)
                {
                    // Nothing inside draw:custom-shape is stored; events are passed over until the
                    // custom-shape end tag, which the outer loop then steps past with its own
                    // next().
                    if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
                    {
                        break;
                    }
                    else
                    {
                        // Advances by exactly one event, so nested elements are passed over event
                        // by event without being read.
                        reader.get().next();
                    }
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-sequence") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // Each text:page child becomes one Page, named by its own master page name. An
                // absent or empty name leaves the page's name unset.
                while(true)
                {
                    // Only the attributes of each text:page start tag are used; any other events
                    // inside the sequence are passed over.
                    if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        String masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "master-page-name");
                        Page page = new Page();

                        if(masterPageName != null && masterPageName.length() > 0)
                        {
                            page.setMasterPageName(masterPageName);
                        }

                        pages.add(page);
                    }

                    // The end check runs on the same event after the start check, so a page is
                    // recorded before the loop decides whether to stop.
                    if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-sequence") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        break;
                    }

                    // Moves forward one event per pass until the page-sequence end tag stops the
                    // loop.
                    reader.get().next();
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                Section section = new Section(reader);
                content.add(section);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("soft-page-break") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // Built without the reader because the element carries nothing that is stored; the
                // outer next() moves past it.
                SoftPageBreak spb = new SoftPageBreak();
                content.add(spb);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("variable-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // Same three-step loop as the page sequence: build a declaration on each matching
                // start tag, stop at the wrapper's end tag, otherwise advance one event.
                while(true)
                {
                    // The declaration constructor receives the reader at the child's start tag,
                    // and the end check below then runs on whatever event it is left on.
                    if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("variable-decl") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        SimpleVariableDeclaration var = new SimpleVariableDeclaration(reader);
                        variableDecls.add(var);
                    }

                    // Stops only at the end of text:variable-decls; a body with no such wrapper
                    // never enters this loop.
                    if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("variable-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        break;
                    }

                    reader.get().next();
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sequence-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // Same pattern, for text:sequence-decl children inside text:sequence-decls,
                // collected into sequenceDecls.
                while(true)
                {
                    if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sequence-decl") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        SequenceVariableDeclaration var = new SequenceVariableDeclaration(reader);
                        sequenceDecls.add(var);
                    }

                    if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sequence-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        break;
                    }

                    reader.get().next();
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("user-field-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // Same pattern, for text:user-field-decl children inside text:user-field-decls,
                // collected into userFieldDecls.
                while(true)
                {
                    if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("user-field-decl") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        UserVariableDeclaration var = new UserVariableDeclaration(reader);
                        userFieldDecls.add(var);
                    }

                    if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("user-field-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
                    {
                        break;
                    }

                    reader.get().next();
                }
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("forms") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
            {
                // Stored apart from content, so forms are left out of getContentElements and are
                // written before all declarations in toString.
                forms = new OfficeForms(reader);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tracked-changes") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // Kept outside content as well; the change, change-start and change-end elements
                // below, by contrast, go into content in document order.
                trackedChanges = new TrackedChanges(reader);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                // text:change, change-start and change-end become content items, so they keep
                // their position among paragraphs and shapes.
                Change c = new Change(reader);
                content.add(c);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-start") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                ChangeStart changeStart = new ChangeStart(reader);
                content.add(changeStart);
            }
            else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("change-end") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
            {
                ChangeEnd changeEnd = new ChangeEnd(reader);
                content.add(changeEnd);
            }

            // This check is a separate if, so it is tested after every branch, including after a
            // child constructor has run on the current event.
            if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("body") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
            {
                break;
            }

            // The only place the outer loop advances; each pass handles one event.
            reader.get().next();
        }
    }

    /**
     * Builds a flat pre-order list: each direct child followed by the elements its own
     * getContentElements returns. For content [P, T], where T returns [R] and P returns nothing,
     * the result is [P, T, R]. Pages, declarations, forms and tracked changes are not included.
     */
    @Override
    public java.util.List<IContentElement> getContentElements()
    {
        java.util.List<IContentElement> contentElements = new ArrayList<IContentElement>();

        for(ITextContent c : content)
        {
            // Sets the parent on every call as a side effect, so items added through add or
            // through getContent get their parent link the first time this runs.
            c.setParent(this);
            contentElements.add(c);
            // Recursion is left to each child; the depth of the result depends on what each child
            // returns.
            contentElements.addAll(c.getContentElements());
        }

        return contentElements;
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
     * Copies the flags and clones each list element and optional holder one by one through their
     * own clone methods; parent is not copied, so the copy starts detached.
     */
    @Override
    public TextDocumentBody clone()
    {
        TextDocumentBody cloned = new TextDocumentBody();
        cloned.global = global;
        cloned.useSoftPageBreaks = useSoftPageBreaks;

        for(ITextContent c : content)
        {
            // Each item is cloned and appended in turn, which keeps the original order, so
            // toString of the copy lists content in the same sequence.
            cloned.content.add(c.clone());
        }

        if(forms != null)
        {
            cloned.forms = forms.clone();
        }

        for(Page page : pages)
        {
            cloned.pages.add(page.clone());
        }

        for(SimpleVariableDeclaration variableDecl : variableDecls)
        {
            cloned.variableDecls.add(variableDecl.clone());
        }

        for(UserVariableDeclaration userFieldDecl : userFieldDecls)
        {
            cloned.userFieldDecls.add(userFieldDecl.clone());
        }

        if(trackedChanges != null)
        {
            // Tracked changes are copied through clone_2, not clone; the copy is stored only when
            // the source is non-null.
            cloned.trackedChanges = trackedChanges.clone_2();
        }

        for(SequenceVariableDeclaration sequenceDecl : sequenceDecls)
        {
            cloned.sequenceDecls.add(sequenceDecl.clone());
        }

        return cloned;
    }

    /**
     * Writes markup in a fixed order whatever the input order was: forms, tracked changes,
     * variable, sequence and user-field declarations, page sequence, then content. With global
     * true and useSoftPageBreaks false, the output opens with <office:body><office:text
     * text:global="true">.
     */
    @Override
    public String toString()
    {
        String result = "";

        // Only true values are written; false produces no attribute, so false and absent cannot be
        // told apart after a round trip.
        if(global)
        {
            result += " text:global=\"true\"";
        }

        if(useSoftPageBreaks)
        {
            result += " text:use-soft-page-breaks=\"true\"";
        }

        StringBuilder b = new StringBuilder();

        // The attribute string built above is spliced into the office:text start tag, and its
        // leading spaces separate the attributes.
        b.append("<office:body><office:text" + result + ">");

        if(forms != null)
        {
            b.append(forms.toString());
        }

        if(trackedChanges != null)
        {
            b.append(trackedChanges.toString());
        }

        // Each declaration wrapper is written only when its list is non-empty, so an empty list
        // leaves no empty wrapper element behind.
        if(variableDecls.size() > 0)
        {
            b.append("<text:variable-decls>");

            for(int i = 0; i < variableDecls.size(); i++)
            {
                b.append(variableDecls.get(i).toString());
            }

            b.append("</text:variable-decls>");
        }

        if(sequenceDecls.size() > 0)
        {
            b.append("<text:sequence-decls>");

            for(int i = 0; i < sequenceDecls.size(); i++)
            {
                b.append(sequenceDecls.get(i).toString());
            }

            b.append("</text:sequence-decls>");
        }

        if(userFieldDecls.size() > 0)
        {
            b.append("<text:user-field-decls>");

            for(int i = 0; i < userFieldDecls.size(); i++)
            {
                b.append(userFieldDecls.get(i).toString());
            }

            b.append("</text:user-field-decls>");
        }

        // Each Page writes its own markup inside one text:page-sequence wrapper; with no pages, no
        // wrapper is written at all.
        if(pages.size() > 0)
        {
            b.append("<text:page-sequence>");

            for(int i = 0; i < pages.size(); i++)
            {
                b.append(pages.get(i).toString());
            }

            b.append("</text:page-sequence>");
        }

        // Content goes last, in list order, each item through its own toString.
        for(int i = 0; i < content.size(); i++)
        {
            b.append(content.get(i).toString());
        }

        b.append("</office:text></office:body>");

        return b.toString();
    }

    /**
     * Returns the live list itself, so callers who add or remove items change this body and its
     * toString output directly.
     */
    public java.util.List<ITextContent> getContent()
    {
        return content;
    }

    public boolean isGlobal()
    {
        return this.global;
    }

    public void setGlobal(boolean global)
    {
        this.global = global;
    }

    /**
     * Reports the flag as currently held: either the parsed attribute, the value from
     * setUseSoftPageBreaks, or false by default.
     */
    public boolean useSoftPageBreaks()
    {
        return useSoftPageBreaks;
    }

    public void setUseSoftPageBreaks(boolean useSoftPageBreaks)
    {
        this.useSoftPageBreaks = useSoftPageBreaks;
    }
}
