/*
 * Drives the app's main flow from the command line and prints what it sees, rather than asserting
 * anything. `run` launches the first screen and types the text from system properties. If a second
 * screen opens, it fills that in too, then reads back whatever file landed on disk. `toast` and
 * the two `print` overloads are its output helpers. Each step idles the main looper first, so
 * posted work and toasts are printed in order.
 */
package com.drarerio.pdfandodtwriter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric (not a test: surefire's default includes skip this name).
 * mvn -q test -Dtest=RunApp -Dtext='line one\nline two' -Dname=notes -Dformat=pdf|odt
 * Launches the manifest's launcher activity, types the text, presses save, follows to the started
 * activity, types the file name, presses the format's button, and prints each screen and toast.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The launcher class is found from the package manager's launch intent, so no activity
        // name is hard-coded. The intent is passed to `buildActivity`, and `setup()` takes the
        // activity through create, start and resume.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        print(activity, "start");

        // Without `-Dtext`, only the first screen is printed and the run stops.
        String text = System.getProperty("text");
        if (text == null) {
            return;
        }
        // A shell passes `\n` as two characters, so `'line one\nline two'` is turned here into two
        // real lines before typing.
        text = text.replace("\\n", "\n");
        System.out.println("> type \"" + text + "\" into et_write, click ib_save");
        ((EditText) activity.findViewById(R.id.et_write)).setText(text);
        activity.findViewById(R.id.ib_save).performClick();
        // Anything the click posted to the main thread, such as a toast, runs here before it is
        // read.
        ShadowLooper.idleMainLooper();
        toast();

        // Null means the save click opened nothing, for example on blank text. The screen is then
        // printed as it stands and the run ends.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            print(activity, "after click");
            return;
        }
        System.out.println("> startActivity " + next.getComponent().getShortClassName() + " extras=" + next.getExtras());
        // The started intent itself is handed to the new activity, so its extras (the typed text)
        // reach it as in the real app.
        Activity second = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        print(second, "after click");

        // Missing properties default to an empty name and pdf. Any format other than "odt" clicks
        // the pdf button.
        String name = System.getProperty("name", "");
        String format = System.getProperty("format", "pdf");
        System.out.println("> type \"" + name + "\" into et_file_name, click btn_" + format);
        ((EditText) second.findViewById(R.id.et_file_name)).setText(name);
        second.findViewById(format.equals("odt") ? R.id.btn_odt : R.id.btn_pdf).performClick();
        ShadowLooper.idleMainLooper();
        toast();
        System.out.println("> " + second.getClass().getSimpleName() + (second.isFinishing() ? " finished" : " still open")
                + ", " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " finished" : " still open"));
        // The expected path is the external files directory plus name and format. For example,
        // name "notes" and format "odt" give `notes.odt`.
        java.io.File saved = new java.io.File(second.getExternalFilesDir(null), name + "." + format);
        if (saved.exists()) {
            System.out.println("[saved] " + saved.getPath() + " (" + saved.length() + " bytes)");
            // Only page 1 of a PDF is extracted, so text that spills onto later pages is not
            // printed.
            if (format.equals("pdf")) {
                com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(saved.getPath());
                System.out.println("[pdf text] " + new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(1));
                reader.close();
            } else {
                System.out.println("[odt text] " + new com.syterel.office.odf.TextDocument(saved.getPath()).toText());
            }
        }
    }

    /**
     * Resetting after printing keeps the next call from printing the same toast again.
     */
    static void toast() {
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    static void print(Activity activity, String when) {
        System.out.println("=== screen (" + when + "): " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * Walks the view tree depth first, adding two spaces of indent per level. The id's entry name
     * is looked up only when an id is set, since an unset id has no resource name. Buttons and
     * edit fields extend `TextView`, so their text and hint are shown as well.
     */
    static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            line.append(" text=\"").append(textView.getText()).append('"');
            if (textView.getHint() != null) {
                line.append(" hint=\"").append(textView.getHint()).append('"');
            }
        }
        if (view.getContentDescription() != null) {
            line.append(" desc=\"").append(view.getContentDescription()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
