/*
 * Checks TextDocument end to end. It builds a body from headings, paragraphs, lists, tables and
 * sections and opens bundled files. It checks that text, structure, metadata, fields, the template
 * flag and list links survive a save and reopen. reopen saves to a new numbered file in the JUnit
 * temporary folder and loads it back. entry reads one named member out of a package's bytes, so
 * tests can inspect the raw XML or mimetype. Other tests cover clone, replace, the overwrite rule
 * of save and the refusal of a package without content.
 */
package com.syterel.office.odf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syterel.office.FileFormatException;
import com.syterel.office.odf.fields.DisplayType;
import com.syterel.office.odf.fields.UserVariableGetField;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextDocumentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Loads from the /odf/ folder on the test classpath.
     */
    private TextDocument open(String name) throws Exception {
        return new TextDocument(getClass().getResourceAsStream("/odf/" + name));
    }

    private TextDocument reopen(TextDocument document) throws Exception {
        // Numbers each output file by how many files the folder already holds, so repeated reopen
        // calls in one test never reuse a name and save never meets an existing file. The first
        // call writes out0.odt, the next out1.odt.
        String path = new File(folder.getRoot(), "out" + folder.getRoot().list().length + ".odt").getPath();
        document.save(path);
        return new TextDocument(path);
    }

    /**
     * Scans the package entries in order and returns the first one with exactly that name as UTF-8
     * text, or null if none matches.
     */
    private static String entry(byte[] zip, String name) throws IOException {
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.getName().equals(name)) {
                // readAllBytes on a ZipInputStream reads only up to the end of the current entry.
                return new String(in.readAllBytes(), "UTF-8");
            }
        }
        return null;
    }

    @Test
    public void newDocumentIsSavedWithItsContentInOrder() throws Exception {
        TextDocument document = new TextDocument();
        Heading heading = new Heading();
        heading.add("Report");
        document.getBody().add(heading);
        Paragraph paragraph = new Paragraph();
        paragraph.add("a");
        // The tab, line break and spaces are separate elements, which toText renders as a tab, a
        // CRLF and three spaces.
        paragraph.addTab();
        paragraph.add("b");
        paragraph.addLineBreak();
        paragraph.add("c");
        paragraph.addSpace(3);
        paragraph.add(new Hyperlink("https://example.org/", "link"));
        document.getBody().add(paragraph);
        List list = new List();
        ListItem item = new ListItem();
        Paragraph itemText = new Paragraph();
        itemText.add("item");
        item.add(itemText);
        list.add(item);
        document.getBody().add(list);
        Table table = new Table("T");
        table.set("A1", new Cell("x1"));
        table.set("B1", new Cell("y1"));
        table.set("A2", new Cell("x2"));
        table.set("B2", new Cell("y2"));
        document.getBody().add(table);

        TextDocument opened = reopen(document);

        // toText puts a CRLF before each block, the first one included. Each table cell comes out
        // as its own line, row by row, and the list item as one line.
        assertEquals("\r\nReport\r\na\tb\r\nc   link\r\nitem\r\nx1\r\ny1\r\nx2\r\ny2", opened.toText());
        assertEquals(1, opened.getHeadings().size());
        assertEquals(1, opened.getLists().size());
        assertEquals(2, opened.getTables().get(0).getRows().size());
        assertEquals(2, opened.getTables().get(0).getRows().get(1).getCells().size());
        // A new document gets the text mimetype.
        assertEquals("application/vnd.oasis.opendocument.text", opened.getMimeType());
    }

    @Test
    public void libreOfficeDocumentOpensAndSavesBackWithTheSameText() throws Exception {
        TextDocument document = open("text.odt");

        assertEquals(2, document.getHeadings().size());
        assertTrue(document.getHeadings().get(1).toString().contains("Section A"));
        assertEquals(1, document.getTables().size());
        assertEquals(3, document.getLists().get(0).getItems().size());
        assertEquals(5, document.getFields().size());
        assertEquals(1, document.getSections().size());
        // Only the ChangedRegion elements among the tracked changes are counted.
        assertEquals(3, document.getTrackedChanges().getContentElements().stream().filter(e -> e instanceof ChangedRegion).count());
        String text = document.toText();
        // Each part must appear in toText, which spans headings, tables, lists, footnotes and
        // sections. The second part shows a tab, a line break and four spaces rendered in place.
        for (String part : new String[] {"Centered intro paragraph.", "red strong.\tAfter tab.\r\nAfter break.    After spaces.",
                "Example link", "Third item", "B2 text", "Footnote text here.", "Paragraph inside the section."}) {
            assertTrue(part, text.contains(part));
        }
        assertTrue(document.getParagraphs().size() > 10);
        java.util.List<Class<?>> kinds = new java.util.ArrayList<>();
        // Collects the exact class of every element, so a subclass would not satisfy the contains
        // checks below.
        document.getContentElements().forEach(e -> kinds.add(e.getClass()));
        for (Class<?> kind : new Class<?>[] {Note.class, Bookmark.class, Hyperlink.class, TableOfContents.class}) {
            assertTrue(kind.getSimpleName(), kinds.contains(kind));
        }

        // The clone must be independent: replacing text in it leaves the original's text unchanged
        // in all three of the original's outputs below.
        TextDocument copy = document.clone();
        copy.replace("Centered", "Changed");
        // The original is read back three ways, from getInputStream, from getBytes and from a
        // saved file, and each must give the same text.
        assertEquals(text, new TextDocument(document.getInputStream()).toText());
        assertEquals(text, new TextDocument(new ByteArrayInputStream(document.getBytes())).toText());
        assertEquals(text, reopen(document).toText());
        assertEquals(text.replace("Centered", "Changed"), reopen(copy).toText());
    }

    @Test
    public void hiddenUserFieldStaysHiddenAfterSaveAndOpen() throws Exception {
        UserVariableGetField field = new UserVariableGetField();
        field.setName("total");
        // NONE hides the field; the test checks that this display type is written and read back.
        field.setDisplayType(DisplayType.NONE);
        Paragraph paragraph = new Paragraph();
        paragraph.add(field);
        TextDocument document = new TextDocument();
        document.getBody().add(paragraph);

        UserVariableGetField opened = (UserVariableGetField) reopen(document).getFields().get(0);
        assertEquals(DisplayType.NONE, opened.getDisplayType());
    }

    @Test
    public void drawnShapeLeavesItsParagraphWhole() throws Exception {
        // LibreOffice saves a drawn shape as a draw:custom-shape, with its own text:p, inside the
        // paragraph it is anchored to. The shape is not supported and is left out.
        TextDocument document = reopen(open("shape.odt"));

        // Only three paragraphs come back, so the shape's own paragraph is not counted as a
        // document paragraph.
        assertEquals(3, document.getParagraphs().size());
        // The anchoring paragraph keeps its text and style, and the shape leaves no trace in its
        // markup.
        assertEquals("<text:p text:style-name=\"Standard\">Para with custom shape.</text:p>", document.getParagraphs().get(1).toString());
        assertTrue(document.getParagraphs().get(2).toString().contains(">Last paragraph.<"));
        String content = entry(document.getBytes(), "content.xml");
        // Neither the shape's own words nor the text null may appear anywhere in the saved
        // content.xml.
        assertFalse(content, content.contains("null") || content.contains("Custom words"));
    }

    @Test
    public void cloneKeepsListContinuationAndBodyFlags() throws Exception {
        // Clones before saving, so the clone must carry the list IDs, continuation links and soft
        // page break setting.
        TextDocument opened = reopen(open("lists.odt").clone());

        java.util.List<List> lists = opened.getLists();
        assertEquals(3, lists.size());
        assertTrue(lists.get(0).getID() != null);
        // The third list continues the first, linked through the first list's ID.
        assertEquals(lists.get(0).getID(), lists.get(2).getContinueList());
        // The body's soft page break flag must be copied by clone too.
        assertTrue(opened.useSoftPageBreaks());
    }

    @Test
    public void replaceChangesParagraphsAndHeadingsInTheSavedFile() throws Exception {
        TextDocument document = open("text.odt");
        // replace is applied to headings as well as paragraphs.
        document.replace("Chapter One", "Part One");
        document.replace("Centered intro", "Plain intro");

        TextDocument opened = reopen(document);

        String text = opened.toText();
        // Neither old phrase may remain anywhere in the saved text.
        assertFalse(text.contains("Chapter One") || text.contains("Centered"));
        assertTrue(text.contains("Plain intro paragraph."));
        assertTrue(opened.getHeadings().get(0).toString().contains("Part One"));
    }

    @Test
    public void templateFlagFollowsTheMimeType() throws Exception {
        TextDocument template = open("template.ott");
        assertTrue(template.isTemplate());
        // A template's raw mimetype entry, taken from getBytes, uses the template type.
        assertEquals("application/vnd.oasis.opendocument.text-template", entry(template.getBytes(), "mimetype"));

        TextDocument document = new TextDocument();
        assertEquals("application/vnd.oasis.opendocument.text", entry(document.getBytes(), "mimetype"));
        // Setting the flag on a new document is enough for it to be saved and reopened as a
        // template.
        document.setTemplate(true);
        assertTrue(reopen(document).isTemplate());
    }

    @Test
    public void metadataReadsBackAfterSaveAndOpen() throws Exception {
        TextDocument document = new TextDocument();
        // A whole-second instant, so equality after the reopen does not depend on fractional
        // seconds being written.
        Date created = new Date(1700000000000L);
        // The ampersand must be escaped in meta.xml and come back as a plain ampersand.
        document.setTitle("Title & more");
        document.setSubject("Subject");
        document.setKeywords("one, two");
        document.setCreator("Ann");
        document.setCreationDate(created);
        UserDefinedMetadataElement element = new UserDefinedMetadataElement();
        element.setName("Project");
        element.setValue("Apollo");
        // No type is set, so the field is saved with whatever type the element holds by default.
        document.getUserDefinedMetadataElements().add(element);

        TextDocument opened = reopen(document);

        assertEquals("Title & more", opened.getTitle());
        assertEquals("Subject", opened.getSubject());
        assertEquals("one, two", opened.getKeywords());
        assertEquals("Ann", opened.getCreator());
        assertEquals(created, opened.getCreationDate());
        assertEquals("Project", opened.getUserDefinedMetadataElements().get(0).getName());
        assertEquals("Apollo", opened.getUserDefinedMetadataElements().get(0).getValue());
    }

    @Test
    public void saveRefusesAnExistingFileUnlessToldToOverwrite() throws Exception {
        // newFile creates an empty file, so the target path already exists.
        File file = folder.newFile("exists.odt");
        TextDocument document = new TextDocument();
        try {
            document.save(file.getPath());
            fail();
        } catch (IOException expected) {
            // The refused save must leave the existing file untouched, at zero bytes.
            assertEquals(0, file.length());
        }
        // The overwrite flag lets save replace the existing file.
        document.save(file.getPath(), true);
        assertTrue(file.length() > 0);
    }

    /**
     * A mimetype alone is not enough: opening must throw FileFormatException, and any other
     * outcome fails.
     */
    @Test(expected = FileFormatException.class)
    public void zipWithoutContentIsRefused() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("mimetype"));
        zip.write("application/vnd.oasis.opendocument.text".getBytes("UTF-8"));
        zip.close();
        new TextDocument(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void nestedSectionKeepsWhatFollowsItInTheOuterSection() throws Exception {
        Section inner = new Section();
        inner.add(new Paragraph());
        Section outer = new Section();
        outer.add(inner);
        outer.add(new Paragraph());
        TextDocument document = new TextDocument();
        document.getBody().add(outer);

        TextDocument opened = reopen(document);
        // Only one element has the body as its direct parent, so the paragraph after the inner
        // section stayed inside the outer section rather than moving to the body.
        assertEquals(1, opened.getBody().getContentElements().stream().filter(e -> e.getParent() == opened.getBody()).count());
        // The outer section holds the inner section and the trailing paragraph.
        assertEquals(2, opened.getSections().get(0).getContent().size());
    }
}
