/*
 * Checks that the metadata of a bundled text document is read into TextDocument's getters and
 * survives a save and reopen unchanged. It also checks that keywords and user-defined fields are
 * written in their expected XML forms. Each test loads a classpath resource through open; the
 * round-trip tests save into a JUnit temporary folder and reopen from that path. assertMeta holds
 * the single list of expected values, so the read document and the reread one are held to the same
 * standard. The last test calls Util's date parsing and formatting directly, with no document.
 */
package com.syterel.office.odf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syterel.office.Util;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetaDataTest {
	/**
	 * Gives each test a fresh directory that JUnit deletes afterwards, so saved files never
	 * collide between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The name must start with a slash to resolve from the classpath root; getResourceAsStream
	 * returns null for a missing resource.
	 */
	private TextDocument open(String name) throws Exception {
		TextDocument document = new TextDocument();
		document.open(getClass().getResourceAsStream(name));
		return document;
	}

	/**
	 * Builds the Date in the JVM's default time zone, so the assertions expect timestamps without
	 * an offset to be read as local time. clear() zeroes every field first, so no part of the
	 * current time leaks in. The month is 1-based here and shifted to Calendar's 0-based month: 3
	 * becomes 2.
	 */
	private static Date local(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day, hour, minute, second);
		calendar.set(Calendar.MILLISECOND, millisecond);
		return calendar.getTime();
	}

	/**
	 * Flattens the fields into name:type=value; entries in list order, so one assertEquals checks
	 * names, types, values and order together; an empty list gives the empty string.
	 */
	private static String userDefined(Document document) {
		String text = "";
		for (UserDefinedMetadataElement element : document.getUserDefinedMetadataElements()) {
			text += element.getName() + ":" + element.getType() + "=" + element.getValue() + ";";
		}
		return text;
	}

	private static void assertMeta(Document document) {
		assertEquals("Notes & Sketches", document.getTitle());
		assertEquals("Charles Babbage", document.getCreator());
		assertEquals("Ada Lovelace", document.getInitialCreator());
		assertEquals("en-GB", document.getLanguage());
		assertEquals(local(2024, 3, 5, 9, 15, 30, 0), document.getCreationDate());
		// The 500 milliseconds check that a fractional second in the stored timestamp is kept.
		assertEquals(local(2024, 4, 6, 17, 45, 10, 500), document.getLastModified());
		assertEquals(7, document.getEditingCycles());
		// The editing duration stays as the ISO 8601 duration text rather than being turned into a
		// number.
		assertEquals("PT1H2M3S", document.getEditingDuration());
		assertEquals(1, document.getStatistic().getPageCount());
		assertEquals(2, document.getStatistic().getParagraphCount());
		assertEquals(8, document.getStatistic().getWordCount());
		assertEquals(48, document.getStatistic().getCharacterCount());
		// The expected order is the list order the document exposes. The angle brackets in the
		// last value must come back unescaped, since assertMeta also runs on the saved copy.
		assertEquals("Approved:BOOLEAN=true;Budget:FLOAT=1234.5;Due:DATE=2024-12-24;Project:NONE=Difference <Engine>;",
				userDefined(document));
	}

	@Test
	public void readsTheMetadataLibreOfficeWrote() throws Exception {
		assertMeta(open("/odf/meta.odt"));
	}

	@Test
	public void savedMetadataReadsBackTheSame() throws Exception {
		File file = new File(folder.getRoot(), "saved.odt");
		// Reopening from the saved path shows that the writer emits everything the reader parsed.
		open("/odf/meta.odt").save(file.getPath());

		TextDocument reopened = new TextDocument();
		reopened.open(file.getPath());
		assertMeta(reopened);
	}

	@Test
	public void everyKeywordIsKeptInOrder() throws Exception {
		// LibreOffice writes each keyword as its own meta:keyword.
		File file = new File(folder.getRoot(), "keywords.odt");
		TextDocument document = open("/odf/keywords.odt");
		// Separate keyword elements are exposed as one string, joined by a comma and a space.
		assertEquals("widgets, sales", document.getKeywords());
		document.save(file.getPath());

		TextDocument reopened = new TextDocument(file.getPath());
		// Takes the raw meta.xml bytes held by the reopened package, to check the written markup
		// itself rather than what the reader makes of it.
		String meta = new String(reopened.getInputFileTable().get("meta.xml"), "UTF-8");
		// Passing meta as the message prints the whole XML on failure. The two adjacent elements
		// show that the joined string is split back into one element per keyword, in the same
		// order.
		assertTrue(meta, meta.contains("<meta:keyword>widgets</meta:keyword><meta:keyword>sales</meta:keyword>"));
		assertEquals("widgets, sales", reopened.getKeywords());
	}

	@Test
	public void stringUserDefinedFieldIsWrittenWithTheFormatsTypeName() throws Exception {
		TextDocument document = open("/odf/meta.odt");
		UserDefinedMetadataElement element = new UserDefinedMetadataElement();
		element.setName("Code");
		element.setType(UserDefinedMetadataElementType.STRING);
		element.setValue("A1");
		// The test relies on the returned list being the one that save writes from.
		document.getUserDefinedMetadataElements().add(element);
		File file = new File(folder.getRoot(), "string.odt");
		document.save(file.getPath());

		TextDocument reopened = new TextDocument();
		reopened.open(file.getPath());
		String meta = new String(reopened.getInputFileTable().get("meta.xml"), "UTF-8");
		// The trailing < ensures the value is exactly A1, and the type attribute must be the
		// lowercase format name string, not the enum name.
		assertTrue(meta, meta.contains("<meta:user-defined meta:name=\"Code\" meta:value-type=\"string\">A1<"));
		// endsWith checks that the new field comes after the four read from the file.
		assertTrue(userDefined(reopened), userDefined(reopened).endsWith("Code:STRING=A1;"));
	}

	@Test
	public void datesFollowTheFormsOfMetaXml() {
		Date utc = Util.parseDate("2024-04-06T15:45:10Z");
		// An offset of +0200 means 17:45 there is 15:45 UTC, so both strings parse to the same
		// instant.
		assertEquals(utc, Util.parseDate("2024-04-06T17:45:10.000+0200"));
		// toUniversalTime writes UTC with a Z suffix; for this whole-second value no fraction is
		// written.
		assertEquals("2024-04-06T15:45:10Z", Util.toUniversalTime(utc));
		// A date without a time parses to local midnight.
		assertEquals(local(2024, 12, 24, 0, 0, 0, 0), Util.parseDate("2024-12-24"));

		Date withFraction = local(2024, 4, 6, 17, 45, 10, 123);
		// Six fractional digits are reduced to milliseconds: .123456 becomes 123 ms.
		assertEquals(withFraction, Util.parseDate("2024-04-06T17:45:10.123456"));
		// Whatever toLocalTime writes must parse back to the same instant, milliseconds included.
		assertEquals(withFraction, Util.parseDate(Util.toLocalTime(withFraction)));

		// Text that is not a date, such as a duration or a date containing letters, yields null
		// rather than an exception.
		assertNull(Util.parseDate("PT1H2M3S"));
		assertNull(Util.parseDate("2024-xx-06"));
	}
}
