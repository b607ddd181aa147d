/*
 * Checks that charts are read both when embedded in a spreadsheet and as a standalone chart
 * document, and that saving reproduces the chart body's XML. chartIn walks tables, their shapes,
 * frames and frame content to the first embedded object, and casts that object's document to
 * Chart. The round-trip tests compare the chart body's toString before and after a save and
 * reopen. The others check series data points, the legend expansion, and the data label properties
 * held on an automatic style.
 */
package com.syterel.office.odf.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syterel.office.odf.Spreadsheet;
import com.syterel.office.odf.Table;
import com.syterel.office.odf.drawing.Frame;
import com.syterel.office.odf.drawing.FrameContentElement;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.styles.ChartProperties;
import com.syterel.office.odf.styles.ChartStyle;
import com.syterel.office.odf.styles.DataLabelNumber;
import com.syterel.office.odf.styles.LabelPosition;
import com.syterel.office.odf.styles.Style;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns the first embedded object's document in table, shape and frame order, or null; the
	 * cast fails if that object holds something other than a Chart.
	 */
	private static Chart chartIn(Spreadsheet sheet) {
		for (Table table : sheet.getTables()) {
			for (Shape shape : table.getShapes()) {
				if (shape instanceof Frame) {
					for (FrameContentElement element : ((Frame) shape).getContent()) {
						// Fully qualified to tell the drawing Object type apart from
						// java.lang.Object.
						if (element instanceof com.syterel.office.odf.drawing.Object) {
							return (Chart) ((com.syterel.office.odf.drawing.Object) element).getDocument();
						}
					}
				}
			}
		}
		return null;
	}

	@Test
	public void chartInSpreadsheetIsReadAndSavedWithIt() throws Exception {
		Spreadsheet sheet = new Spreadsheet(getClass().getResourceAsStream("/odf/chart.ods"));
		ChartBody body = chartIn(sheet).getBody();

		assertEquals(ChartType.BAR, body.getType());
		assertTrue(body.getTitle().getParagraph().toString().contains("Sales Chart"));
		assertEquals(LegendPosition.END, body.getLegend().getPosition());
		// The plot area must hold two series and two axes.
		assertEquals(2, body.getPlotArea().getSeries().size());
		assertEquals(2, body.getPlotArea().getAxes().size());

		File file = new File(folder.getRoot(), "chart.ods");
		sheet.save(file.getPath());

		// The body's whole XML must match after the spreadsheet is saved, so the embedded chart is
		// written back with it.
		assertEquals(body.toString(), chartIn(new Spreadsheet(file.getPath())).getBody().toString());
	}

	@Test
	public void chartDocumentIsSavedAsChartAndReopens() throws Exception {
		Chart chart = new Chart(getClass().getResourceAsStream("/odf/chart.odc"));
		File file = new File(folder.getRoot(), "chart.odc");
		chart.save(file.getPath());

		Chart reopened = new Chart(file.getPath());
		// A standalone chart must be saved with the chart mimetype.
		assertEquals("application/vnd.oasis.opendocument.chart", reopened.getMimeType());
		assertEquals(ChartType.BAR, reopened.getBody().getType());
		assertTrue(reopened.getBody().getTitle().getParagraph().toString().contains("Sales Chart"));
		// Type, title, legend and every series with its points are written back as read.
		assertEquals(chart.getBody().toString(), reopened.getBody().toString());
	}

	@Test
	public void seriesPointsAndLegendExpansionAreRead() throws Exception {
		ChartBody body = new Chart(getClass().getResourceAsStream("/odf/chart.odc")).getBody();

		// LibreOffice writes <chart:data-point chart:repeated="3"/> in each series and
		// style:legend-expansion="high" on the legend.
		for (Serie serie : body.getPlotArea().getSeries()) {
			// A repeated data point stays one element and is not expanded into one element per
			// repeat.
			assertEquals(1, serie.getDataPoints().size());
			assertTrue(serie.toString().contains("<chart:data-point chart:repeated=\"3\"/>"));
		}
		assertEquals(LegendExpansion.HIGH, body.getLegend().getExpansion());
		assertTrue(body.getLegend().toString().contains(" style:legend-expansion=\"high\""));
	}

	@Test
	public void valueLabelsKeepTheirNumberAndPosition() throws Exception {
		// chart.odc with value labels outside the bars of the first series (style ch9).
		Chart chart = new Chart(getClass().getResourceAsStream("/odf/labels.odc"));
		File file = new File(folder.getRoot(), "labels.odc");
		chart.save(file.getPath());

		// Only the automatic styles are searched, and the method returns as soon as ch9 is found
		// and checked.
		for (Style style : new Chart(file.getPath()).getAutomaticStyles().getStyles()) {
			if ("ch9".equals(style.getName())) {
				ChartProperties properties = ((ChartStyle) style).getChartProperties();
				assertEquals(DataLabelNumber.VALUE, properties.getDataLabelNumber());
				assertEquals(LabelPosition.OUTSIDE, properties.getLabelPosition());
				return;
			}
		}
		// Reached only when no style named ch9 came back.
		fail();
	}
}
