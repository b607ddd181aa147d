/*
 * Loads, edits and writes an ODF text document or text template kept as a zip of XML parts.
 * Opening reads the archive into inputFileTable through the base class and then builds the
 * content, manifest, metadata, styles and settings from their entries. The FileTable constructor
 * does the same for a document stored under a folder inside another package. The body's content
 * elements drive renameStyle and toText, and many accessors read or set the body's fields
 * directly. Saving goes through writePackage, which rebuilds the manifest and writes each part to
 * a zip stream, followed by images, OLE objects, embedded documents and custom files.
 */
package com.syterel.office.odf;

import com.syterel.office.FileFormatException;
import com.syterel.office.FileTable;
import com.syterel.office.SharedObjects;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.SequenceVariableDeclaration;
import com.syterel.office.odf.fields.SimpleVariableDeclaration;
import com.syterel.office.odf.fields.UserVariableDeclaration;
import com.syterel.office.odf.forms.OfficeForms;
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
import java.util.zip.ZipOutputStream;

public class TextDocument extends Document
{
    /**
     * Starts as empty content, so a document made with the no-argument constructor already has a
     * body to add to. Opening a package replaces it, and clone gives the copy its own clone of it.
     */
    private TextDocumentContent content = new TextDocumentContent();

    public TextDocument() {
    }

    public TextDocument(InputStream inputStream) throws IOException, XMLStreamException {

        open(inputStream);
    }

    public TextDocument(String file) throws IOException, XMLStreamException {

        open(file);
    }

    /**
     * Reads a document stored under a folder of an already loaded package. The path is normalised
     * first, so "./Object 1" becomes "Object 1/" and its parts are looked up as "Object
     * 1/content.xml" and so on. Each part is optional here: a missing content.xml keeps the empty
     * content instead of raising FileFormatException as openImplementation does.
     */
    public TextDocument(String path, FileTable fileTable) throws IOException, XMLStreamException {

        if (path.startsWith("./")) {

            path = path.substring(2);
        }

        if (!path.endsWith("/")) {

            path = path + "/";
        }

        byte[] contentBuffer = fileTable.get(path + "content.xml");

        if (contentBuffer != null) {

            content = new TextDocumentContent(contentBuffer, this);
        }

        byte[] manifestBuffer = fileTable.get(path + "META-INF/manifest.xml");

        if (manifestBuffer != null) {

            manifest = new Manifest(manifestBuffer);
        }

        byte[] metaBuffer = fileTable.get(path + "meta.xml");

        if (metaBuffer != null) {

            metaData = new MetaData(metaBuffer);
        }

        byte[] stylesBuffer = fileTable.get(path + "styles.xml");

        if (stylesBuffer != null) {

            commonStyles = new CommonStyles(stylesBuffer, this);
        }

        byte[] settingsBuffer = fileTable.get(path + "settings.xml");

        if (settingsBuffer != null) {

            settings = new Settings(settingsBuffer);
        }
    }

    @Override
    public void open(String file) throws IOException, XMLStreamException
    {
        File archive = new File(file);
        // The stream is closed in the finally block, so the file handle is released even when
        // parsing throws.
        FileInputStream fileInputStream = new FileInputStream(archive);
		
        try	{
        	openImplementation(fileInputStream);
			
        } finally {
        	fileInputStream.close();
        }
    }

    @Override
    public void open(InputStream inputStream) throws IOException, XMLStreamException
    {
        // The caller keeps ownership of the stream, which is not closed here.
        openImplementation(inputStream);
    }
    
    @Override
    protected void openImplementation(InputStream inputStream) throws IOException, XMLStreamException {
    	
        EmptyHelper.doNothing();
        
    	try {
        	
        	// This must run first, because it fills inputFileTable and mimeType, and every step
        	// below reads them.
        	super.openImplementation(inputStream);
    		
        } catch (FileFormatException e)	{
        	
        	// Any format failure from the base class is rethrown as a new FileFormatException with
        	// a fixed message.
        	throw new FileFormatException("The file format is invalid");
        }

        // Only the text-template MIME type sets the flag. Any other type, or a null type, leaves
        // isTemplate as it was.
        if (mimeType != null && mimeType.equals("application/vnd.oasis.opendocument.text-template")) {
        	
            isTemplate = true;
        }

        byte[] manifestBuffer = inputFileTable.get("META-INF/manifest.xml");

        if (manifestBuffer != null) {
        	
            manifest = new Manifest(manifestBuffer);
        }

        byte[] contentBuffer = inputFileTable.get("content.xml");

        // content.xml is the only part that is required. Manifest, meta, styles and settings are
        // each parsed only when their entry exists, and otherwise keep their previous values.
        if (contentBuffer == null) {
        	
            throw new FileFormatException("The file format is invalid.");
        }

        content = new TextDocumentContent(contentBuffer, this);

        byte[] metaBuffer = inputFileTable.get("meta.xml");

        if (metaBuffer != null) {
        	
            metaData = new MetaData(metaBuffer);
        }

        byte[] stylesBuffer = inputFileTable.get("styles.xml");

        if (stylesBuffer != null) {
        	
            commonStyles = new CommonStyles(stylesBuffer, this);
        }

        byte[] settingsBuffer = inputFileTable.get("settings.xml");

        if (settingsBuffer != null) {
        	
            settings = new Settings(settingsBuffer);
        }
    }


    /**
     * Renames the definition itself, then rewrites every reference to the style's old name.
     * The kind of style decides which elements are checked. Text styles go to spans and
     * hyperlinks, paragraph styles to paragraphs and headings. Row, column and cell styles are
     * reached through each table's rows, columns and cells. A style of any other kind updates no
     * elements, but the style collections are still called.
     */
    public void renameStyle(Style style, String newName)
    {
        // The old name is kept for the loops below, which leave elements with no style alone.
        String oldName = renameStyleDefinition(style, newName);

        // Fetched once, and then only the branch that matches the style's class scans it.
        java.util.List<IContentElement> contentElements = getContentElements();

        if (style instanceof TextStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof AttributedText) {
                	
                    AttributedText attributedText = (AttributedText)contentElement;
                    
                    if (oldName.equals(attributedText.getStyle())) {
                    	
                        attributedText.setStyle(newName);
                    }
                } else if (contentElement instanceof Hyperlink) {
                	
                    Hyperlink hyperlink = (Hyperlink)contentElement;
                    
                    if (oldName.equals(hyperlink.getStyle())) {
                    	
                        hyperlink.setStyle(newName);
                    }
                }
            }
        } else if (style instanceof ParagraphStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof Paragraph) {
                	
                    Paragraph paragraph = (Paragraph)contentElement;
                    
                    if (oldName.equals(paragraph.getStyle())) {
                    	
                        paragraph.setStyle(newName);
                    }
                } else if (contentElement instanceof Heading) {
                	
                    Heading heading = (Heading)contentElement;
                    
                    if (oldName.equals(heading.getStyle())) {
                    	
                        heading.setStyle(newName);
                    }
                }
            }
        } else if (style instanceof TableStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof Table) {
                	
                    Table table = (Table)contentElement;
                    
                    if (oldName.equals(table.getStyle())) {
                    	
                        table.setStyle(newName);
                    }
                }
            }
        } else if (style instanceof RowStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof Table) {
                	
                    Table table = (Table)contentElement;

                    // Rows are reached only through tables that appear in the content element
                    // list. Each of their rows is checked against the old name.
                    for (Row row : table.getRows()) {
                    	
                        if (oldName.equals(row.getStyle())) {
                        	
                            row.setStyle(newName);
                        }
                    }
                }
            }
        } else if (style instanceof ColumnStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof Table) {
                	
                    Table table = (Table)contentElement;

                    for (Column column : table.getColumns()) {
                    	
                        if (oldName.equals(column.getStyle())) {
                        	
                            column.setStyle(newName);
                        }
                    }
                }
            }
        } else if (style instanceof CellStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof Table) {
                	
                    Table table = (Table)contentElement;

                    for (Row row : table.getRows()) {
                    	
                        // Cells are reached through rows, so a table of 2 rows with 4 cells each
                        // has 8 cell styles checked.
                        for (Cell cell : row.getCells()) {
                        	
                            if (oldName.equals(cell.getStyle())) {
                            	
                                cell.setStyle(newName);
                            }
                        }
                    }
                }
            }
        } else if (style instanceof SectionStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof Section) {
                	
                    Section section = (Section)contentElement;
                    
                    if (oldName.equals(section.getStyle())) {
                    	
                        section.setStyle(newName);
                    }
                }
            }
        } else if (style instanceof ListStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof List) {
                	
                    List list = (List)contentElement;
                    
                    if (oldName.equals(list.getStyle())) {
                    	
                        list.setStyle(newName);
                    }
                }
            }
        } else if (style instanceof GraphicStyle) {
        	
            for (IContentElement contentElement : contentElements) {
            	
                if (contentElement instanceof Shape) {
                	
                    Shape shape = (Shape)contentElement;
                    
                    if (oldName.equals(shape.getStyle())) {
                    	
                        shape.setStyle(newName);
                    }
                }
            }
        }

    }

    @Override
    public java.util.List<IContentElement> getContentElements() {
    	
        // Delegates to the current content's body, so the result reflects whatever content was
        // last loaded or assigned.
        return content.getBody().getContentElements();
    }

    @Override
    public TextDocument clone()
    {
        // The copy starts from the default constructor, and each part is then replaced by a clone
        // of this document's part.
        TextDocument copy = new TextDocument();

        copy.content = content.clone();
        copy.inputFileTable = inputFileTable.clone();
        copy.customFileTable = customFileTable.clone();
        copy.isTemplate = isTemplate;

        // The manifest is cloned only when one exists, so a copy of a document without a manifest
        // keeps a null manifest.
        if (manifest != null) {
        	
            copy.manifest = manifest.clone();
        }

        copy.metaData = metaData.clone();
        copy.mimeType = mimeType;
        // The copy points to the same stream object as this document, rather than to a clone.
        copy.outputStream = outputStream;
        copy.settings = settings.clone();
        copy.commonStyles = commonStyles.clone();

        return copy;
    }

    @Override
    public void save(String file) throws IOException
    {
        save(file, false);
    }

    @Override
    public void save(String file, boolean overwrite) throws IOException
    {
        File archive = new File(file);

        // With overwrite set, an existing regular file is deleted before it is rewritten. Without
        // it, an existing file raises IOException. A directory path passes both checks and is left
        // for FileOutputStream, which fails to open it.
        if (overwrite && archive.exists() && !archive.isDirectory()) {
        	
            archive.delete();
        } else if (!overwrite && archive.exists() && !archive.isDirectory()) {

            throw new IOException("File already exists.");
        }

        FileOutputStream fileOut = new FileOutputStream(archive);
		
        try {
        	// The finally block closes the file even when writing fails part way.
        	writePackage(fileOut);         
        } finally {
        	fileOut.close();
        }
    }

    @Override
    public void save(OutputStream outputStream) throws IOException
    {
        // writePackage closes its ZipOutputStream, which also closes the wrapped stream, so the
        // caller's stream is closed when this returns.
        writePackage(outputStream);
    }

    @Override
    public InputStream getInputStream() throws IOException
    {
        // The whole package is built in memory and then exposed as a stream over those bytes.
        // getBytes produces the same bytes as an array.
        ByteArrayOutputStream byteArrayOutpuStream = new ByteArrayOutputStream();
        
        writePackage(byteArrayOutpuStream);

        return new ByteArrayInputStream(byteArrayOutpuStream.toByteArray());
    }

    @Override
    public byte[] getBytes() throws IOException
    {
        ByteArrayOutputStream byteArrayOutpuStream = new ByteArrayOutputStream();

        writePackage(byteArrayOutpuStream);

        return byteArrayOutpuStream.toByteArray();
    }

    private OutputStream writePackage(OutputStream outputStream) throws IOException
    {
        EmptyHelper.doNothing();
        
        // The zip stream is stored in the field before any addFile call below.
        this.outputStream = new ZipOutputStream(outputStream);

        // The manifest is rebuilt from scratch on every save, so it lists only the parts written
        // by this call.
        manifest = new Manifest();

        // The MIME type comes from isTemplate, which replaces any type read when the package was
        // opened.
        if (isTemplate) {
        	
            mimeType = "application/vnd.oasis.opendocument.text-template";
        } else {
        	
            mimeType = "application/vnd.oasis.opendocument.text";
        }

        FileEntry rootEntry = new FileEntry("/", mimeType);
        manifest.getFileEntryTable().put("/", rootEntry);

        // The mimetype entry is written before any other part, because the ODF package format
        // expects it to be the first entry in the zip.
        addFile("mimetype", mimeType.toString());

        // Created before the parts are turned into XML. Its image, OLE object and embedded
        // document maps are read only after those toString calls have run.
        SharedObjects sharedObjects = SharedObjects.create();
        sharedObjects.setManifest(manifest);

        // Each XML part is written only when present, and it gets a text/xml manifest entry before
        // it is added.
        if (content != null)
        {
            FileEntry contentEntry = new FileEntry("content.xml", "text/xml");
            manifest.getFileEntryTable().put("content.xml", contentEntry);
            
            addFile("content.xml", content.toString());
        }

        if (metaData != null) {
        	
            FileEntry metaEntry = new FileEntry("meta.xml", "text/xml");
            manifest.getFileEntryTable().put("meta.xml", metaEntry);
            
            addFile("meta.xml", metaData.toString());
        }

        if (commonStyles != null) {
        	
            FileEntry stylesEntry = new FileEntry("styles.xml", "text/xml");
            manifest.getFileEntryTable().put("styles.xml", stylesEntry);
            
            addFile("styles.xml", commonStyles.toString());
        }

        // Settings are always serialised, but settings.xml and its manifest entry are written only
        // when Settings.isEmpty reports that the XML holds something.
        String settingsXml = settings.toString();

        if (!Settings.isEmpty(settingsXml)) {
        	
            FileEntry settingsEntry = new FileEntry("settings.xml", "text/xml");
            manifest.getFileEntryTable().put("settings.xml", settingsEntry);
           
            addFile("settings.xml", settingsXml);
        }

        if (manifest != null) {
        	
            // The manifest is written after the XML parts have been put into it. Files added by
            // the loops below get no manifest entry from this method.
            addFile("META-INF/manifest.xml", manifest.toString());
        }

        // save images
        for (String fileName : sharedObjects.getOdfImages().keySet()) {
        	
            addFile(fileName, sharedObjects.getOdfImages().get(fileName));
        }

        // save embedded objects
        for (String fileName : sharedObjects.getOleObjects().keySet()) {
        	
            addFile(fileName, sharedObjects.getOleObjects().get(fileName));
        }

        // save embedded documents
        for (String fileName : sharedObjects.getEmbeddedDocuments().keySet()) {
        	
            addFile(fileName, sharedObjects.getEmbeddedDocuments().get(fileName));
        }

        // save other files.
        for (String fileName : customFileTable.getPaths()) {
        	
            addFile(fileName, customFileTable.get(fileName));
        }

        // Closing the zip finishes the archive. dispose then runs only after every file has been
        // added.
        this.outputStream.close();
        SharedObjects.dispose();

        // The returned stream is already closed, and none of the callers here use the returned
        // value.
        return this.outputStream;
    }

    /**
     * Flattens the content element list into plain text, in list order. Paragraph, Heading and
     * LineBreak each add CRLF, Tab adds a tab, Space adds its count of spaces and Text adds its
     * value. Any other element adds nothing. For example, the elements Text "A", Space with count
     * 3, Text "B" and LineBreak give "A   B\r\n".
     */
    public String toText()
    {
        String text = "";
        java.util.List<IContentElement> contentElements = getContentElements();

        for (int i = 0; i < contentElements.size(); i++) {
        	
            IContentElement contentElement = contentElements.get(i);

            if (contentElement instanceof Paragraph) {
            	
                text += "\r\n";
            } else if (contentElement instanceof Heading) {
            	
                text += "\r\n";
            } else if (contentElement instanceof Tab) {
            	
                text += "\t";
            } else if (contentElement instanceof LineBreak) {
            	
                text += "\r\n";
            } else if (contentElement instanceof Space) {
            	
                Space space = (Space)contentElement;
                
                // A count of zero or less still yields a single space.
                if (space.getCount() > 0) {

                    for (int j = 0; j < space.getCount(); j++) {
                    	
                        text += " ";
                    }
                } else {
                    text += " ";
                }
            } else {
                // Checked last, so an element that also matches one of the types above is not
                // added as text.
                if (contentElement instanceof Text) {
                	
                    text += ((Text)contentElement).getValue();
                }
            }
        }

        return text;
    }

    public TextDocumentBody getBody() {
    	
        return content.getBody();
    }

    public java.util.List<Font> getFonts() {

    	return content.getFonts();
    }

    public OfficeScripts getOfficeScripts() {
    	
        return content.getOfficeScripts();
    }

    public AutomaticStyles getAutomaticStyles() {
    	
        return content.getAutomaticStyles();
    }

    /**
     * These accessors reach into the body's fields directly. Each getter and setter pair therefore
     * works on the body of the current content, and a later open replaces what they see.
     */
    public java.util.List<SimpleVariableDeclaration> getSimpleVariableDeclarations() {
    	
        return content.getBody().variableDecls;
    }

    public java.util.List<SequenceVariableDeclaration> getSequenceVariableDeclarations() {
    	
        return content.getBody().sequenceDecls;
    }

    public java.util.List<UserVariableDeclaration> getUserVariableDeclarations() {
    	
        return content.getBody().userFieldDecls;
    }
   
    public TrackedChanges getTrackedChanges() {
    	
        return content.getBody().trackedChanges;
    }

    public void setTrackedChanges(TrackedChanges trackedChanges) {
    	
        // Replaces the body's tracked changes, so getTrackedChanges returns this object until it
        // is set again or new content is loaded.
        content.getBody().trackedChanges = trackedChanges;
    }

    public OfficeForms getForms() {
    	
        return content.getBody().forms;
    }

    public void setForms(OfficeForms forms) {
    	
        content.getBody().forms = forms;
    }

    /**
     * The global flag lives on the body, not on the document, so it follows the content.
     */
    public boolean isGlobal() {
    	
        return content.getBody().global;
    }

    public void setGlobal(boolean isGlobal) {
    	
        content.getBody().global = isGlobal;
    }

    public boolean useSoftPageBreaks() {
    	
        return content.getBody().useSoftPageBreaks;
    }

    public void setUseSoftPageBreaks(boolean useSoftPageBreaks) {
    	
        content.getBody().useSoftPageBreaks = useSoftPageBreaks;
    }

    /**
     * Returns the content object held by this document, the same one that the body, style and font
     * accessors read through.
     */
    public TextDocumentContent getContent() {
    	
        return content;
    }
}
