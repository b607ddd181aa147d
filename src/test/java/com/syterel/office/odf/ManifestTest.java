/*
 * Reads, writes and re-reads ODF manifests from test resources. `entries` flattens a manifest into
 * a sorted map, so two manifests can be compared whole. The tests cover reading a plain document,
 * a manifest's `toString()` parsed back, and a template keeping its template mime type through
 * `getBytes()` and reopening.
 */
package com.syterel.office.odf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipInputStream;

import org.junit.Test;

public class ManifestTest {

	/**
	 * Each path maps to "mediaType size". A size of -1 shows up for entries that were read without
	 * a size, as the assertions below expect.
	 */
	private static Map<String, String> entries(Manifest manifest) {
		Map<String, String> entries = new TreeMap<String, String>();
		for (FileEntry entry : manifest.getFileEntryTable().values()) {
			entries.put(entry.getPath(), entry.getMediaType() + " " + entry.getSize());
		}
		return entries;
	}

	@Test
	public void readsTheManifestLibreOfficeWrote() throws Exception {
		TextDocument document = new TextDocument();
		document.open(getClass().getResourceAsStream("/odf/meta.odt"));

		Map<String, String> entries = entries(document.getManifest());
		assertEquals(8, entries.size());
		// The root entry "/" carries the document's own mime type.
		assertEquals("application/vnd.oasis.opendocument.text -1", entries.get("/"));
		assertEquals("text/xml -1", entries.get("content.xml"));
		assertEquals("image/png -1", entries.get("Thumbnails/thumbnail.png"));
		assertEquals("application/vnd.oasis.opendocument.text", document.getMimeType());
		assertFalse(document.isTemplate());
	}

	@Test
	public void writtenManifestReadsBackTheSame() throws Exception {
		TextDocument document = new TextDocument();
		document.open(getClass().getResourceAsStream("/odf/meta.odt"));
		Manifest manifest = document.getManifest();
		manifest.getFileEntryTable().get("content.xml").setSize(1234);
		// The path holds an `&`, so the equality below also shows that XML escaping in
		// `toString()` survives parsing.
		manifest.getFileEntryTable().put("Pictures/a&b.png", new FileEntry("Pictures/a&b.png", "image/png"));

		// The serialized manifest is turned into UTF-8 bytes and parsed by the byte-array
		// constructor.
		Manifest reread = new Manifest(manifest.toString().getBytes("UTF-8"));
		assertEquals(entries(manifest), entries(reread));
		assertEquals("text/xml 1234", entries(reread).get("content.xml"));
	}

	@Test
	public void templateIsSeenAndSavedAsOne() throws Exception {
		TextDocument template = new TextDocument();
		template.open(getClass().getResourceAsStream("/odf/template.ott"));
		assertEquals("application/vnd.oasis.opendocument.text-template", template.getMimeType());
		assertTrue(template.isTemplate());

		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(template.getBytes()));
		// The first zip entry must be "mimetype", holding the template type as plain text.
		assertEquals("mimetype", zip.getNextEntry().getName());
		assertEquals("application/vnd.oasis.opendocument.text-template", new String(zip.readAllBytes(), "UTF-8"));

		TextDocument reopened = new TextDocument();
		reopened.open(new ByteArrayInputStream(template.getBytes()));
		assertTrue(reopened.isTemplate());
		// `replace` drops the " -1" size suffix that `entries` appends, leaving only the media
		// type.
		assertEquals("application/vnd.oasis.opendocument.text-template",
				entries(reopened.getManifest()).get("/").replace(" -1", ""));
	}
}
