/*
 * Abstract base for an ODF package document. It reads a ZIP package into a table that maps entry
 * names to raw bytes, keeps metadata, common styles and settings in memory, and offers typed
 * queries and a text replace over the flattened element list that a subclass supplies through
 * getContentElements. openImplementation is the shared reading step behind the subclasses' open
 * methods. addFile writes entries into outputStream, which a subclass must assign before any save
 * path calls it.
 */
package com.syterel.office.odf;

import com.syterel.office.FileTable;
import com.syterel.office.odf.drawing.Image;
import com.syterel.office.odf.fields.Field;
import com.syterel.office.odf.styles.AutomaticStyles;
import com.syterel.office.odf.styles.CommonStyles;
import com.syterel.office.odf.styles.Style;
import com.syterel.xml.stream.XMLStreamException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public abstract class Document {
	/**
	 * Only stored and returned here; it is independent of the Template value held in the metadata.
	 */
	protected boolean isTemplate;
	/**
	 * Used to decode the mimetype entry into a string.
	 */
	protected Charset utf8 = Charset.forName("UTF-8");
	/**
	 * Maps each ZIP entry name to the bytes read for it, filled by openImplementation.
	 */
	protected FileTable inputFileTable = new FileTable();
	/**
	 * A separate table of extra files that this class only exposes and never fills.
	 */
	protected FileTable customFileTable = new FileTable();
	/**
	 * Null until a subclass assigns it; addFile requires it to be non-null.
	 */
	protected ZipOutputStream outputStream;
	/**
	 * Not assigned in this class, so getManifest returns null until a subclass sets it.
	 */
	protected Manifest manifest;
	protected MetaData metaData = new MetaData();
	protected CommonStyles commonStyles = new CommonStyles();
	protected Settings settings = new Settings();
	/**
	 * Comes from the package's mimetype entry or from setMimeType.
	 */
	protected String mimeType;

	public abstract void open(String path) throws IOException, XMLStreamException;

	public abstract void open(InputStream stream) throws IOException, XMLStreamException;

	/**
	 * Reads every entry completely into memory in 16 KiB chunks, so the whole package is held in
	 * memory at once, and then derives mimeType.
	 */
	protected void openImplementation(InputStream inputStream) throws IOException, XMLStreamException {
		byte[] buffer = new byte[16 * 1024];
		ZipInputStream zip = new ZipInputStream(inputStream);

		ZipEntry entry = null;

		while ((entry = zip.getNextEntry()) != null) {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			while (true) {
				int length = zip.read(buffer, 0, buffer.length);
				// ZipInputStream.read returns -1 at the end of the current entry, which ends the
				// copy for that entry.
				if (length <= 0) {
					break;
				}

				outputStream.write(buffer, 0, length);
			}

			byte[] content = outputStream.toByteArray();

			// When an entry name appears more than once, the first copy is kept and later ones are
			// dropped.
			if (!inputFileTable.containsKey(entry.getName())) {
				inputFileTable.put(entry.getName(), content);
			}
		}

		// The entry is decoded as UTF-8 without trimming; if it is absent, mimeType keeps its
		// previous value, which is null on a fresh instance.
		byte[] mimeTypeBuffer = inputFileTable.get("mimetype");
		if (mimeTypeBuffer != null) {
			mimeType = utf8.decode(ByteBuffer.wrap(mimeTypeBuffer)).toString();
		}
	}

	public abstract void save(String path) throws IOException;

	public abstract void save(OutputStream outputStream) throws IOException;

	public abstract void save(String path, boolean password) throws IOException;

	protected void addFile(String path, String contents) throws IOException {
		// Strings are always stored as UTF-8 bytes.
		byte[] contentBuffer = contents.getBytes("UTF-8");
		this.addFile(path, contentBuffer);
	}

	protected void addFile(String path, byte[] content) throws IOException {
		// Writes one complete entry; ZipOutputStream throws ZipException if the same path is added
		// twice to one stream.
		ZipEntry entry = new ZipEntry(path);
		outputStream.putNextEntry(entry);
		outputStream.write(content, 0, content.length);
		outputStream.closeEntry();
	}

	/**
	 * This query and those below it call getContentElements again on every call and filter the
	 * result with instanceof, so subclasses of the target type are included and results come in
	 * flattened document order.
	 */
	public java.util.List<AttributedText> getAttributedTexts() {
		java.util.List<AttributedText> texts = new ArrayList<AttributedText>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof AttributedText) {
				AttributedText text = (AttributedText) element;
				texts.add(text);
			}
		}

		return texts;
	}

	public java.util.List<Text> getTexts() {
		java.util.List<Text> texts = new ArrayList<Text>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Text) {
				Text text = (Text) element;
				texts.add(text);
			}
		}

		return texts;
	}

	public java.util.List<Paragraph> getParagraphs() {
		java.util.List<Paragraph> paragraphs = new ArrayList<Paragraph>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Paragraph) {
				Paragraph paragraph = (Paragraph) element;
				paragraphs.add(paragraph);
			}
		}

		return paragraphs;
	}

	public java.util.List<Heading> getHeadings() {
		java.util.List<Heading> headings = new ArrayList<Heading>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Heading) {
				Heading heading = (Heading) element;
				headings.add(heading);
			}
		}

		return headings;
	}

	public java.util.List<Field> getFields() {
		java.util.List<Field> fields = new ArrayList<Field>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Field) {
				Field field = (Field) element;
				fields.add(field);
			}
		}

		return fields;
	}

	public java.util.List<List> getLists() {
		java.util.List<List> lists = new ArrayList<List>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof List) {
				List list = (List) element;
				lists.add(list);
			}
		}

		return lists;
	}

	public java.util.List<Section> getSections() {
		java.util.List<Section> sections = new ArrayList<Section>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Section) {
				Section section = (Section) element;
				sections.add(section);
			}
		}

		return sections;
	}

	public java.util.List<Table> getTables() {
		java.util.List<Table> tables = new ArrayList<Table>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Table) {
				Table table = (Table) element;
				tables.add(table);
			}
		}

		return tables;
	}

	public java.util.List<Image> getImages() {
		java.util.List<Image> images = new ArrayList<Image>();

		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Image) {
				Image image = (Image) element;
				images.add(image);
			}
		}

		return images;
	}

	/**
	 * For each paragraph and heading, rebuilds its visible text from Text values and Space runs.
	 * For example, "Hi", a Space with count 3 and "there" give "Hi   there". If beforeText occurs,
	 * the element's children are replaced by a single plain string, so styling, fields and any
	 * other children are lost. An empty beforeText matches everywhere, and String.replace then
	 * inserts afterText between every character.
	 */
	public void replace(String beforeText, String afterText) {
		for (IContentElement element : this.getContentElements()) {
			if (element instanceof Paragraph) {
				Paragraph paragraph = (Paragraph) element;

				String text = "";
				for (IContentElement paragraphElement : paragraph.getContentElements()) {
					if (paragraphElement instanceof Text) {
						Text textObject = (Text) paragraphElement;

						text += textObject.getValue();
					} else if (paragraphElement instanceof Space) {
						Space space = (Space) paragraphElement;

						// A Space with a count of zero or less still adds one space.
						if (space.getCount() > 0) {
							for (int i = 0; i < space.getCount(); i++) {
								text += " ";
							}
						} else {
							text += " ";
						}
					}
				}

				if (text.indexOf(beforeText) >= 0) {
					String result = text.replace(beforeText, afterText);
					// The element is changed only when a match exists; elements without a match
					// keep their structure.
					paragraph.getContent().clear();
					paragraph.add(result);
				}

			} else if (element instanceof Heading) {
				Heading heading = (Heading) element;

				String text = "";
				for (IContentElement headingElement : heading.getContentElements()) {
					if (headingElement instanceof Text) {
						Text textObject = (Text) headingElement;

						text += textObject.getValue();
					} else if (headingElement instanceof Space) {
						Space space = (Space) headingElement;

						if (space.getCount() > 0) {
							for (int i = 0; i < space.getCount(); i++) {
								text += " ";
							}
						} else {
							text += " ";
						}
					}
				}

				if (text.indexOf(beforeText) >= 0) {
					String result = text.replace(beforeText, afterText);
					heading.getContent().clear();
					heading.add(result);
				}
			}
		}
	}

	/**
	 * Each subclass returns its whole element tree flattened into one list; every query and
	 * replace here depends on it.
	 */
	public abstract java.util.List<IContentElement> getContentElements();

	public abstract InputStream getInputStream() throws IOException;

	public FileTable getInputFileTable() {
		return inputFileTable;
	}

	public FileTable getCustomFileTable() {
		return customFileTable;
	}

	public CommonStyles getCommonStyles() {
		return commonStyles;
	}

	public abstract AutomaticStyles getAutomaticStyles();

	/**
	 * Renames the style in the automatic and common style collections and returns its old name.
	 * A name clash in either throws before any element is changed, and leaves the style's name as
	 * it was.
	 */
	protected String renameStyleDefinition(Style style, String newName) {
		// The name is captured before either rename, because the restore on failure below needs
		// it.
		String oldName = style.getName();

		getAutomaticStyles().renameStyle(style, newName);

		try {
			getCommonStyles().renameStyle(style, newName);
		} catch (IllegalArgumentException e) {
			style.setName(oldName);
			throw e;
		}

		return oldName;
	}

	/**
	 * The metadata accessors read and write MetaData fields directly, so a returned Date or list
	 * is the object the metadata holds.
	 */
	public String getGenerator() {
		return metaData.generator;
	}

	public String getTitle() {
		return metaData.title;
	}

	public void setTitle(String title) {
		metaData.title = title;
	}

	public String getDescription() {
		return metaData.description;
	}

	public void setDescription(String description) {
		metaData.description = description;
	}

	public String getSubject() {
		return metaData.subject;
	}

	public void setSubject(String subject) {
		metaData.subject = subject;
	}

	public String getLanguage() {
		return metaData.language;
	}

	public void setLanguage(String language) {
		metaData.language = language;
	}

	public String getKeywords() {
		return metaData.keyword;
	}

	public void setKeywords(String keywords) {
		metaData.keyword = keywords;
	}

	public String getCreator() {
		return metaData.creator;
	}

	public void setCreator(String creator) {
		metaData.creator = creator;
	}

	public Date getCreationDate() {
		return metaData.creationDate;
	}

	public void setCreationDate(Date creationDate) {
		metaData.creationDate = creationDate;
	}

	public Date getLastModified() {
		return metaData.date;
	}

	public void setLastModified(Date lastModifiedDate) {
		metaData.date = lastModifiedDate;
	}

	public int getEditingCycles() {
		return metaData.editingCycles;
	}

	public void setEditingCycles(int editingCycles) {
		metaData.editingCycles = editingCycles;
	}

	public String getEditingDuration() {
		return metaData.editingDuration;
	}

	public void setEditingDuration(String editingDuration) {
		metaData.editingDuration = editingDuration;
	}

	public String getInitialCreator() {
		return metaData.initialCreator;
	}

	public void setInitialCreator(String initialCreator) {
		metaData.initialCreator = initialCreator;
	}

	public Date getPrintDate() {
		return metaData.printDate;
	}

	public void setPrintDate(Date date) {
		metaData.printDate = date;
	}

	public String getPrintedBy() {
		return metaData.printedBy;
	}

	public void setPrintedBy(String printedBy) {
		metaData.printedBy = printedBy;
	}

	/**
	 * Returns the live list; elements added through it become part of the metadata.
	 */
	public java.util.List<UserDefinedMetadataElement> getUserDefinedMetadataElements() {
		return metaData.userDefinedElements;
	}

	public Template getTemplate() {
		return metaData.template;
	}

	public void setTemplate(Template template) {
		metaData.template = template;
	}

	public DocumentStatistic getStatistic() {
		return metaData.documentStatistic;
	}

	public void setStatistic(DocumentStatistic documentStatistic) {
		metaData.documentStatistic = documentStatistic;
	}

	/**
	 * Delegates to the settings object, returning whatever list it holds.
	 */
	public java.util.List<Configuration> getConfigurations() {
		return settings.getConfigurations();
	}

	public boolean isTemplate() {
		return isTemplate;
	}

	/**
	 * This overload sets only the flag, while setTemplate(Template) sets the metadata template;
	 * each leaves the other unchanged.
	 */
	public void setTemplate(boolean isTemplate) {
		this.isTemplate = isTemplate;
	}

	/**
	 * Returns the same table as getInputFileTable.
	 */
	public FileTable getFileInputTable() {
		return inputFileTable;
	}

	public Manifest getManifest() {
		return manifest;
	}

	public MetaData getMetaData() {
		return metaData;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public abstract byte[] getBytes() throws IOException;
}
