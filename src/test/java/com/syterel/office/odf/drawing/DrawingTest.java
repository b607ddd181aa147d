/*
 * Checks that drawing content survives reading, saving and reloading. Shapes are read into typed
 * objects, pictures come back byte for byte, and an image made from a file lands in the package
 * with a manifest entry. Equal image bytes are stored once, while different bytes under one file
 * name are both kept, and an embedded spreadsheet survives clone and save. The helpers open
 * resources under /odf/, filter element lists by class and read zip entries. Tests save either
 * into the per-test temporary folder or through getInputStream.
 */
package com.syterel.office.odf.drawing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.Spreadsheet;
import com.syterel.office.odf.Text;
import com.syterel.office.odf.TextDocument;
import com.syterel.office.odf.Unit;
import com.syterel.office.odf.styles.AnchorType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DrawingTest {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so fixed names such
     * as drawings.odt never clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The try-with-resources closes the stream as soon as the constructor returns, so the document
     * must not read from it after that.
     */
    private TextDocument open(String name) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/odf/" + name)) {
            return new TextDocument(in);
        }
    }

    /**
     * Keeps the elements whose runtime type matches, in list order. Only the given list is
     * searched, never children, which is why groups and hyperlink frames are searched through
     * their own getContentElements. Because isInstance also matches subclasses, asking for Shape
     * counts every shape subtype.
     */
    private static <T> List<T> all(List<IContentElement> elements, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (IContentElement element : elements) {
            if (type.isInstance(element)) {
                found.add(type.cast(element));
            }
        }
        return found;
    }

    private static byte[] entry(ZipFile zip, String name) throws Exception {
        ZipEntry entry = zip.getEntry(name);
        // A missing entry fails the test with its name as the message, instead of passing null on
        // to getInputStream.
        assertNotNull(name, entry);
        try (InputStream in = zip.getInputStream(entry)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void shapesAndPicturesAreReadAndSavedBack() throws Exception {
        TextDocument document = open("drawings.odt");
        List<IContentElement> elements = document.getContentElements();

        // Only two images, yet three frames below: the second frame holds a text box, not a
        // picture.
        assertEquals(2, document.getImages().size());
        List<Frame> frames = all(elements, Frame.class);
        assertEquals(3, frames.size());
        // Sizes keep their value and unit as read. 0.7874 in is 2 cm (0.7874 × 2.54 ≈ 2.000), and
        // the tiny tolerance means the stored decimal must be parsed as written.
        assertEquals(0.7874, frames.get(0).getWidth().getValue(), 1e-9);
        assertEquals(Unit.INCH, frames.get(0).getHeight().getUnit());
        assertTrue(frames.get(1).getContent().get(0) instanceof TextBox);
        List<Rectangle> rectangles = all(elements, Rectangle.class);
        assertEquals(3, rectangles.size());
        assertEquals(1.1811, rectangles.get(0).getY().getValue(), 1e-9);
        assertEquals(3.1492, all(elements, Ellipse.class).get(0).getX().getValue(), 1e-9);
        // Unlike the Size values above, the line's end point is kept as the raw attribute text
        // with its unit; 4.3307in is 11 cm.
        assertEquals("4.3307in", all(elements, Line.class).get(0).getX2());
        // The connector stores the id of the shape it ends on as a plain string.
        assertEquals("id2", all(elements, Connector.class).get(0).getEndShape());
        Group group = all(elements, Group.class).get(0);
        assertEquals(2, all(group.getContentElements(), Rectangle.class).size());
        HyperlinkFrame link = all(elements, HyperlinkFrame.class).get(0);
        assertEquals(1, all(link.getContentElements(), Image.class).size());

        File saved = folder.newFile("drawings.odt");
        document.save(saved.getPath(), true);

        // Every Pictures/ entry of the source package must appear in the saved copy with identical
        // bytes.
        try (ZipFile original = new ZipFile(new File(getClass().getResource("/odf/drawings.odt").toURI()));
             ZipFile copy = new ZipFile(saved)) {
            int pictures = 0;
            for (Enumeration<? extends ZipEntry> e = original.entries(); e.hasMoreElements();) {
                String name = e.nextElement().getName();
                if (name.startsWith("Pictures/")) {
                    assertArrayEquals(entry(original, name), entry(copy, name));
                    pictures++;
                }
            }
            // The count makes sure the loop actually compared both pictures; without it, a package
            // with no pictures would pass.
            assertEquals(2, pictures);
        }
        // The in-memory list is counted after saving, so save must not drop shapes from it, and
        // the reloaded file must hold the same ten.
        assertEquals(10, all(elements, Shape.class).size());
        assertEquals(10, all(new TextDocument(saved.getPath()).getContentElements(), Shape.class).size());
    }

    @Test
    public void newDocumentHoldsImageLoadedFromFile() throws Exception {
        byte[] png;
        // A real picture from the test package is used so that the file written to disk is a
        // genuine PNG.
        try (ZipFile original = new ZipFile(new File(getClass().getResource("/odf/drawings.odt").toURI()))) {
            png = entry(original, "Pictures/1000000000000008000000047D5A90CC65D07239.png");
        }
        File file = folder.newFile("red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }

        TextDocument document = new TextDocument();
        Frame frame = new Frame();
        // The frame is anchored as a character so that it can sit inline after the paragraph text.
        frame.setAnchorType(AnchorType.AS_CHAR);
        frame.setWidth(new com.syterel.office.odf.Size(2, Unit.CENTIMETER));
        frame.setHeight(new com.syterel.office.odf.Size(1, Unit.CENTIMETER));
        frame.add(new Image(file.getPath()));
        Paragraph paragraph = new Paragraph();
        paragraph.add("Picture: ");
        paragraph.add(frame);
        document.getBody().add(paragraph);
        File saved = folder.newFile("new.odt");
        document.save(saved.getPath(), true);

        try (ZipFile zip = new ZipFile(saved)) {
            // The package path is Pictures/ plus the file's own name, and the bytes must be
            // unchanged.
            assertArrayEquals(png, entry(zip, "Pictures/red.png"));
            String manifest = new String(entry(zip, "META-INF/manifest.xml"), "UTF-8");
            assertTrue(manifest, manifest.contains("manifest:full-path=\"Pictures/red.png\" manifest:media-type=\"image/png\""));
            String content = new String(entry(zip, "content.xml"), "UTF-8");
            // The image must follow right after the frame's svg:height, so height is the frame's
            // last attribute and the image its first child; a height of 1 is written as "1.0cm".
            assertTrue(content, content.contains("svg:height=\"1.0cm\"><draw:image xlink:href=\"Pictures/red.png\""));
        }
    }

    @Test
    public void oneImageShownTwiceIsStoredOnce() throws Exception {
        Image image = new Image("dot.png", new byte[] { 1, 2, 3 });
        // Both images share one buffer under different file names.
        Image same = new Image("other.png", image.getBuffer());
        Frame first = new Frame();
        first.add(image);
        Frame second = new Frame();
        second.add(same);
        TextDocument document = new TextDocument();
        document.getBody().add(first);
        document.getBody().add(second);

        // Reloads from getInputStream, so the round trip never touches disk.
        TextDocument reopened = new TextDocument(document.getInputStream());

        // Both frames still yield an image, but the manifest must list only one picture. The
        // second image reports "dot.png", the name under which the shared bytes were first stored.
        assertEquals(2, reopened.getImages().size());
        assertEquals("dot.png", reopened.getImages().get(1).getFileName());
        assertEquals(1, reopened.getManifest().getFileEntryTable().keySet().stream().filter(p -> p.startsWith("Pictures/")).count());
    }

    @Test
    public void twoPicturesUnderOneFileNameAreBothStored() throws Exception {
        // For example a/logo.png and b/logo.png.
        TextDocument document = new TextDocument();
        for (byte[] bytes : new byte[][] { { 1, 2, 3 }, { 4, 5, 6 } }) {
            Frame frame = new Frame();
            // Both pictures have the same name but different bytes.
            frame.add(new Image("logo.png", bytes));
            document.getBody().add(frame);
        }

        TextDocument reopened = new TextDocument(document.getInputStream());

        // After reloading, each image must keep its own bytes in order, so the second picture must
        // not overwrite the first.
        assertArrayEquals(new byte[] { 1, 2, 3 }, reopened.getImages().get(0).getBuffer());
        assertArrayEquals(new byte[] { 4, 5, 6 }, reopened.getImages().get(1).getBuffer());
    }

    @Test
    public void embeddedSheetIsLoadedAndKept() throws Exception {
        TextDocument document = open("embedded.odt");
        assertEquals("Inner A1", embeddedTexts(document).get(0));

        File saved = folder.newFile("embedded.odt");
        // The saved file comes from the clone, not from the loaded document.
        document.clone().save(saved.getPath(), true);

        // The expected texts come from a fresh load of the resource, so the clone's output is
        // checked against an untouched read.
        assertEquals(embeddedTexts(open("embedded.odt")), embeddedTexts(new TextDocument(saved.getPath())));
    }

    private static List<String> embeddedTexts(TextDocument document) {
        // Within this package, Object refers to the package's own class, which shadows
        // java.lang.Object. The first embedded object found is the one inspected.
        Object object = all(document.getContentElements(), Object.class).get(0);
        assertTrue(object.getDocument() instanceof Spreadsheet);
        List<String> texts = new ArrayList<String>();
        for (Text text : object.getDocument().getTexts()) {
            texts.add(text.getValue());
        }
        return texts;
    }
}
