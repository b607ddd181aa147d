/*
 * Checks the editor screen's save button: typed text goes to the save screen under the "TEXT" key,
 * and blank text is refused with a toast.
 */
package com.drarerio.pdfandodtwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteContentTest {

    @Test
    public void typedTextReachesSaveFile() {
        // Without idling the looper, the started intent is still recorded by the shadow and can be
        // read right away.
        WriteContent activity = Robolectric.buildActivity(WriteContent.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_write)).setText("first line\nsecond line");
        activity.findViewById(R.id.ib_save).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveFile.class.getName(), started.getComponent().getClassName());
        assertEquals("first line\nsecond line", started.getStringExtra("TEXT"));
    }

    @Test
    public void blankTextShowsToastAndStartsNothing() {
        WriteContent activity = Robolectric.buildActivity(WriteContent.class).setup().get();
        // Nothing is typed, so the field's text is empty when save is clicked.
        activity.findViewById(R.id.ib_save).performClick();
        // Idling lets a posted toast be shown before it is read.
        ShadowLooper.idleMainLooper();

        assertEquals("Can't Save Blank File", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
