/*
 * Checks that the office:forms block of content.xml is read into an object whose toString gives
 * back the markup. It also checks that the block is saved back unchanged with its control
 * references, and that it is left out when a document has no forms.
 */
package com.syterel.office.odf.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syterel.office.odf.TextDocument;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String content(File file) throws Exception {
		try (ZipFile zip = new ZipFile(file)) {
			// The entry is read in full before try-with-resources closes the zip.
			return new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void formWithControlsIsKeptThroughSave() throws Exception {
		TextDocument document = new TextDocument(getClass().getResourceAsStream("/odf/forms.odt"));
		// The toString text is the whole forms block; it is the baseline for the round-trip
		// comparison below.
		String forms = document.getForms().toString();

		assertTrue(forms.startsWith("<office:forms form:automatic-focus=\"false\""));
		assertTrue(forms.contains("<form:text form:name=\"NameField\""));
		assertTrue(forms.contains("<form:checkbox form:name=\"AgreeBox\""));
		assertTrue(forms.contains("<form:button form:name=\"SubmitButton\""));
		// The closing tags show that the button is the last control in the only form.
		assertTrue(forms.endsWith("</form:button></form:form></office:forms>"));
		// Reading stops at the end of office:forms: the paragraphs after it are still read.
		assertEquals(3, document.getParagraphs().size());

		File file = new File(folder.getRoot(), "forms.odt");
		document.save(file.getPath());

		// Reading the saved file must give exactly the same forms markup as the first read.
		assertEquals(forms, new TextDocument(file.getPath()).getForms().toString());
		String content = content(file);
		for (int i = 1; i <= 3; i++) {
			// Each of control1 to control3 must still be referenced by a draw:control attribute,
			// so shapes keep their links to the form controls.
			assertTrue(content.contains("draw:control=\"control" + i + "\""));
		}
	}

	@Test
	public void documentWithoutFormsIsSavedWithoutFormsElement() throws Exception {
		TextDocument document = new TextDocument(getClass().getResourceAsStream("/odf/text.odt"));
		// A document without forms reports null, not an empty block.
		assertNull(document.getForms());

		File file = new File(folder.getRoot(), "text.odt");
		document.save(file.getPath());

		assertFalse(content(file).contains("office:forms"));
	}
}
