/*
 * Checks that Spreadsheet builds, saves and reopens sheets with typed cells, formulas, spans,
 * named ranges, validation, protection, calculation settings and the template flag. It also checks
 * that a package without content is rejected. saveAndOpen writes into the JUnit temporary folder
 * and reads the file back from its path, so every assertion after it runs on what was written.
 * assertCell and text look a cell up by its A1 address. Tests that load a bundled resource run the
 * same checks on the copy as read and on the copy read again after saving.
 */
package com.syterel.office.odf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syterel.office.FileFormatException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpreadsheetTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Joins with a slash, so name must be a bare file name; the folder is fresh for each test, so
	 * the path does not exist yet.
	 */
	private Spreadsheet saveAndOpen(Spreadsheet sheet, String name) throws Exception {
		String path = folder.getRoot() + "/" + name;
		sheet.save(path);
		return new Spreadsheet(path);
	}

	/**
	 * The address is the failure message, so a failing check names the cell.
	 */
	private static void assertCell(Table table, String address, CellValueType type, String value) {
		Cell cell = table.get(address);
		assertEquals(address, type, cell.getType());
		assertEquals(address, value, cell.getValue());
	}

	private static String text(Table table, String address) {
		// Returns the markup of the cell's first content element; an empty content list makes
		// get(0) throw instead of failing an assertion.
		return table.get(address).getContent().get(0).toString();
	}

	@Test
	public void newSpreadsheetWithEveryValueTypeIsSavedAndReadBack() throws Exception {
		Spreadsheet sheet = new Spreadsheet();
		Table table = new Table("Sheet1");
		sheet.getTables().add(table);
		table.set("A1", new Cell("Float"));
		// The numeric and boolean constructors choose the value type, and the string one gives a
		// string cell, as the reads below show.
		table.set("A2", new Cell(2.5));
		table.set("B2", new Cell(4.0));
		table.set("C2", new Cell("0.25", CellValueType.PERCENTAGE));
		Cell currency = new Cell("12.5", CellValueType.CURRENCY);
		currency.setCurrency("EUR");
		table.set("D2", currency);
		table.set("E2", new Cell("2024-05-01", CellValueType.DATE));
		table.set("F2", new Cell(true));
		Cell formula = new Cell();
		// The formula cell is given its type by hand because it is built with no value.
		formula.setType(CellValueType.FLOAT);
		formula.setFormula("=A2*B2");
		table.set("G2", new Cell("placeholder"));
		// Setting an occupied position replaces the cell there.
		table.set("G2", formula);

		Table read = saveAndOpen(sheet, "new.ods").getTables().get(0);

		assertEquals("Sheet1", read.getName());
		// Only the cells set are counted: one in the first row, and seven, A to G, in the second.
		assertEquals(1, read.getRows().get(0).getCells().size());
		assertEquals(7, read.getRows().get(1).getCells().size());
		assertEquals("<text:p>Float</text:p>", text(read, "A1"));
		assertCell(read, "A1", CellValueType.STRING, "Float");
		// The double 4.0 reads back as the text 4.0.
		assertCell(read, "B2", CellValueType.FLOAT, "4.0");
		assertCell(read, "C2", CellValueType.PERCENTAGE, "0.25");
		assertCell(read, "D2", CellValueType.CURRENCY, "12.5");
		assertEquals("EUR", read.get("D2").getCurrency());
		assertCell(read, "E2", CellValueType.DATE, "2024-05-01");
		assertCell(read, "F2", CellValueType.BOOLEAN, "true");
		// The formula text is kept exactly as given, leading equals sign included.
		assertEquals("=A2*B2", read.get("G2").getFormula());
	}

	@Test
	public void libreOfficeSheetIsReadAndSavedBack() throws Exception {
		Spreadsheet sheet = new Spreadsheet(getClass().getResourceAsStream("/odf/sheet.ods"));
		Spreadsheet again = saveAndOpen(sheet, "sheet.ods");

		// The same checks run on the read copy and on the reread copy, so anything lost in saving
		// fails on the second pass.
		for (Spreadsheet document : new Spreadsheet[] { sheet, again }) {
			assertEquals(1, document.getTables().size());
			Table table = document.getTables().get(0);
			assertEquals("Data", table.getName());
			assertEquals(7, table.getRows().size());
			// The fourth row, index 3, has eight cells, A to H.
			assertEquals(8, table.getRows().get(3).getCells().size());

			assertEquals("<text:p>Apple</text:p>", text(table, "A2"));
			// A text-only cell has STRING type but no value attribute, so its value is null and
			// its text lives only in its content.
			assertCell(table, "A2", CellValueType.STRING, null);
			assertCell(table, "B2", CellValueType.FLOAT, "1.5");
			// A formula cell keeps both its computed value and its formula, in the namespaced form
			// the file uses.
			assertCell(table, "D2", CellValueType.FLOAT, "6");
			assertEquals("of:=[.B2]*[.C2]", table.get("D2").getFormula());
			assertCell(table, "E3", CellValueType.DATE, "2024-06-01");
			assertCell(table, "F2", CellValueType.PERCENTAGE, "0.125");
			assertCell(table, "G3", CellValueType.CURRENCY, "1234.5");
			assertEquals("USD", table.get("G3").getCurrency());
			assertCell(table, "H3", CellValueType.BOOLEAN, "false");

			// A5 spans two columns and B5 under the span is a CoveredCell. C5 keeps its own
			// address, so a covered cell still takes up a column position.
			assertEquals(2, table.get("A5").getSpannedColumnsCount());
			assertTrue(table.get("B5") instanceof CoveredCell);
			assertCell(table, "C5", CellValueType.FLOAT, "9");

			NamedRange range = (NamedRange) document.getNamedElements().get(0);
			assertEquals("Prices", range.getName());
			// The range address is kept as text in the file's own notation.
			assertEquals("$Data.$B$2:.$B$3", range.getCellRangeAddress());

			ContentValidation validation = document.getContentValidations().get(0);
			assertEquals("val1", validation.getName());
			// The cell refers to its validation by name, while the rule itself lives at document
			// level.
			assertEquals("val1", table.get("B7").getContentValidation());
			assertTrue(validation.toString().contains("<table:error-message table:title=\"Invalid score\""));
			assertFalse(document.isTemplate());
		}
	}

	@Test
	public void protectionIsWrittenAndReadBack() throws Exception {
		Spreadsheet sheet = new Spreadsheet();
		sheet.getTables().add(new Table("Sheet1"));
		sheet.setProtected(true);
		// The key is stored and written as an opaque string; nothing here hashes or checks it.
		sheet.setProtectionKey("5en6G6MezRroT3XKqkdPOmY/BfQ=");

		Spreadsheet read = saveAndOpen(sheet, "protected.ods");

		assertTrue(read.isProtected());
		assertEquals("5en6G6MezRroT3XKqkdPOmY/BfQ=", read.getProtectionKey());
		// A file without protection reads as unprotected.
		assertFalse(new Spreadsheet(getClass().getResourceAsStream("/odf/sheet.ods")).isProtected());

		// LibreOffice protects the structure without a password: no key, the flag alone.
		Spreadsheet noKey = new Spreadsheet(getClass().getResourceAsStream("/odf/protected.ods"));
		assertTrue(noKey.isProtected());
		Spreadsheet again = saveAndOpen(noKey, "nokey.ods");
		assertTrue(again.isProtected());
		// With only the flag set, the key reads back as null after saving.
		assertEquals(null, again.getProtectionKey());
	}

	@Test
	public void nullDateAndCellAnchoredShapeAreReadAsLibreOfficeWroteThem() throws Exception {
		// LibreOffice's 1904 date system, and a shape with its own text anchored to cell A2.
		Spreadsheet sheet = new Spreadsheet(getClass().getResourceAsStream("/odf/nulldate.ods"));
		Spreadsheet again = saveAndOpen(sheet, "nulldate.ods");

		for (Spreadsheet document : new Spreadsheet[] { sheet, again }) {
			// Calculation settings are checked through their written XML, so the null-date element
			// must survive a save and reload.
			assertTrue(document.getCalculationSettings().toString().contains("<table:null-date table:date-value=\"1904-01-01\""));
			Table table = document.getTables().get(0);
			// A2 must come back with a single content element, a paragraph reading Shape here, and
			// B2 must keep its value, so the anchored shape upsets neither the cell nor its
			// neighbour.
			assertEquals(1, table.get("A2").getContent().size());
			assertEquals("<text:p>Shape here</text:p>", text(table, "A2"));
			assertCell(table, "B2", CellValueType.FLOAT, "2");
		}
	}

	@Test
	public void templateOpensAsTemplateAndStaysOne() throws Exception {
		Spreadsheet template = new Spreadsheet(getClass().getResourceAsStream("/odf/template.ots"));

		assertTrue(template.isTemplate());
		assertEquals("<text:p>Template cell</text:p>", text(template.getTables().get(0), "A1"));
		// The template flag survives a save and reopen.
		assertTrue(saveAndOpen(template, "template.ots").isTemplate());
	}

	@Test
	public void packageWithoutContentIsRefused() throws Exception {
		// Builds in memory a zip holding only the mimetype entry, so the package names a
		// spreadsheet but has no content.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("mimetype"));
		zip.write("application/vnd.oasis.opendocument.spreadsheet".getBytes("UTF-8"));
		zip.close();

		try {
			new Spreadsheet(new ByteArrayInputStream(bytes.toByteArray()));
			// Reaching this line means the constructor accepted the package; only a
			// FileFormatException counts as passing, and any other exception propagates and fails
			// the test.
			fail();
		} catch (FileFormatException expected) {
		}
	}
}
