/*
 * Saves text handed over by another screen as a PDF or ODT file, in the app's external files
 * folder, under a name the user types. onCreate reads the text and sets up the two buttons. Each
 * button calls save with its format, and save checks the name, builds the path and hands it to
 * writePdf or writeOdt. On success it closes this screen and the WriteContent screen.
 */
package com.drarerio.pdfandodtwriter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.syterel.office.odf.TextDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen that saves the text handed over by WriteContent under the "TEXT" extra as a file named
 * by the user, in the app's external files folder; one button per format.
 */
public class SaveFile extends Activity {
    /**
     * Null when the intent has no TEXT extra; the split in either writer then throws, and save
     * shows the error in a toast.
     */
    String text;
    EditText etFileName;
    Button btnPdf;
    Button btnOdt;
    Typeface tfFutura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_file);

        tfFutura=Typeface.createFromAsset(getAssets(),"fonts/futura_std_book.otf");

        text = getIntent().getStringExtra("TEXT");

        etFileName = (EditText) findViewById(R.id.et_file_name);
        etFileName.setTypeface(tfFutura);
        btnPdf = (Button) findViewById(R.id.btn_pdf);
        btnPdf.setTypeface(tfFutura);
        btnOdt = (Button) findViewById(R.id.btn_odt);
        btnOdt.setTypeface(tfFutura);

        btnPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("pdf");
            }
        });

        btnOdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("odt");
            }
        });
    }

    /**
     * Any format other than "pdf" is written as ODT, and format is also the file extension. An
     * exception from a writer is shown in a toast and the screen stays open, so the user can try
     * another name.
     */
    void save(String format) {
        String name = etFileName.getText().toString();
        if (name.equals("")) {
            Toast.makeText(SaveFile.this, "Enter File Name", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(getExternalFilesDir(null), name + "." + format);
        try {
            if (format.equals("pdf")) {
                writePdf(file);
            } else {
                writeOdt(file);
            }
        } catch (Exception e) {
            Toast.makeText(SaveFile.this, "Can't Save File: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(SaveFile.this, "Saved " + file.getPath(), Toast.LENGTH_LONG).show();
        finish();
        // Closing the WriteContent screen as well means both screens close after a successful
        // save.
        if (WriteContent.getInstance() != null) {
            WriteContent.getInstance().finish();
        }
    }

    /** One paragraph per line of the text. */
    void writePdf(File file) throws Exception {
        Document document = new Document();
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            // The writer is attached before open, so every paragraph added afterwards goes to
            // outputStream. The stream is closed in finally even when adding a paragraph fails.
            PdfWriter.getInstance(document, outputStream);
            document.open();
            // The limit -1 keeps trailing empty strings, so "a\n" gives two paragraphs, "a" and an
            // empty one; writeOdt splits the same way.
            for (String line : text.split("\n", -1)) {
                document.add(new Paragraph(line));
            }
            document.close();
        } finally {
            outputStream.close();
        }
    }

    /** One paragraph per line of the text; a file of the same name is replaced. */
    void writeOdt(File file) throws Exception {
        TextDocument document = new TextDocument();
        for (String line : text.split("\n", -1)) {
            com.syterel.office.odf.Paragraph paragraph = new com.syterel.office.odf.Paragraph();
            // Tabs and runs of spaces become their own elements, or readers would fold them.
            Matcher matcher = Pattern.compile("\t| {2,}").matcher(line);
            int start = 0;
            // For "a  b\tc" this adds "a", a space run of 2, "b" and a tab, and the line after the
            // loop adds "c". A single space stays in the text.
            while (matcher.find()) {
                paragraph.add(line.substring(start, matcher.start()));
                if (matcher.group().equals("\t")) {
                    paragraph.addTab();
                } else {
                    paragraph.addSpace(matcher.group().length());
                }
                start = matcher.end();
            }
            paragraph.add(line.substring(start));
            document.getBody().add(paragraph);
        }
        document.save(file.getPath(), true);
    }
}
