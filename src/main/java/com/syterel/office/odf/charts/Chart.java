/*
 * Loads, edits and writes an OpenDocument chart package. A chart is read in one of two ways:
 * openImplementation reads a whole zip through the inherited reader, which fills inputFileTable,
 * or the FileTable constructor pulls the parts of a chart stored in a folder of another package.
 * Either way, content.xml, the manifest, meta, styles and settings are parsed into fields that
 * Document holds. Every save and byte-export method shown here goes through writeZip, which
 * rebuilds the manifest and writes each part into a ZipOutputStream. Style renames first update
 * matching element references and then both style collections.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.FileFormatException;
import com.syterel.office.FileTable;
import com.syterel.office.SharedObjects;
import com.syterel.office.odf.AttributedText;
import com.syterel.office.odf.Cell;
import com.syterel.office.odf.Column;
import com.syterel.office.odf.Document;
import com.syterel.office.odf.FileEntry;
import com.syterel.office.odf.Heading;
import com.syterel.office.odf.Hyperlink;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.Manifest;
import com.syterel.office.odf.MetaData;
import com.syterel.office.odf.OfficeScripts;
import com.syterel.office.odf.Paragraph;
import com.syterel.office.odf.Row;
import com.syterel.office.odf.Section;
import com.syterel.office.odf.Settings;
import com.syterel.office.odf.Table;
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
import java.util.List;
import java.util.zip.ZipOutputStream;

public class Chart extends Document {

	/**
	 * Starts as an empty ChartContent, so getBody, getFonts and the other getters have a target
	 * before any file is read; parsing content.xml replaces it.
	 */
	private ChartContent content = new ChartContent();

	/**
	 * Creates a new empty chart document.
	 */
	public Chart() {

	}

	/**
	 * Creates a chart from an input stream.
	 * 
	 * @param inputStream
	 *            The input stream.
	 * @exception IOException
	 *                If an I/O error occurs during the parsing.
	 * @exception XMLStreamException
	 *                If an unexpected processing error occurs during the parsing.
	 */
	public Chart(InputStream inputStream) throws IOException, XMLStreamException {
		open(inputStream);
	}

	/**
	 * Creates a chart from an existing file.
	 * 
	 * @param filePath
	 *            A string that contains the name of the file to open.
	 * @exception IOException
	 *                If an I/O error occurs during the parsing.
	 * @exception XMLStreamException
	 *                If an unexpected processing error occurs during the parsing.
	 */
	public Chart(String filePath) throws IOException, XMLStreamException {
		open(filePath);
	}

	/**
	 * Reads a chart stored as a folder inside another package whose files are already in
	 * fileTable. The path is normalised first, so "./chart1" becomes "chart1/" and parts are
	 * looked up as "chart1/content.xml" and so on. Each missing part is skipped and its field
	 * keeps its current value. Unlike openImplementation, a missing content.xml is not an error
	 * here, so the empty content is kept.
	 */
	public Chart(String path, FileTable fileTable) throws IOException, XMLStreamException {
		if (path.startsWith("./")) {
			path = path.substring(2);
		}
		if (!path.endsWith("/")) {
			path = path + "/";
		}

		byte[] contentData = fileTable.get(path + "content.xml");
		if (contentData != null) {
			content = new ChartContent(contentData, this);
		}

		byte[] manifestData = fileTable.get(path + "META-INF/manifest.xml");
		if (manifestData != null) {
			manifest = new Manifest(manifestData);
		}

		byte[] metaData = fileTable.get(path + "meta.xml");
		if (metaData != null) {
			this.metaData = new MetaData(metaData);
		}

		byte[] stylesData = fileTable.get(path + "styles.xml");
		if (stylesData != null) {
			commonStyles = new CommonStyles(stylesData, this);
		}

		byte[] settingsData = fileTable.get(path + "settings.xml");
		if (settingsData != null) {
			settings = new Settings(settingsData);
		}
	}

	/**
	 * Opens the file, passes the stream to openImplementation and closes it in the finally block
	 * even when parsing throws.
	 */
	@Override
	public void open(String filePath) throws IOException, XMLStreamException {
		File file = new File(filePath);

		FileInputStream fs = new FileInputStream(file);
		try {
			openImplementation(fs);
		} finally {
			fs.close();
		}
	}

	@Override
	public void open(InputStream inputStream) throws IOException, XMLStreamException {
		openImplementation(inputStream);
	}

	/**
	 * Lets the base class read the zip into inputFileTable, then parses the known parts.
	 * content.xml is the only required entry and its absence rejects the stream. The manifest,
	 * meta, styles and settings are optional and keep their current values when absent.
	 */
	@Override
	protected void openImplementation(InputStream inputStream) throws IOException, XMLStreamException {
		try {
			super.openImplementation(inputStream);
		} catch (FileFormatException ex) {
			throw new FileFormatException("The file format is invalid");
		}

		// The manifest parsed here is replaced by a freshly built one each time writeZip runs.
		byte[] data = inputFileTable.get("META-INF/manifest.xml");
		if (data != null) {
			manifest = new Manifest(data);
		}

		data = inputFileTable.get("content.xml");
		if (data != null) {
			content = new ChartContent(data, this);
		} else {
			throw new FileFormatException("The file format is invalid.");
		}

		data = inputFileTable.get("meta.xml");
		if (data != null) {
			metaData = new MetaData(data);
		}

		data = inputFileTable.get("styles.xml");
		if (data != null) {
			commonStyles = new CommonStyles(data, this);
		}

		data = inputFileTable.get("settings.xml");
		if (data != null) {
			settings = new Settings(data);
		}
	}
	
	/**
	 * Renames a style and the references to it. The style's concrete type decides which element
	 * kinds are searched. Text styles are matched on AttributedText and Hyperlink, paragraph
	 * styles on Paragraph and Heading, and table, section, list and graphic styles on their own
	 * element. Only the list from getContentElements is walked, plus the rows, columns and cells
	 * of each Table in it. Each element's style string is compared with style.getName().
	 */
	public void renameStyle(Style style, String newStyleName)
	{
		List<IContentElement> contentElements = this.getContentElements();
		
		if(style instanceof TextStyle)
		{
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof AttributedText)
				{
					AttributedText attributedText = (AttributedText)contentElement;
					
					if(attributedText.getStyle().equals(style.getName()))
					{
						attributedText.setStyle(newStyleName);
					}
				}
				else if(contentElement instanceof Hyperlink)
				{
					Hyperlink hyperlink = (Hyperlink)contentElement;
					
					if(hyperlink.getStyle().equals(style.getName()))
					{
						hyperlink.setStyle(newStyleName);
					}
				}
			}
			
		}
		else if(style instanceof ParagraphStyle)
		{
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof Paragraph)
				{
					Paragraph paragraph = (Paragraph)contentElement;
					
					if(paragraph.getStyle().equals(style.getName()))
					{
						paragraph.setStyle(newStyleName);
					}
				}
				else if(contentElement instanceof Heading)
				{
					Heading heading = (Heading)contentElement;
					
					if(heading.getStyle().equals(style.getName()))
					{
						heading.setStyle(newStyleName);
					}
				}
			}
		}
		else if(style instanceof TableStyle)
		{
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof Table)
				{
					Table table = (Table)contentElement;
					
					if(table.getStyle().equals(style.getName()))
					{
						table.setStyle(newStyleName);
					}
				}		
			}
		}
		else if(style instanceof RowStyle)
		{
			// Row, column and cell styles are looked for on the parts of each top-level table, not
			// on the table element itself.
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof Table)
				{
					Table table = (Table)contentElement;
					
					for(Row row : table.getRows())
					{
						if(row.getStyle().equals(style.getName()))
						{
							row.setStyle(newStyleName);
						}
					}
				}				
			}
		}
		else if(style instanceof ColumnStyle)
		{
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof Table)
				{
					Table table = (Table)contentElement;
					
					for(Column column : table.getColumns())
					{
						if(column.getStyle().equals(style.getName()))
						{
							column.setStyle(newStyleName);
						}
					}	
				}				
			}
		}
		else if(style instanceof CellStyle)
		{
			// Cell styles need two levels: every cell of every row of each table in the list.
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof Table)
				{
					Table table = (Table)contentElement;
					
					for(Row row : table.getRows())
					{
						for(Cell cell : row.getCells())
						{
							if(cell.getStyle().equals(style.getName()))
							{
								cell.setStyle(newStyleName);
							}
						}
					}
				}
				
			}
		}
		else if(style instanceof SectionStyle)
		{
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof Section)
				{
					Section section = (Section)contentElement;
					
					if(section.getStyle().equals(style.getName()))
					{
						section.setStyle(newStyleName);
					}
				}
			}		
		}
		else if(style instanceof ListStyle)
		{
			for(IContentElement contentElement : contentElements)
			{
				// The fully qualified name is needed because java.util.List is imported for the
				// element list.
				if(contentElement instanceof com.syterel.office.odf.List)
				{
					com.syterel.office.odf.List list = (com.syterel.office.odf.List)contentElement;
					
					if(list.getStyle().equals(style.getName()))
					{
						list.setStyle(newStyleName);
					}
				}
			}		
		}
		else if(style instanceof GraphicStyle)
		{
			for(IContentElement contentElement : contentElements)
			{
				if(contentElement instanceof Shape)
				{
					Shape shape = (Shape)contentElement;
					
					if(shape.getStyle().equals(style.getName()))
					{
						shape.setStyle(newStyleName);
					}
				}
			}		
		}
		
		// Only after the element references are updated are the automatic styles in content.xml
		// and the common styles in styles.xml told to rename the style.
		this.getAutomaticStyles().renameStyle(style, newStyleName);
		this.getCommonStyles().renameStyle(style, newStyleName);
	}

	/**
	 * Delegates to ChartBody.getContentElements, which builds a new empty list on each call, so
	 * changes to the returned list are not stored in the chart.
	 */
	@Override
	public List<IContentElement> getContentElements() {
		return this.content.getBody().getContentElements();
	}

	/**
	 * Builds a new chart and fills each field from the clone method of the matching part. The
	 * manifest is cloned only when it is present. The mime type, the template flag and the output
	 * stream reference are assigned directly.
	 */
	@Override
	public Chart clone() {
		Chart chart = new Chart();

		chart.content = content.clone();
		chart.inputFileTable = inputFileTable.clone();
		chart.customFileTable = customFileTable.clone();
		chart.isTemplate = isTemplate;

		if (manifest != null) {
			chart.manifest = manifest.clone();
		}

		chart.metaData = metaData.clone();
		chart.mimeType = mimeType;
		chart.outputStream = outputStream;
		chart.settings = settings.clone();
		chart.commonStyles = commonStyles.clone();
		return chart;
	}

	/**
	 * Saves a document to the specified path.
	 * 
	 * @param filePath
	 *            The file path to store the document.
	 * @exception IOException
	 *                If an I/O error occurs during the writing.
	 */
	@Override
	public void save(String filePath) throws IOException {
		save(filePath, false);
	}

	/**
	 * Saves a document to the specified path.
	 * 
	 * @param filePath
	 *            The file path to store the document.
	 * @param overwrite
	 *            Determines whether an existing file should be overwritten.
	 * @exception IOException
	 *                If an I/O error occurs during the writing.
	 */
	@Override
	public void save(String filePath, boolean overwrite) throws IOException {
		File file = new File(filePath);
		// An existing regular file is deleted when overwrite is true and causes an IOException
		// otherwise. A directory at the path is left to FileOutputStream, whose constructor fails
		// on it.
		if (overwrite && file.exists() && file.isDirectory() == false) {
			file.delete();
		} else if (overwrite == false && file.exists() && file.isDirectory() == false) {
			throw new IOException("File already exists.");
		}

		// The stream is closed in finally even if writeZip fails partway through.
		FileOutputStream fs = new FileOutputStream(file);
		try {
			writeZip(fs);
		} finally {
			fs.close();
		}
	}

	/**
	 * Saves a document to the specified stream.
	 * 
	 * @param outputStream
	 *            The output stream.
	 * @exception IOException
	 *                If an I/O error occurs during the writing.
	 */
	@Override
	public void save(OutputStream outputStream) throws IOException {
		writeZip(outputStream);
	}

	/**
	 * Gets a document as a byte stream.
	 * 
	 * @exception IOException
	 *                If an I/O error occurs during stream creation.
	 */
	@Override
	public InputStream getInputStream() throws IOException {
		// The whole package is written into memory first, so the returned stream does not change
		// with later edits to the chart.
		ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
		writeZip(memoryStream);

		return new ByteArrayInputStream(memoryStream.toByteArray());
	}

	/**
	 * Gets a document as a byte array.
	 * 
	 * @exception IOException
	 *                If an I/O error occurs during stream creation.
	 */
	@Override
	public byte[] getBytes() throws IOException {
		ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
		writeZip(memoryStream);
		return memoryStream.toByteArray();
	}

	/**
	 * Serialises the chart as a zip package into the caller's stream. It stores the
	 * ZipOutputStream in the inherited outputStream field before any addFile call. The manifest is
	 * rebuilt on every call, and each XML part adds its manifest entry before its text is added.
	 * Closing the ZipOutputStream at the end also closes the caller's stream, so the stream can
	 * take only one package.
	 */
	private OutputStream writeZip(OutputStream outputStream) throws IOException {
		this.outputStream = new ZipOutputStream(outputStream);

		manifest = new Manifest();

		// isTemplate picks the template mime type. The chosen string goes into both the root
		// manifest entry "/" and the mimetype file.
		if (isTemplate) {
			mimeType = "application/vnd.oasis.opendocument.chart-template";
		} else {
			mimeType = "application/vnd.oasis.opendocument.chart";
		}
		
		manifest.getFileEntryTable().put("/", new FileEntry("/", mimeType));

		// ODF requires mimetype to be the first entry of the package, so it is added before any
		// other part.
		this.addFile("mimetype", mimeType.toString());

		// Created before the XML parts are turned into strings, and its image, OLE object and
		// embedded document maps are only read after them; dispose closes this pairing at the end.
		SharedObjects sharedObjects = SharedObjects.create();

		sharedObjects.setManifest(manifest);

		if (content != null) {
			manifest.getFileEntryTable().put("content.xml", new FileEntry("content.xml", "text/xml"));

			this.addFile("content.xml", content.toString());
		}

		if (metaData != null) {
			manifest.getFileEntryTable().put("meta.xml", new FileEntry("meta.xml", "text/xml"));

			this.addFile("meta.xml", metaData.toString());
		}

		if (commonStyles != null) {
			manifest.getFileEntryTable().put("styles.xml", new FileEntry("styles.xml", "text/xml"));

			this.addFile("styles.xml", commonStyles.toString());
		}

		// settings.xml is written and listed in the manifest only when Settings.isEmpty rejects
		// the serialised text.
		String settingsString = settings.toString();

		if (!Settings.isEmpty(settingsString)) {
			manifest.getFileEntryTable().put("settings.xml", new FileEntry("settings.xml", "text/xml"));

			this.addFile("settings.xml", settingsString);
		}

		// Written after the other XML parts so their entries are already in the file entry table.
		if (manifest != null) {
			this.addFile("META-INF/manifest.xml", manifest.toString());
		}

		Iterator<String> it = sharedObjects.getOdfImages().keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			this.addFile(key, sharedObjects.getOdfImages().get(key));
		}

		it = sharedObjects.getOleObjects().keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			this.addFile(key, sharedObjects.getOleObjects().get(key));
		}

		it = sharedObjects.getEmbeddedDocuments().keySet().iterator();
		while (it.hasNext()) {
			String embeddedDocumentKey = it.next();
			this.addFile(embeddedDocumentKey, sharedObjects.getEmbeddedDocuments().get(embeddedDocumentKey));
		}

		// Extra files kept in customFileTable are copied last under their stored paths.
		it = customFileTable.getPaths().iterator();
		while (it.hasNext()) {
			String path = it.next();
			this.addFile(path, customFileTable.get(path));
		}

		// Finishes the zip and also closes the stream the caller passed in.
		this.outputStream.close();

		SharedObjects.dispose();
		return this.outputStream;
	}

	/**
	 * Gets a content object that contains document content-specific information.
	 */
	public ChartContent getContent() {
		return this.content;
	}

	/**
	 * Gets the body of the chart: its type, title, legend and plot area.
	 */
	public ChartBody getBody() {
		return content.getBody();
	}

	/**
	 * Gets a list of fonts declared.
	 */
	public List<Font> getFonts() {
		return content.getFonts();
	}

	/**
	 * Gets a list of scripts.
	 */
	public OfficeScripts getOfficeScripts() {
		return content.getOfficeScripts();
	}

	/**
	 * Automatic styles are kept in content.xml, so they come from the content object rather than
	 * from styles.xml.
	 */
	public AutomaticStyles getAutomaticStyles() {
		return content.getAutomaticStyles();
	}
}
