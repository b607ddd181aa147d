/*
 * Represents an ODF spreadsheet package: it loads the zipped parts into fields shared with
 * Document, exposes the parsed content, and writes a new package back out. Loading goes through
 * Document's openImplementation, which fills inputFileTable; content.xml, the manifest, meta.xml,
 * styles.xml and settings.xml are then parsed from that table. A second constructor reads the same
 * parts from a FileTable under a folder name. Saving rebuilds the manifest, writes the parts, adds
 * images, OLE objects and embedded documents held in SharedObjects, and finally adds custom files.
 * Most other methods read or set fields of the content body or its calculation settings directly.
 */
package com.syterel.office.odf;

import com.syterel.office.FileFormatException;
import com.syterel.office.FileTable;
import com.syterel.office.SharedObjects;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.styles.AutomaticStyles;
import com.syterel.office.odf.styles.CellStyle;
import com.syterel.office.odf.styles.ColumnStyle;
import com.syterel.office.odf.styles.CommonStyles;
import com.syterel.office.odf.styles.Font;
import com.syterel.office.odf.styles.GraphicStyle;
import com.syterel.office.odf.styles.ListStyle;
import com.syterel.office.odf.styles.ParagraphStyle;
import com.syterel.office.odf.styles.RowStyle;
import com.syterel.office.odf.styles.SectionStyle;
import com.syterel.office.odf.styles.Style;
import com.syterel.office.odf.styles.TableStyle;
import com.syterel.office.odf.styles.TextStyle;
import com.syterel.xml.stream.XMLStreamException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.zip.ZipOutputStream;

public class Spreadsheet extends Document {

	/**
	 * Starts as an empty content, so a new document, or one built from a FileTable that lacks
	 * content.xml, still has a body for the accessors.
	 */
	private SpreadsheetContent content = new SpreadsheetContent();

	public Spreadsheet() {

	}

	public Spreadsheet(InputStream stream) throws java.io.IOException, XMLStreamException {
		open(stream);
	}

	public Spreadsheet(String filePath) throws java.io.IOException, XMLStreamException {
		open(filePath);
	}

	/**
	 * Reads an embedded spreadsheet stored as a folder in fileTable. The name is normalized to a
	 * relative path ending in "/", so "./Object 1" becomes "Object 1/" and content is looked up as
	 * "Object 1/content.xml". Each part is optional here, and a missing one leaves its field as it
	 * was; openImplementation, by contrast, rejects a package without content.xml.
	 */
	public Spreadsheet(String name, FileTable fileTable) throws java.io.IOException, XMLStreamException {
		if (name.startsWith("./")) {
			name = name.substring(2);
		}

		if (!name.endsWith("/")) {
			name = name + "/";
		}

		byte[] byteArray = fileTable.get(name + "content.xml");

		if (byteArray != null) {
			content = new SpreadsheetContent(byteArray, this);
		}

		byteArray = fileTable.get(name + "META-INF/manifest.xml");

		if (byteArray != null) {
			manifest = new Manifest(byteArray);
		}

		byteArray = fileTable.get(name + "meta.xml");

		if (byteArray != null) {
			metaData = new MetaData(byteArray);
		}

		byteArray = fileTable.get(name + "styles.xml");

		if (byteArray != null) {
			commonStyles = new CommonStyles(byteArray, this);
		}

		byteArray = fileTable.get(name + "settings.xml");

		if (byteArray != null) {
			settings = new Settings(byteArray);
		}
	}

	/**
	 * The file stream is closed in the finally block even when parsing throws.
	 */
	public void open(String filePath) throws java.io.IOException, XMLStreamException {
		File file = new File(filePath);

		FileInputStream stream = new FileInputStream(file);
		try {
			openImplementation(stream);
		} finally {
			stream.close();
		}
	}

	public void open(InputStream stream) throws java.io.IOException, XMLStreamException {
		openImplementation(stream);
	}

	protected void openImplementation(InputStream stream) throws java.io.IOException, XMLStreamException {
		EmptyHelper.doNothing();

		// Any FileFormatException from Document's loading is replaced by one with a fixed message.
		try {
			super.openImplementation(stream);
		} catch (FileFormatException e) {
			throw new FileFormatException("The file format is invalid");
		}

		// Only the template MIME type sets isTemplate, and this method never clears it. write uses
		// the flag to choose the MIME type to save.
		if (mimeType != null && mimeType.equals("application/vnd.oasis.opendocument.spreadsheet-template")) {
			isTemplate = true;
		}

		byte[] byteArray = inputFileTable.get("META-INF/manifest.xml");

		if (byteArray != null) {
			manifest = new Manifest(byteArray);
		}

		// content.xml is the only required part; without it loading fails, even though the
		// manifest may already have been replaced above.
		byteArray = inputFileTable.get("content.xml");

		if (byteArray != null) {
			content = new SpreadsheetContent(byteArray, this);
		} else {
			throw new FileFormatException("The file format is invalid.");
		}

		byteArray = inputFileTable.get("meta.xml");

		if (byteArray != null) {
			metaData = new MetaData(byteArray);
		}

		byteArray = inputFileTable.get("styles.xml");

		if (byteArray != null) {
			commonStyles = new CommonStyles(byteArray, this);
		}

		byteArray = inputFileTable.get("settings.xml");

		if (byteArray != null) {
			settings = new Settings(byteArray);
		}
	}

	/**
	 * Renames the style in the automatic and common style collections, then replaces references to
	 * its old name on elements of the kind that style applies to.
	 */
	public void renameStyle(Style style, String newName) {
		// Elements with no style are left alone.
		String oldName = renameStyleDefinition(style, newName);

		java.util.List<IContentElement> elements = getContentElements();

		if (style instanceof TextStyle) {
			for (IContentElement element : elements) {
				if (element instanceof AttributedText) {
					AttributedText attributedText = (AttributedText) element;

					if (oldName.equals(attributedText.getStyle())) {
						attributedText.setStyle(newName);
					}
				} else if (element instanceof Hyperlink) {
					Hyperlink hyperlink = (Hyperlink) element;

					if (oldName.equals(hyperlink.getStyle())) {
						hyperlink.setStyle(newName);
					}
				}
			}
		} else if (style instanceof ParagraphStyle) {
			for (IContentElement element : elements) {
				if (element instanceof Paragraph) {
					Paragraph paragraph = (Paragraph) element;

					if (oldName.equals(paragraph.getStyle())) {
						paragraph.setStyle(newName);
					}
				} else if (element instanceof Heading) {
					Heading heading = (Heading) element;

					if (oldName.equals(heading.getStyle())) {
						heading.setStyle(newName);
					}
				}
			}
		} else if (style instanceof TableStyle) {
			for (IContentElement element : elements) {
				if (element instanceof Table) {
					Table table = (Table) element;

					if (oldName.equals(table.getStyle())) {
						table.setStyle(newName);
					}
				}
			}
		} else if (style instanceof RowStyle) {
			for (IContentElement element : elements) {
				if (element instanceof Table) {
					Table table = (Table) element;

					java.util.List<Row> rows = table.getRows();

					for (Row row : rows) {
						if (oldName.equals(row.getStyle())) {
							row.setStyle(newName);
						}
					}
				}
			}
		} else if (style instanceof ColumnStyle) {
			for (IContentElement element : elements) {
				if (element instanceof Table) {
					Table table = (Table) element;

					java.util.List<Column> columns = table.getColumns();

					for (Column column : columns) {
						if (oldName.equals(column.getStyle())) {
							column.setStyle(newName);
						}
					}
				}
			}
		} else if (style instanceof CellStyle) {
			for (IContentElement element : elements) {
				if (element instanceof Table) {
					Table table = (Table) element;

					java.util.List<Row> rows = table.getRows();

					for (Row row : rows) {

						java.util.List<Cell> cells = row.getCells();

						for (Cell cell : cells) {
							if (oldName.equals(cell.getStyle())) {
								cell.setStyle(newName);
							}
						}
					}
				}
			}
		} else if (style instanceof SectionStyle) {
			for (IContentElement element : elements) {
				if (element instanceof Section) {
					Section section = (Section) element;

					if (oldName.equals(section.getStyle())) {
						section.setStyle(newName);
					}
				}
			}
		} else if (style instanceof ListStyle) {
			for (IContentElement element : elements) {
				if (element instanceof List) {
					List list = (List) element;

					if (oldName.equals(list.getStyle())) {
						list.setStyle(newName);
					}
				}
			}
		} else if (style instanceof GraphicStyle) {
			for (IContentElement element : elements) {
				if (element instanceof Shape) {
					Shape shape = (Shape) element;

					if (oldName.equals(shape.getStyle())) {
						shape.setStyle(newName);
					}
				}
			}
		}
	}

	public java.util.List<IContentElement> getContentElements() {
		return content.getBody().getContentElements();
	}

	/**
	 * Each part is copied through its own clone method. Only manifest is null-checked, so the
	 * other parts must be present. The outputStream reference is shared, not copied.
	 */
	public Spreadsheet clone() {
		Spreadsheet copy = new Spreadsheet();

		copy.content = this.content.clone();
		copy.inputFileTable = this.inputFileTable.clone();
		copy.customFileTable = this.customFileTable.clone();
		copy.isTemplate = this.isTemplate;

		if (this.manifest != null) {
			copy.manifest = this.manifest.clone();
		}

		copy.metaData = this.metaData.clone();
		copy.mimeType = this.mimeType;
		copy.outputStream = this.outputStream;
		copy.settings = this.settings.clone();
		copy.commonStyles = this.commonStyles.clone();

		return copy;
	}

	public void save(String filePath) throws java.io.IOException {
		save(filePath, false);
	}

	/**
	 * With overwrite set, an existing regular file is deleted first; without it, an existing
	 * regular file causes an IOException. A directory path passes both checks and then fails when
	 * FileOutputStream opens it.
	 */
	public void save(String filePath, boolean overwrite) throws java.io.IOException {
		File file = new File(filePath);

		if (overwrite && file.exists() && !file.isDirectory()) {
			file.delete();
		} else if (!overwrite && file.exists() && !file.isDirectory()) {
			throw new IOException("File already exists.");
		}

		FileOutputStream stream = new FileOutputStream(file);
		try {
			this.write(stream);
		} finally {
			stream.close();
		}
	}

	/**
	 * write closes the ZipOutputStream, which also closes the given stream.
	 */
	public void save(OutputStream stream) throws java.io.IOException {
		write(stream);
	}

	/**
	 * Serializes the whole package into memory on each call and wraps the bytes for reading.
	 */
	public InputStream getInputStream() throws java.io.IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		write(stream);

		return new ByteArrayInputStream(stream.toByteArray());
	}

	public byte[] getBytes() throws java.io.IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		write(stream);

		return stream.toByteArray();
	}

	/**
	 * A fresh Manifest is built on every write, so a loaded manifest is discarded. The mimetype
	 * entry is added first, because the ODF packaging format expects it to be the first file in
	 * the archive.
	 */
	private OutputStream write(OutputStream stream) throws java.io.IOException {
		EmptyHelper.doNothing();

		outputStream = new ZipOutputStream(stream);
		manifest = new Manifest();

		if (isTemplate) {
			mimeType = "application/vnd.oasis.opendocument.spreadsheet-template";
		} else {
			mimeType = "application/vnd.oasis.opendocument.spreadsheet";
		}

		FileEntry fileEntry = new FileEntry("/", mimeType);

		manifest.getFileEntryTable().put("/", fileEntry);

		addFile("mimetype", mimeType.toString());

		// The images, OLE objects and embedded documents in sharedObjects are read only after
		// content, meta and styles have been serialized, so whatever those toString calls put
		// there is included. SharedObjects.dispose is called only after the archive is closed.
		SharedObjects sharedObjects = SharedObjects.create();
		sharedObjects.setManifest(manifest);

		if (content != null) {
			fileEntry = new FileEntry("content.xml", "text/xml");

			manifest.getFileEntryTable().put("content.xml", fileEntry);

			addFile("content.xml", content.toString());
		}

		if (metaData != null) {
			fileEntry = new FileEntry("meta.xml", "text/xml");

			manifest.getFileEntryTable().put("meta.xml", fileEntry);

			addFile("meta.xml", metaData.toString());
		}

		if (commonStyles != null) {
			fileEntry = new FileEntry("styles.xml", "text/xml");

			manifest.getFileEntryTable().put("styles.xml", fileEntry);

			addFile("styles.xml", commonStyles.toString());
		}

		// settings is used without a null check, and settings.xml is written only when
		// Settings.isEmpty reports the serialized text as non-empty.
		String settingsString = settings.toString();

		if (Settings.isEmpty(settingsString) == false) {
			fileEntry = new FileEntry("settings.xml", "text/xml");

			manifest.getFileEntryTable().put("settings.xml", fileEntry);

			addFile("settings.xml", settingsString);
		}

		if (manifest != null) {
			// The manifest is written after the parts above, so it lists the root entry and each
			// of content, meta, styles and settings that was added.
			addFile("META-INF/manifest.xml", manifest.toString());
		}

		Iterator<String> odfImagesIterator = sharedObjects.getOdfImages().keySet().iterator();

		while (odfImagesIterator.hasNext()) {
			String key = odfImagesIterator.next();

			addFile(key, sharedObjects.getOdfImages().get(key));
		}

		Iterator<String> oleObjectsIterator = sharedObjects.getOleObjects().keySet().iterator();

		while (oleObjectsIterator.hasNext()) {
			String key = oleObjectsIterator.next();

			addFile(key, sharedObjects.getOleObjects().get(key));
		}

		Iterator<String> embeddedDocumentsIterator = sharedObjects.getEmbeddedDocuments().keySet().iterator();

		while (embeddedDocumentsIterator.hasNext()) {
			String key = embeddedDocumentsIterator.next();

			addFile(key, sharedObjects.getEmbeddedDocuments().get(key));
		}

		// Custom files come last, each under the path it has in customFileTable.
		java.util.List<String> customPaths = customFileTable.getPaths();

		for (String path : customPaths) {
			addFile(path, customFileTable.get(path));
		}

		// Closing finishes the zip archive and closes the underlying stream.
		outputStream.close();

		SharedObjects.dispose();
		return outputStream;
	}

	/**
	 * Returns the body's own list rather than a copy, so changes to it change the document.
	 */
	public java.util.List<Table> getTables() {
		return content.getBody().tables;
	}

	public java.util.List<NamedElement> getNamedElements() {
		return content.getBody().namedElements;
	}

	public boolean isProtected() {
		return content.getBody().structureProtected;
	}

	public void setProtected(boolean value) {
		content.getBody().structureProtected = value;
	}

	/**
	 * The key is stored and returned exactly as given; nothing transforms it here.
	 */
	public String getProtectionKey() {
		return content.getBody().protectionKey;
	}

	public void setProtectionKey(String value) {
		content.getBody().protectionKey = value;
	}

	public boolean isCaseSensitive() {
		return content.getBody().calculationSettings.caseSensitive;
	}

	public void setCaseSensitive(boolean value) {
		content.getBody().calculationSettings.caseSensitive = value;
	}

	public boolean usePrecisionAsShown() {
		return content.getBody().calculationSettings.precisionAsShown;
	}

	public void setUsePrecisionAsShown(boolean value) {
		content.getBody().calculationSettings.precisionAsShown = value;
	}

	public boolean isApplySearchCriteriaToWholeCell() {
		return content.getBody().calculationSettings.searchCriteriaMustApplyToWholeCell;
	}

	public void setApplySearchCriteriaToWholeCell(boolean value) {
		content.getBody().calculationSettings.searchCriteriaMustApplyToWholeCell = value;
	}

	public boolean isAutomaticallyFindLabels() {
		return content.getBody().calculationSettings.automaticFindLabels;
	}

	public void setAutomaticallyFindLabels(boolean value) {
		content.getBody().calculationSettings.automaticFindLabels = value;
	}

	public boolean useRegularExpressions() {
		return content.getBody().calculationSettings.useRegularExpressions;
	}

	public void setUseRegularExpressions(boolean value) {
		content.getBody().calculationSettings.useRegularExpressions = value;
	}

	/**
	 * The start year and start-date type are kept in calculationSettings as nullYear and
	 * valueType.
	 */
	public int getStartYear() {
		return content.getBody().calculationSettings.nullYear;
	}

	public void setStartYear(int value) {
		content.getBody().calculationSettings.nullYear = value;
	}

	public CellValueType getStartDateType() {
		return content.getBody().calculationSettings.valueType;
	}

	public void setStartDateType(CellValueType value) {
		content.getBody().calculationSettings.valueType = value;
	}

	public String getStartDate() {
		return content.getBody().calculationSettings.startDate;
	}

	public void setStartDate(String value) {
		content.getBody().calculationSettings.startDate = value;
	}

	/**
	 * Iteration settings map directly to iterationEnabled, iterationSteps and maximumDifference,
	 * with no range checks.
	 */
	public boolean isIterationStatus() {
		return content.getBody().calculationSettings.iterationEnabled;
	}

	public void setIterationStatus(boolean value) {
		content.getBody().calculationSettings.iterationEnabled = value;
	}

	public int getIterationStep() {
		return content.getBody().calculationSettings.iterationSteps;
	}

	public void setIterationStep(int value) {
		content.getBody().calculationSettings.iterationSteps = value;
	}

	public double getIterationMaximumDifference() {
		return content.getBody().calculationSettings.maximumDifference;
	}

	public void setIterationMaximumDifference(double value) {
		content.getBody().calculationSettings.maximumDifference = value;
	}

	public java.util.List<Font> getFonts() {
		return content.getFonts();
	}

	public OfficeScripts getOfficeScripts() {
		return content.getScripts();
	}

	public AutomaticStyles getAutomaticStyles() {
		return content.getAutomaticStyles();
	}

	/**
	 * Returns the live settings object that the getters and setters above read and write.
	 */
	public CalculationSettings getCalculationSettings() {
		return content.getBody().calculationSettings;
	}

	public java.util.List<LabelRange> getLabelRanges() {
		return content.getBody().labelRanges;
	}

	public java.util.List<ContentValidation> getContentValidations() {
		return content.getBody().contentValidations;
	}

	public SpreadsheetContent getContent() {
		return content;
	}

}
