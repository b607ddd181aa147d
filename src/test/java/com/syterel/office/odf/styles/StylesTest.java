/*
 * Checks that styles keep their values through writing and rereading. In text documents this
 * covers common, automatic, list and page styles; in spreadsheets, number, percentage, date and
 * currency data styles and hidden left headers. It also covers styles built in code and an svg
 * radial gradient inserted by hand into a new document's styles.xml. Every round trip goes through
 * getBytes and a ByteArrayInputStream.
 */
package com.syterel.office.odf.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.Size;
import com.syterel.office.odf.Spreadsheet;
import com.syterel.office.odf.TextDocument;
import com.syterel.office.odf.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class StylesTest
{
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

	/**
	 * Runs on both the loaded and the reread document, so every value checked here must also be
	 * written back.
	 */
	private static void checkText(TextDocument document)
	{
		CommonStyles common = document.getCommonStyles();
		ParagraphStyle big = (ParagraphStyle) find(common.getStyles(), "Big");
		assertEquals(20.0, big.getTextProperties().getFontSize().getValue(), 0.001);
		assertEquals(FontWeight.BOLD, big.getTextProperties().getFontWeight());
		assertEquals(TextAlignment.CENTER, big.getParagraphProperties().getTextAlignment());
		assertEquals(FontStyleType.ITALIC, ((TextStyle) find(common.getStyles(), "Emph")).getFontStyleType());
		assertTrue(find(common.getStyles(), "Bullets").toString().contains("text:bullet-char=\"\u2022\""));
		assertEquals(FontStyleType.ITALIC, ((ParagraphStyle) find(document.getAutomaticStyles().getStyles(), "P1")).getTextProperties().getFontStyleType());

		// The page layout sits in the automatic styles of the common styles, not in the document's
		// own automatic styles.
		PageLayout layout = common.getAutomaticStyles().getPageLayouts().get(0);
		assertEquals(5.8272, layout.getPageLayoutProperties().getPageWidth().getValue(), 0.0001);
		// The master page keeps its header content, not just the header element.
		assertTrue(common.getMasterPages().get(0).getHeader().toString().contains("Header text here"));
	}

	@Test
	public void textStylesAreReadAndWrittenBack() throws Exception
	{
		TextDocument document = new TextDocument(getClass().getResourceAsStream("/odf/styles.odt"));
		checkText(document);

		checkText(new TextDocument(new ByteArrayInputStream(document.getBytes())));
	}

	/**
	 * Lists the class and name of every common style that is not a BaseStyle, that is, the data
	 * styles. Comparing two such lists checks both the kinds and their order.
	 */
	private static List<String> dataStyles(Spreadsheet sheet)
	{
		List<String> kinds = new ArrayList<String>();

		for (Style style : sheet.getCommonStyles().getStyles())
		{
			if (!(style instanceof BaseStyle))
			{
				kinds.add(style.getClass().getSimpleName() + " " + style.getName());
			}
		}

		return kinds;
	}

	@Test
	public void sheetNumberStylesAndHiddenLeftHeadersSurviveSaving() throws Exception
	{
		Spreadsheet sheet = new Spreadsheet(getClass().getResourceAsStream("/odf/styles.ods"));
		List<String> kinds = dataStyles(sheet);
		assertTrue(kinds.toString(), kinds.contains("NumberStyle N121") && kinds.contains("PercentageStyle N122") && kinds.contains("DateStyle N123") && kinds.contains("CurrencyStyle N124"));

		Spreadsheet copy = new Spreadsheet(new ByteArrayInputStream(sheet.getBytes()));
		// Comparing the lists checks that the reread keeps the same data styles in the same order.
		assertEquals(kinds, dataStyles(copy));
		// LibreOffice hides the left-page header and footer with display="false"; dropping it
		// would show empty ones on every second page.
		String styles = copy.getCommonStyles().toString();
		assertTrue(styles.contains("<style:header-left style:display=\"false\">"));
		assertTrue(styles.contains("<style:footer-left style:display=\"false\">"));
		// The plain header has no display attribute, so display is written only where it was read.
		assertTrue(!styles.contains("<style:header style:display"));
		// Parts keep the order they were read in: "€ 1,234.50", and sheet.ods's 2024-05-17.
		String currency = find(copy.getCommonStyles().getStyles(), "N124").toString();
		// matches needs the whole string. The symbol must come first, then a text part holding one
		// space, then the number.
		assertTrue(currency, currency.matches(".*<number:currency-symbol.*<number:text> </number:text><number:number.*"));
		Spreadsheet dates = new Spreadsheet(new ByteArrayInputStream(new Spreadsheet(getClass().getResourceAsStream("/odf/sheet.ods")).getBytes()));
		// Here the date style is found among the automatic styles, not the common ones.
		String date = find(dates.getAutomaticStyles().getStyles(), "N49").toString();
		// The date parts must stay in year, month, day order.
		assertTrue(date, date.matches(".*<number:year.*<number:month.*<number:day.*"));
	}

	@Test
	public void stylesMadeInCodeAreSavedWithTheirParagraphs() throws Exception
	{
		TextDocument document = new TextDocument();
		ParagraphStyle paragraphStyle = new ParagraphStyle("Fancy");
		paragraphStyle.getTextProperties().setFontSize(new Size(24, Unit.POINT));
		paragraphStyle.getTextProperties().setFontWeight(FontWeight.BOLD);
		paragraphStyle.getTextProperties().setColor("#0000ff");
		paragraphStyle.getParagraphProperties().setTextIndent(new Size(3, Unit.CENTIMETER));
		paragraphStyle.getParagraphProperties().setTextAlignment(TextAlignment.END);
		TextStyle textStyle = new TextStyle("Red");
		textStyle.setColor("#ff0000");
		// The styles go straight into the automatic list; the paragraph refers to them only by the
		// name string.
		document.getAutomaticStyles().getStyles().add(paragraphStyle);
		document.getAutomaticStyles().getStyles().add(textStyle);
		Paragraph paragraph = new Paragraph();
		paragraph.setStyle("Fancy");
		paragraph.add("Styled");
		document.getBody().add(paragraph);

		TextDocument copy = new TextDocument(new ByteArrayInputStream(document.getBytes()));
		ParagraphStyle readBack = (ParagraphStyle) find(copy.getAutomaticStyles().getStyles(), "Fancy");
		// Sizes are written as a one-decimal value plus unit abbreviation: 24 POINT becomes
		// "24.0pt", and 3 CENTIMETER becomes "3.0cm".
		assertEquals("24.0pt", readBack.getTextProperties().getFontSize().toString());
		assertEquals(FontWeight.BOLD, readBack.getTextProperties().getFontWeight());
		assertEquals("#0000ff", readBack.getTextProperties().getColor());
		assertEquals("3.0cm", readBack.getParagraphProperties().getTextIndent().toString());
		assertEquals(TextAlignment.END, readBack.getParagraphProperties().getTextAlignment());
		assertEquals("#ff0000", ((TextStyle) find(copy.getAutomaticStyles().getStyles(), "Red")).getColor());
		// The paragraph must come back as the body's first element with its style name.
		assertEquals("Fancy", ((Paragraph) copy.getBody().getContentElements().get(0)).getStyle());
	}

	@Test
	public void svgRadialGradientIsReadAndWrittenBack() throws Exception
	{
		// LibreOffice drops svg gradients, so the styles of a new document get one by hand.
		String gradient = "<svg:radialGradient draw:name=\"glow\"><svg:stop svg:stop-color=\"#ffffff\"/><svg:stop svg:stop-color=\"#ff0000\"/></svg:radialGradient>";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Copies every entry of a new, empty document's package, changing only styles.xml.
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(new TextDocument().getBytes()));
			ZipOutputStream out = new ZipOutputStream(bytes))
		{
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
			{
				String data = new String(in.readAllBytes(), "UTF-8");
				// Each entry is put back under its old name.
				out.putNextEntry(new ZipEntry(entry.getName()));
				// The gradient becomes the first child of office:styles; if that tag were missing,
				// nothing would be inserted and the assertion below would fail.
				out.write((entry.getName().equals("styles.xml") ? data.replace("<office:styles>", "<office:styles>" + gradient) : data).getBytes("UTF-8"));
			}
		}

		TextDocument document = new TextDocument(new ByteArrayInputStream(bytes.toByteArray()));

		// The gradient markup must come back unchanged from the common styles.
		assertTrue(document.getCommonStyles().toString().contains(gradient));
	}
}
