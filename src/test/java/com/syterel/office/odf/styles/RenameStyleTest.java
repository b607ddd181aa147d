/*
 * Checks renameStyle on a text document and a spreadsheet. A rename must reach every element that
 * references the style and must survive writing and rereading. A rename onto a name already taken
 * must throw IllegalArgumentException and leave the content, the common styles and the style
 * itself unchanged.
 */
package com.syterel.office.odf.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syterel.office.odf.Spreadsheet;
import com.syterel.office.odf.Table;
import com.syterel.office.odf.TextDocument;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

public class RenameStyleTest
{
	private TextDocument open() throws Exception
	{
		return new TextDocument(getClass().getResourceAsStream("/odf/styles.odt"));
	}

	/**
	 * Returns the first style with exactly this name; a missing one fails with an AssertionError
	 * naming it, rather than returning null.
	 */
	private static Style find(List<Style> styles, String name)
	{
		for (Style style : styles)
		{
			if (name.equals(style.getName()))
			{
				return style;
			}
		}

		throw new AssertionError("no style " + name);
	}

	private static String all(TextDocument document)
	{
		// Joins the content and common-style serializations into one snapshot, so any partial
		// change from a failed rename shows up as a difference.
		return document.getContent().toString() + document.getCommonStyles().toString();
	}

	@Test
	public void renamesTheStyleAndEveryElementUsingIt() throws Exception
	{
		TextDocument document = open();
		// paragraph, span, table, column, row, cell, section, shape; then a common list style and
		// a common paragraph style used by a heading. Unstyled paragraphs, cells and the
		// paragraph inside the shape are passed over.
		String[] automatic = { "P1", "T1", "Table1", "Table1.A", "Table1.1", "Table1.A1", "Sect1", "gr1" };
		String[] common = { "Bullets", "Big" };

		for (String name : automatic)
		{
			// Automatic styles are looked up in the automatic list and common ones in the common
			// list.
			document.renameStyle(find(document.getAutomaticStyles().getStyles(), name), "new" + name);
		}

		for (String name : common)
		{
			document.renameStyle(find(document.getCommonStyles().getStyles(), name), "new" + name);
		}

		// The renames are checked after writing and rereading, so the new names must be written
		// out, not just held in memory.
		String content = new TextDocument(new ByteArrayInputStream(document.getBytes())).getContent().toString();

		for (String name : new String[] { "P1", "T1", "Table1", "Table1.A", "Table1.1", "Table1.A1", "Sect1", "gr1", "Bullets", "Big" })
		{
			// The ":style-name" match ignores the prefix, so it covers text:, table: and draw:
			// references alike.
			assertFalse(name, content.contains(":style-name=\"" + name + "\""));
			assertTrue(name, content.contains(":style-name=\"new" + name + "\""));
		}

		assertTrue(document.getCommonStyles().toString().contains("style:name=\"newBig\""));
	}

	@Test
	public void renamingOntoAnExistingNameChangesNothing() throws Exception
	{
		TextDocument document = open();
		String before = all(document);
		// within the automatic styles, within the common styles, and an automatic text style
		// onto the name of a common one
		String[][] clashes = { { "P1", "P3" }, { "Big", "Standard" }, { "T1", "Emph" } };

		for (String[] clash : clashes)
		{
			// Among the names being renamed, only "Big" is a common style; "P1" and "T1" come from
			// the automatic list.
			List<Style> styles = clash[0].equals("Big") ? document.getCommonStyles().getStyles() : document.getAutomaticStyles().getStyles();

			try
			{
				document.renameStyle(find(styles, clash[0]), clash[1]);
				// fail throws AssertionError, which the catch below does not take, so a rename
				// that does not throw fails the test.
				fail(clash[0]);
			}
			catch (IllegalArgumentException e)
			{
				// The snapshot is compared after each clash, so a clash must not leave a partial
				// rename behind.
				assertEquals(before, all(document));
			}
		}
	}

	@Test
	public void spreadsheetCellStyleIsRenamedOnEveryCellAndAClashChangesNone() throws Exception
	{
		// LibreOffice leaves most cells unstyled; "Highlight" is on A1, B2 and C3.
		Spreadsheet sheet = new Spreadsheet(getClass().getResourceAsStream("/odf/highlight.ods"));
		Style highlight = find(sheet.getCommonStyles().getStyles(), "Highlight");

		try
		{
			sheet.renameStyle(highlight, "Default");
			fail();
		}
		catch (IllegalArgumentException e)
		{
			// After the failed rename, a cell that uses the style and the style object itself both
			// keep the old name.
			assertEquals("Highlight", sheet.getTables().get(0).get("B2").getStyle());
			assertEquals("Highlight", highlight.getName());
		}

		// The same Style object is reused, so a failed rename must leave it usable.
		sheet.renameStyle(highlight, "Spotlight");

		Spreadsheet read = new Spreadsheet(new ByteArrayInputStream(sheet.getBytes()));
		Table table = read.getTables().get(0);

		for (String address : new String[] { "A1", "B2", "C3" })
		{
			assertEquals(address, "Spotlight", table.get(address).getStyle());
		}

		// An unstyled cell still reads null, so the rename must not add a style to it.
		assertEquals(null, table.get("A2").getStyle());
		// find fails the test if the renamed common style was not written.
		find(read.getCommonStyles().getStyles(), "Spotlight");
	}
}
