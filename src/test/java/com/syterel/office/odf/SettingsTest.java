/*
 * Checks how settings.xml is parsed into configuration sets, items, maps and nested sets, and that
 * writing them back reproduces the XML text exactly. The item helper finds a plain item by name,
 * and describe summarises each top-level set's name and child count. One test reads a bundled
 * document. Another edits one item, saves and reopens, then compares the saved XML with the
 * original changed in that one value. The third parses a hand-written XML string and demands an
 * exact match on toString.
 */
package com.syterel.office.odf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SettingsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Searches only the direct children of each top-level set and returns the first
	 * ConfigurationItem with that name, in set order, or null. Items inside maps or nested sets
	 * are not reached, and a null result makes callers fail with NullPointerException.
	 */
	private static ConfigurationItem item(List<Configuration> configurations, String name) {
		for (Configuration configuration : configurations) {
			for (IConfigurationItem item : configuration.getItems()) {
				if (item instanceof ConfigurationItem && name.equals(((ConfigurationItem) item).getName())) {
					return (ConfigurationItem) item;
				}
			}
		}
		return null;
	}

	/**
	 * Counts only direct children per set, so a map or nested set counts as one whatever it holds;
	 * in the third test each set shows 2.
	 */
	private static String describe(List<Configuration> configurations) {
		String text = "";
		for (Configuration configuration : configurations) {
			text += configuration.getName() + "=" + configuration.getItems().size() + ";";
		}
		return text;
	}

	@Test
	public void readsTheSettingsLibreOfficeWrote() throws Exception {
		TextDocument document = new TextDocument();
		document.open(getClass().getResourceAsStream("/odf/meta.odt"));
		List<Configuration> configurations = document.getConfigurations();

		// The counts fix how many direct children each set in the bundled document has, so any
		// change in what the reader keeps or drops shows up here.
		assertEquals("ooo:view-settings=6;ooo:configuration-settings=106;", describe(configurations));
		ConfigurationItem layout = item(configurations, "PrinterIndependentLayout");
		// The config:type attribute maps to an enum, with string and boolean kept distinct.
		assertEquals(ConfigurationType.STRING, layout.getType());
		assertEquals("high-resolution", layout.getValue());
		assertEquals(ConfigurationType.BOOLEAN, item(configurations, "ShowRedlineChanges").getType());
	}

	@Test
	public void savedSettingsReadBackTheSame() throws Exception {
		TextDocument document = new TextDocument();
		document.open(getClass().getResourceAsStream("/odf/meta.odt"));
		// The returned item is the one the document saves from, so changing its value changes the
		// written file.
		item(document.getConfigurations(), "PrinterIndependentLayout").setValue("low-resolution");
		File file = new File(folder.getRoot(), "saved.odt");
		document.save(file.getPath());

		TextDocument reopened = new TextDocument();
		reopened.open(file.getPath());
		// The expected text comes from reserialising the settings.xml bytes held by the first
		// document, with the one value swapped. The saved file must therefore match the writer's
		// own output for those bytes in everything else.
		String original = new Settings(document.getInputFileTable().get("settings.xml")).toString()
				.replace("high-resolution", "low-resolution");
		String written = new String(reopened.getInputFileTable().get("settings.xml"), "UTF-8");
		assertEquals(original, written);
		// Parsing the written XML and writing it again must give identical text, so the output
		// stays stable over repeated round trips.
		assertEquals(written, new Settings(written.getBytes("UTF-8")).toString());
		// LibreOffice takes a set only when its "ooo:" prefix is bound, a string only typed "string".
		assertTrue(written.contains("xmlns:ooo=\"http://openoffice.org/2004/office\""));
		// The written item must keep its string type attribute along with the new value.
		assertTrue(written.contains("config:name=\"PrinterIndependentLayout\" config:type=\"string\">low-resolution<"));
		assertEquals("low-resolution", item(reopened.getConfigurations(), "PrinterIndependentLayout").getValue());
	}

	@Test
	public void mapsAndNestedSetsKeepTheirPlaceAndOrder() throws Exception {
		// One string covers an indexed map whose entry holds a named map, items of several types,
		// a set nested in a set, and a base64 value. toString must keep them all in this order.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><office:document-settings"
				+ " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
				+ " xmlns:config=\"urn:oasis:names:tc:opendocument:xmlns:config:1.0\""
				+ " xmlns:ooo=\"http://openoffice.org/2004/office\" office:version=\"1.2\"><office:settings>"
				+ "<config:config-item-set config:name=\"ooo:view-settings\">"
				+ "<config:config-item-map-indexed config:name=\"Views\"><config:config-item-map-entry>"
				+ "<config:config-item config:name=\"ViewId\" config:type=\"string\">view1</config:config-item>"
				+ "<config:config-item-map-named config:name=\"Tables\"><config:config-item-map-entry config:name=\"Sheet1\">"
				+ "<config:config-item config:name=\"CursorPositionX\" config:type=\"int\">2</config:config-item>"
				+ "</config:config-item-map-entry></config:config-item-map-named>"
				+ "<config:config-item config:name=\"ZoomValue\" config:type=\"int\">100</config:config-item>"
				+ "</config:config-item-map-entry></config:config-item-map-indexed>"
				+ "<config:config-item config:name=\"ViewAreaTop\" config:type=\"long\">0</config:config-item>"
				+ "</config:config-item-set><config:config-item-set config:name=\"ooo:configuration-settings\">"
				+ "<config:config-item-set config:name=\"Inner\">"
				+ "<config:config-item config:name=\"Stamp\" config:type=\"datetime\">2024-01-01T00:00:00</config:config-item>"
				+ "</config:config-item-set>"
				+ "<config:config-item config:name=\"PrinterSetup\" config:type=\"base64Binary\">AAE=</config:config-item>"
				+ "</config:config-item-set></office:settings></office:document-settings>";
		Settings settings = new Settings(xml.getBytes("UTF-8"));

		// Each top-level set has two direct children: the view set holds the Views map and
		// ViewAreaTop, and the configuration set holds Inner and PrinterSetup.
		assertEquals("ooo:view-settings=2;ooo:configuration-settings=2;", describe(settings.getConfigurations()));
		// The nested set appears as a Configuration in its parent's item list, at index 0 because
		// it comes first there.
		Configuration inner = (Configuration) settings.getConfigurations().get(1).getItems().get(0);
		// The datetime type maps to DATE_TIME.
		assertEquals(ConfigurationType.DATE_TIME, ((ConfigurationItem) inner.getItems().get(0)).getType());
		ConfigurationItemMapIndexed views = (ConfigurationItemMapIndexed) settings.getConfigurations().get(0).getItems().get(0);
		// The first map entry holds three children in document order: ViewId, the Tables map and
		// ZoomValue.
		assertEquals(3, views.getItems().get(0).getItems().size());
		// An exact string match proves that namespaces, attributes, nesting and order are all
		// written as read, with no whitespace added.
		assertEquals(xml, settings.toString());
	}
}
