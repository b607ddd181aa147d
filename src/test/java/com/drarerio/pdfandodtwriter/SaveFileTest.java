/*
 * Checks the save screen on its own. It is started directly with a "TEXT" extra and a typed file
 * name. Each test clicks a format button and inspects the resulting file, toast and finishing
 * state. The PDF is read back with a text extractor and the ODT with `TextDocument`.
 */
package com.drarerio.pdfandodtwriter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.syterel.office.odf.TextDocument;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveFileTest {

    /**
     * Builds the save screen as the editor screen would start it, with the text under the "TEXT"
     * key. It then types the file name into the name field.
     */
    static SaveFile start(String text, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveFile.class).putExtra("TEXT", text);
        SaveFile activity = Robolectric.buildActivity(SaveFile.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_file_name)).setText(name);
        return activity;
    }

    @Test
    public void pdfHoldsTheTypedLines() throws Exception {
        SaveFile activity = start("Hello PDF\nSecond line", "note");
        activity.findViewById(R.id.btn_pdf).performClick();
        ShadowLooper.idleMainLooper();

        File file = new File(activity.getExternalFilesDir(null), "note.pdf");
        assertTrue(file.exists());
        assertEquals("Saved " + file.getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        PdfReader reader = new PdfReader(file.getPath());
        // The extractor's line breaks may carry surrounding whitespace, so the text is split on
        // newlines with any spaces around them.
        String[] lines = new PdfTextExtractor(reader).getTextFromPage(1).trim().split("\\s*\n\\s*");
        reader.close();
        assertArrayEquals(new String[] {"Hello PDF", "Second line"}, lines);
    }

    @Test
    public void odtHoldsOneParagraphPerLine() throws Exception {
        SaveFile activity = start("Hello ODT\nSecond   line\tend", "note");
        // No looper idling happens before the file is read, so the ODT must already be written
        // when the click returns.
        activity.findViewById(R.id.btn_odt).performClick();

        File file = new File(activity.getExternalFilesDir(null), "note.odt");
        TextDocument document = new TextDocument(file.getPath());
        assertEquals(2, document.getParagraphs().size());
        // `toText()` puts a CRLF before every paragraph, hence the leading `\r\n`. The run of
        // three spaces and the tab survive the round trip.
        assertEquals("\r\nHello ODT\r\nSecond   line\tend", document.toText());
        // the run of spaces and the tab are written as their own elements
        String content = document.getContent().toString();
        assertTrue(content.contains("Second<text:s text:c=\"3\" />line<text:tab/>end"));
    }

    @Test
    public void emptyFileNameSavesNothing() {
        // An empty name must stop the save: a prompt toast, the screen staying open, and no file
        // in the output directory.
        SaveFile activity = start("Hello", "");
        activity.findViewById(R.id.btn_pdf).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Enter File Name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getExternalFilesDir(null).list().length);
    }
}
