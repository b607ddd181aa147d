/*
 * Represents one ODF text paragraph, the text:p element, as an ordered list of inline items such
 * as text runs, spaces, tabs, fields, links, bookmarks, notes, drawing shapes and annotations,
 * plus four optional attributes. A paragraph is filled either by the add methods or by the reader
 * constructor. The reader constructor takes the attributes from the current start tag and hands
 * the stream to readContent, which walks XML events until the closing paragraph tag and turns each
 * recognized element into an object. toString writes the paragraph back out as XML.
 * getContentElements flattens the item tree and links each direct item back to this paragraph, and
 * clone builds a deep copy.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Caption;
import com.syterel.office.odf.drawing.Circle;
import com.syterel.office.odf.drawing.Connector;
import com.syterel.office.odf.drawing.Control;
import com.syterel.office.odf.drawing.Ellipse;
import com.syterel.office.odf.drawing.Frame;
import com.syterel.office.odf.drawing.Group;
import com.syterel.office.odf.drawing.HyperlinkFrame;
import com.syterel.office.odf.drawing.IDrawText;
import com.syterel.office.odf.drawing.Line;
import com.syterel.office.odf.drawing.Measure;
import com.syterel.office.odf.drawing.PageThumbnail;
import com.syterel.office.odf.drawing.Path;
import com.syterel.office.odf.drawing.Polygon;
import com.syterel.office.odf.drawing.Polyline;
import com.syterel.office.odf.drawing.Rectangle;
import com.syterel.office.odf.drawing.RegularPolygon;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.fields.AuthorInitials;
import com.syterel.office.odf.fields.AuthorName;
import com.syterel.office.odf.fields.Chapter;
import com.syterel.office.odf.fields.CharacterCount;
import com.syterel.office.odf.fields.ConditionalText;
import com.syterel.office.odf.fields.CreationDate;
import com.syterel.office.odf.fields.CreationTime;
import com.syterel.office.odf.fields.DatabaseDisplay;
import com.syterel.office.odf.fields.DatabaseName;
import com.syterel.office.odf.fields.Date;
import com.syterel.office.odf.fields.Description;
import com.syterel.office.odf.fields.DisplayRow;
import com.syterel.office.odf.fields.EditDuration;
import com.syterel.office.odf.fields.Expression;
import com.syterel.office.odf.fields.Field;
import com.syterel.office.odf.fields.FileName;
import com.syterel.office.odf.fields.HiddenText;
import com.syterel.office.odf.fields.ImageCount;
import com.syterel.office.odf.fields.InitialCreator;
import com.syterel.office.odf.fields.Keywords;
import com.syterel.office.odf.fields.ModificationDate;
import com.syterel.office.odf.fields.ModificationTime;
import com.syterel.office.odf.fields.ModifiedBy;
import com.syterel.office.odf.fields.NextRow;
import com.syterel.office.odf.fields.ObjectCount;
import com.syterel.office.odf.fields.PageCount;
import com.syterel.office.odf.fields.PageNumber;
import com.syterel.office.odf.fields.PageVariableGetField;
import com.syterel.office.odf.fields.PageVariableSetField;
import com.syterel.office.odf.fields.ParagraphCount;
import com.syterel.office.odf.fields.Placeholder;
import com.syterel.office.odf.fields.PrintDate;
import com.syterel.office.odf.fields.PrintTime;
import com.syterel.office.odf.fields.PrintedBy;
import com.syterel.office.odf.fields.RevisionNumber;
import com.syterel.office.odf.fields.SelectRow;
import com.syterel.office.odf.fields.SenderCity;
import com.syterel.office.odf.fields.SenderCompany;
import com.syterel.office.odf.fields.SenderCountry;
import com.syterel.office.odf.fields.SenderEmail;
import com.syterel.office.odf.fields.SenderFax;
import com.syterel.office.odf.fields.SenderFirstName;
import com.syterel.office.odf.fields.SenderInitials;
import com.syterel.office.odf.fields.SenderLastName;
import com.syterel.office.odf.fields.SenderPosition;
import com.syterel.office.odf.fields.SenderPostalCode;
import com.syterel.office.odf.fields.SenderPrivatePhone;
import com.syterel.office.odf.fields.SenderState;
import com.syterel.office.odf.fields.SenderStreet;
import com.syterel.office.odf.fields.SenderTitle;
import com.syterel.office.odf.fields.SenderWorkPhone;
import com.syterel.office.odf.fields.SequenceVariableField;
import com.syterel.office.odf.fields.SheetName;
import com.syterel.office.odf.fields.SimpleVariableGetField;
import com.syterel.office.odf.fields.SimpleVariableInputField;
import com.syterel.office.odf.fields.SimpleVariableSetField;
import com.syterel.office.odf.fields.Subject;
import com.syterel.office.odf.fields.TableCount;
import com.syterel.office.odf.fields.TemplateName;
import com.syterel.office.odf.fields.TextInputField;
import com.syterel.office.odf.fields.Time;
import com.syterel.office.odf.fields.Title;
import com.syterel.office.odf.fields.UserVariableGetField;
import com.syterel.office.odf.fields.UserVariableInputField;
import com.syterel.office.odf.fields.WordCount;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Paragraph implements ITextContent, IDrawText, IHeaderFooterContent {

	/**
	 * Containing element, set only through setParent; neither constructor assigns it, so it is
	 * null until a container links this paragraph.
	 */
	private IContentElement parent;
	
	/**
	 * Inline items in document order; toString, clone and getContentElements all walk it front to
	 * back. It starts as an empty list so a paragraph built with the no-arg constructor can take
	 * add calls at once. The reader constructor replaces it with the list that readContent
	 * returns.
	 */
	private List<IParagraphContent> content = new ArrayList<IParagraphContent>();
	
	/**
	 * Mirror of the text:style-name attribute. This field and the three below it are written back
	 * only when non-null, so null means the attribute is left out.
	 */
	private String style;
	private String conditionalStyle;
	private String classNames;
	private String id;
	
	/**
	 * Builds an empty paragraph with every attribute null and no parent; clone starts from this
	 * and then copies fields across.
	 */
	public Paragraph() {

    }

    /**
     * Expects the reader to sit on the paragraph's own start tag, because the attributes are taken
     * from the current event before any call to next.
     */
    public Paragraph(InternalXMLStreamReader reader) throws XMLStreamException {	
    	// Whatever getAttributeValue returns is stored as is; a null leaves the attribute out of
    	// toString's output.
    	style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		conditionalStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "cond-style-name");
		classNames = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "class-names");	
		id = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "id");
		
		// Parsing stops at the end tag named p in the text namespace, so nested content is
		// collected until the paragraph closes.
		content = readContent(reader, "p", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
    }
    
    /**
     * Shorthand for a single space, the same as addSpace(1).
     */
    public void addSpace() {
    	addSpace(1);
    }
    
    /**
     * Appends one Space item that carries the whole run length, rather than one item per space.
     */
    public void addSpace(int spaceCount) {
    	// Zero or negative counts add nothing, so addSpace(0) leaves the content unchanged.
    	if (spaceCount > 0) {
    		Space space = new Space(spaceCount);
        	content.add(space);
    	}  	
    }
    
    /**
     * Each call appends its own Tab item, so two calls give two items.
     */
    public void addTab() {
    	Tab tab = new Tab();
    	content.add(tab);
    }
    
    public void addLineBreak() {
    	LineBreak lb = new LineBreak();
    	content.add(lb);
    }
    
    /**
     * The string is wrapped whole in one Text item. This method does not split out tab or newline
     * characters into Tab or LineBreak items.
     */
    public void add(String text) {
    	Text text1 = new Text(text);
    	content.add(text1);
    }
    
    /**
     * Like every add overload below, this appends at the end with no null or duplicate check. A
     * null is stored, and toString, clone and getContentElements then throw NullPointerException
     * when they reach it. An object added twice appears twice in the list.
     */
    public void add(Text text) {
    	content.add(text);
    }
       
    public void add(Annotation annotation) {
    	content.add(annotation);
    }
    
    public void add(AttributedText attributedText) {
    	content.add(attributedText);
    }
         
    public void add(Hyperlink hyperlink) {
    	content.add(hyperlink);
    }
    
    public void add(Field field) {
    	content.add(field);
    }
    
    public void add(Bookmark bookmark) {
    	content.add(bookmark);
    }
    
    public void add(BookmarkStart bookmarkStart) {
    	content.add(bookmarkStart);
    }
    
    public void add(BookmarkEnd bookmarkEnd) {
    	content.add(bookmarkEnd);
    }
    
    public void add(Change change) {
    	content.add(change);
    }

    public void add(ChangeEnd changeEnd) {
    	content.add(changeEnd);
    }
    
    public void add(ChangeStart changeStart) {
    	content.add(changeStart);
    }
    
    /**
     * Drawing shapes are kept inline in the same list as text, so they are written in the position
     * where they were added.
     */
    public void add(Shape shape) {
    	content.add(shape);
    }
    
    public void add(Note note) {
    	content.add(note);
    }
    
    public void add(Ruby ruby) {
    	content.add(ruby);
    }
    
    public void add(PointReference pointReference) {
    	content.add(pointReference);
    }
    
    public void add(RangeReference rangeReference) {
    	content.add(rangeReference);
    }
    
    /**
     * The general overload stores items exactly as the typed overloads do. When the compiler picks
     * one overload over another, the stored result does not change.
     */
    public void add(IParagraphContent paragraphContent) {
    	content.add(paragraphContent);
    }
    
    /**
     * Reads mixed paragraph content from the reader's current position and returns the items in
     * stream order. The end tag to stop at is passed in rather than fixed to text:p. Recognized
     * elements in the text, drawing and office namespaces become objects. Character data becomes
     * Text. A start tag with no matching branch adds nothing; the loop then carries on through its
     * children, so their character data becomes plain Text items and any recognized children are
     * parsed as if they sat directly in the paragraph.
     */
    static List<IParagraphContent> readContent(InternalXMLStreamReader reader, String localName, String namespaceUri) throws XMLStreamException  {
    	List<IParagraphContent> list = new ArrayList<IParagraphContent>();
    	
    	// Each pass advances one event. If the stream runs out before the end tag, the loop stops
    	// and the items gathered so far are returned.
    	while (reader.get().hasNext() && reader.get().next() > 0) {		
			// Whitespace-only runs also become Text, so indentation between child tags is kept as
			// paragraph content.
			if (reader.get().isCharacters() || reader.get().isWhiteSpace()) {
				String text = reader.get().getText();
				Text text1 = new Text(text);
				list.add(text1);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				if (reader.get().getLocalName().equals("tab")) {
					Tab tab = new Tab();
					list.add(tab);
				} else if (reader.get().getLocalName().equals("span")) {
					// Constructors that take the reader are handed the stream at the element's
					// start tag and read it themselves. This loop resumes from wherever they leave
					// the reader, and the end-tag check below then looks at that event.
					AttributedText attributedText = new AttributedText(reader);
			    	list.add(attributedText);
				} else if (reader.get().getLocalName().equals("s")) {
					// Space with the count from text:c when present. For text:c="3",
					// Util.parseInteger("3") is passed to setCount. An absent or empty attribute
					// leaves whatever count the no-arg Space constructor sets.
					Space space = new Space();
					String countString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "c");
					if (countString != null && countString.length() > 0) {
						space.setCount(Util.parseInteger(countString));
					}
				
					list.add(space);
				} else if (reader.get().getLocalName().equals("line-break")) {
			    	LineBreak lineBreak = new LineBreak();
			    	list.add(lineBreak);
				} else if (reader.get().getLocalName().equals("a")) {
			    	Hyperlink hyperlink = new Hyperlink(reader);
			    	list.add(hyperlink);
				} else if (reader.get().getLocalName().equals("note")) {
			    	Note note = new Note(reader);
			    	list.add(note);
				} else if (reader.get().getLocalName().equals("ruby")) {
			    	Ruby ruby = new Ruby(reader);
			    	list.add(ruby);
				} else if (reader.get().getLocalName().equals("bookmark")) {
			    	Bookmark bookmark = new Bookmark(reader);
			    	list.add(bookmark);
				} else if (reader.get().getLocalName().equals("bookmark-start")) {
			    	BookmarkStart bookmarkStart = new BookmarkStart(reader);
			    	list.add(bookmarkStart);
				} else if (reader.get().getLocalName().equals("bookmark-end")) {
			    	BookmarkEnd bookmarkEnd = new BookmarkEnd(reader);
			    	list.add(bookmarkEnd);
				} else if (reader.get().getLocalName().equals("date")) {
			    	Date date = new Date(reader);
			    	list.add(date);
				} else if (reader.get().getLocalName().equals("time")) {
			    	Time time = new Time(reader);
			    	list.add(time);
				} else if (reader.get().getLocalName().equals("page-number")) {
			    	PageNumber pageNumber = new PageNumber(reader);
			    	list.add(pageNumber);
				} else if (reader.get().getLocalName().equals("chapter")) {
			    	Chapter chapter = new Chapter(reader);
			    	list.add(chapter);
				} else if (reader.get().getLocalName().equals("file-name")) {
			    	FileName fileName = new FileName(reader);
			    	list.add(fileName);
				} else if (reader.get().getLocalName().equals("template-name")) {
			    	TemplateName templateName = new TemplateName(reader);
			    	list.add(templateName);
				} else if (reader.get().getLocalName().equals("sheet-name")) {
			    	SheetName sheetName = new SheetName(reader);
			    	list.add(sheetName);
				} else if (reader.get().getLocalName().equals("user-defined")) {
			    	UserDefinedField userDefinedField = new UserDefinedField(reader);
			    	list.add(userDefinedField);
				} else if (reader.get().getLocalName().equals("user-field-get")) {
			    	UserVariableGetField userVariableGetField = new UserVariableGetField(reader);
			    	list.add(userVariableGetField);
				} else if (reader.get().getLocalName().equals("user-field-input")) {
			    	UserVariableInputField userVariableInputField = new UserVariableInputField(reader);
			    	list.add(userVariableInputField);
				} else if (reader.get().getLocalName().equals("variable-get")) {
			    	SimpleVariableGetField simpleVariableGetField = new SimpleVariableGetField(reader);
			    	list.add(simpleVariableGetField);
				} else if (reader.get().getLocalName().equals("variable-set")) {
			    	SimpleVariableSetField simpleVariableSetField = new SimpleVariableSetField(reader);
			    	list.add(simpleVariableSetField);
				} else if (reader.get().getLocalName().equals("variable-input")) {
			    	SimpleVariableInputField simpleVariableInputField = new SimpleVariableInputField(reader);
			    	list.add(simpleVariableInputField);
				} else if (reader.get().getLocalName().equals("sequence")) {
			    	SequenceVariableField sequenceVariableField = new SequenceVariableField(reader);
			    	list.add(sequenceVariableField);
				} else if (reader.get().getLocalName().equals("expression")) {
			    	Expression expression = new Expression(reader);
			    	list.add(expression);
				} else if (reader.get().getLocalName().equals("text-input")) {
			    	TextInputField textInputField = new TextInputField(reader);
			    	list.add(textInputField);
				} else if (reader.get().getLocalName().equals("character-count")) {
			    	CharacterCount characterCount = new CharacterCount(reader);
			    	list.add(characterCount);
				} else if (reader.get().getLocalName().equals("creation-date")) {
			    	CreationDate creationDate = new CreationDate(reader);
			    	list.add(creationDate);
				} else if (reader.get().getLocalName().equals("creation-time")) {
			    	CreationTime creationTime = new CreationTime(reader);
			    	list.add(creationTime);
				} else if (reader.get().getLocalName().equals("description")) {
			    	Description description = new Description(reader);
			    	list.add(description);
				} else if (reader.get().getLocalName().equals("editing-duration")) {
			    	EditDuration editDuration = new EditDuration(reader);
			    	list.add(editDuration);
				} else if (reader.get().getLocalName().equals("image-count")) {
			    	ImageCount imageCount = new ImageCount(reader);
			    	list.add(imageCount);
				} else if (reader.get().getLocalName().equals("initial-creator")) {
			    	InitialCreator initialCreator = new InitialCreator(reader);
			    	list.add(initialCreator);
				} else if (reader.get().getLocalName().equals("keywords")) {
			    	Keywords keywords = new Keywords(reader);
			    	list.add(keywords);
				} else if (reader.get().getLocalName().equals("modification-date")) {
			    	ModificationDate modificationDate = new ModificationDate(reader);
			    	list.add(modificationDate);
				} else if (reader.get().getLocalName().equals("modification-time")) {
			    	ModificationTime modificationTime = new ModificationTime(reader);
			    	list.add(modificationTime);
				} else if (reader.get().getLocalName().equals("creator")) {
			    	// The element named creator is stored as a ModifiedBy field.
			    	ModifiedBy modifiedBy = new ModifiedBy(reader);
			    	list.add(modifiedBy);
				} else if (reader.get().getLocalName().equals("object-count")) {
			    	ObjectCount objectCount = new ObjectCount(reader);
			    	list.add(objectCount);
				} else if (reader.get().getLocalName().equals("page-count")) {
			    	PageCount pageCount = new PageCount(reader);
			    	list.add(pageCount);
				} else if (reader.get().getLocalName().equals("paragraph-count")) {
			    	ParagraphCount paragraphCount = new ParagraphCount(reader);
			    	list.add(paragraphCount);
				} else if (reader.get().getLocalName().equals("print-date")) {
			    	PrintDate printDate = new PrintDate(reader);
			    	list.add(printDate);
				} else if (reader.get().getLocalName().equals("printed-by")) {
			    	PrintedBy printedBy = new PrintedBy(reader);
			    	list.add(printedBy);
				} else if (reader.get().getLocalName().equals("print-time")) {
			    	PrintTime printTime = new PrintTime(reader);
			    	list.add(printTime);
				} else if (reader.get().getLocalName().equals("editing-cycles")) {
			    	// The element named editing-cycles is stored as a RevisionNumber field.
			    	RevisionNumber revisionNumber = new RevisionNumber(reader);
			    	list.add(revisionNumber);
				} else if (reader.get().getLocalName().equals("subject")) {
			    	Subject subject = new Subject(reader);
			    	list.add(subject);
				} else if (reader.get().getLocalName().equals("table-count")) {
			    	TableCount tableCount = new TableCount(reader);
			    	list.add(tableCount);
				} else if (reader.get().getLocalName().equals("title")) {
			    	Title title = new Title(reader);
			    	list.add(title);
				} else if (reader.get().getLocalName().equals("word-count")) {
			    	WordCount wordCount = new WordCount(reader);
			    	list.add(wordCount);
				} else if (reader.get().getLocalName().equals("database-display")) {
			    	DatabaseDisplay databaseDisplay = new DatabaseDisplay(reader);
			    	list.add(databaseDisplay);
				} else if (reader.get().getLocalName().equals("database-name")) {
			    	DatabaseName databaseName = new DatabaseName(reader);
			    	list.add(databaseName);
				} else if (reader.get().getLocalName().equals("database-row-number")) {
			    	// The element named database-row-number is stored as a DisplayRow field.
			    	DisplayRow displayRow = new DisplayRow(reader);
			    	list.add(displayRow);
				} else if (reader.get().getLocalName().equals("database-next")) {
			    	NextRow nextRow = new NextRow(reader);
			    	list.add(nextRow);
				} else if (reader.get().getLocalName().equals("database-row-select")) {
			    	SelectRow selectRow = new SelectRow(reader);
			    	list.add(selectRow);
				} else if (reader.get().getLocalName().equals("page-variable-set")) {
			    	PageVariableSetField pageVariableSetField = new PageVariableSetField(reader);
			    	list.add(pageVariableSetField);
				} else if (reader.get().getLocalName().equals("page-variable-get")) {
			    	PageVariableGetField pageVariableGetField = new PageVariableGetField(reader);
			    	list.add(pageVariableGetField);
				} else if (reader.get().getLocalName().equals("placeholder")) {
			    	Placeholder placeholder = new Placeholder(reader);
			    	list.add(placeholder);
				} else if (reader.get().getLocalName().equals("conditional-text")) {
			    	ConditionalText conditionalText = new ConditionalText(reader);
			    	list.add(conditionalText);
				} else if (reader.get().getLocalName().equals("hidden-text")) {
			    	HiddenText hiddenText = new HiddenText(reader);
			    	list.add(hiddenText);
				} else if (reader.get().getLocalName().equals("reference-ref")) {
			    	Reference reference = new Reference(reader);
			    	list.add(reference);
				} else if (reader.get().getLocalName().equals("bookmark-ref")) {
			    	BookmarkReference bookmarkReference = new BookmarkReference(reader);
			    	list.add(bookmarkReference);
				} else if (reader.get().getLocalName().equals("sequence-ref")) {
			    	SequenceReference sequenceReference = new SequenceReference(reader);
			    	list.add(sequenceReference);
				} else if (reader.get().getLocalName().equals("note-ref")) {
			    	NoteReference noteReference = new NoteReference(reader);
			    	list.add(noteReference);
				} else if (reader.get().getLocalName().equals("sender-firstname")) {
					// The sender and author fields are built here and not by a reader constructor.
					// The optional fixed attribute is read first, then the element's text is read
					// as the value. Every sender and author branch below repeats this pattern with
					// its own class.
					SenderFirstName senderFirstName = new SenderFirstName();
					
					// A missing or empty fixed attribute skips setFixed, so the field keeps its
					// own default.
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderFirstName.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					// The whole text content of the element becomes the field's value.
					senderFirstName.setValue(reader.get().getElementText());
			    	list.add(senderFirstName);
				} else if (reader.get().getLocalName().equals("sender-lastname")) {
					SenderLastName senderLastName = new SenderLastName();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderLastName.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderLastName.setValue(reader.get().getElementText());
			    	list.add(senderLastName);
				} else if (reader.get().getLocalName().equals("sender-initials")) {
					SenderInitials senderInitials = new SenderInitials();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderInitials.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderInitials.setValue(reader.get().getElementText());
			    	list.add(senderInitials);
				} else if (reader.get().getLocalName().equals("sender-title")) {
					SenderTitle senderTitle = new SenderTitle();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderTitle.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderTitle.setValue(reader.get().getElementText());
			    	list.add(senderTitle);
				} else if (reader.get().getLocalName().equals("sender-position")) {
					SenderPosition senderPosition = new SenderPosition();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderPosition.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderPosition.setValue(reader.get().getElementText());
			    	list.add(senderPosition);
				} else if (reader.get().getLocalName().equals("sender-email")) {
					SenderEmail senderEmail = new SenderEmail();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderEmail.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderEmail.setValue(reader.get().getElementText());
			    	list.add(senderEmail);
				} else if (reader.get().getLocalName().equals("sender-phone-private")) {
					SenderPrivatePhone senderPrivatePhone = new SenderPrivatePhone();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderPrivatePhone.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderPrivatePhone.setValue(reader.get().getElementText());
			    	list.add(senderPrivatePhone);
				} else if (reader.get().getLocalName().equals("sender-fax")) {
					SenderFax senderFax = new SenderFax();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderFax.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderFax.setValue(reader.get().getElementText());
			    	list.add(senderFax);
				} else if (reader.get().getLocalName().equals("sender-company")) {
					SenderCompany senderCompany = new SenderCompany();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderCompany.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderCompany.setValue(reader.get().getElementText());
			    	list.add(senderCompany);
				} else if (reader.get().getLocalName().equals("sender-phone-work")) {
					SenderWorkPhone senderWorkPhone = new SenderWorkPhone();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderWorkPhone.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderWorkPhone.setValue(reader.get().getElementText());
			    	list.add(senderWorkPhone);
				} else if (reader.get().getLocalName().equals("sender-street")) {
					SenderStreet senderStreet = new SenderStreet();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderStreet.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderStreet.setValue(reader.get().getElementText());
			    	list.add(senderStreet);
				} else if (reader.get().getLocalName().equals("sender-city")) {
					SenderCity senderCity = new SenderCity();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderCity.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderCity.setValue(reader.get().getElementText());
			    	list.add(senderCity);
				} else if (reader.get().getLocalName().equals("sender-postal-code")) {
					SenderPostalCode senderPostalCode = new SenderPostalCode();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderPostalCode.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderPostalCode.setValue(reader.get().getElementText());
			    	list.add(senderPostalCode);
				} else if (reader.get().getLocalName().equals("sender-state-or-province")) {
					SenderState senderState = new SenderState();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderState.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderState.setValue(reader.get().getElementText());
			    	list.add(senderState);
				} else if (reader.get().getLocalName().equals("author-name")) {
					// Author name and initials follow the same fixed-then-text pattern as the
					// sender fields.
					AuthorName authorName = new AuthorName();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						authorName.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					authorName.setValue(reader.get().getElementText());
			    	list.add(authorName);
				} else if (reader.get().getLocalName().equals("author-initials")) {
					AuthorInitials authorInitials = new AuthorInitials();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						authorInitials.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					authorInitials.setValue(reader.get().getElementText());
			    	list.add(authorInitials);
				} else if (reader.get().getLocalName().equals("sender-country")) {
					SenderCountry senderCountry = new SenderCountry();
					
					String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
					if (fixedString != null && fixedString.length() > 0) {
						senderCountry.setFixed(Util.parseBoolean(fixedString));
					}
			    	
					senderCountry.setValue(reader.get().getElementText());
			    	list.add(senderCountry);
				} else if (reader.get().getLocalName().equals("change")) {
					Change change = new Change(reader);
			    	list.add(change);
				} else if (reader.get().getLocalName().equals("change-start")) {
					ChangeStart changeStart = new ChangeStart(reader);
			    	list.add(changeStart);
				} else if (reader.get().getLocalName().equals("change-end")) {
					ChangeEnd changeEnd = new ChangeEnd(reader);
			    	list.add(changeEnd);
				} else if (reader.get().getLocalName().equals("soft-page-break")) {
					// Built without the reader, so no attributes of the soft page break are read.
					SoftPageBreak softPageBreak = new SoftPageBreak();
			    	list.add(softPageBreak);
				} 
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Frame frame = new Frame(reader);
		    	list.add(frame);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("a") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	HyperlinkFrame hyperlinkFrame = new HyperlinkFrame(reader);
		    	list.add(hyperlinkFrame);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Rectangle frame = new Rectangle(reader);
		    	list.add(frame);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Line line = new Line(reader);
		    	list.add(line);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Polyline polyline = new Polyline(reader);
		    	list.add(polyline);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Polygon polygon = new Polygon(reader);
		    	list.add(polygon);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("regular-polygon") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	RegularPolygon regularPolygon = new RegularPolygon(reader);
		    	list.add(regularPolygon);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Path path = new Path(reader);
		    	list.add(path);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("circle") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Circle circle = new Circle(reader);
		    	list.add(circle);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ellipse") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Ellipse ellipse = new Ellipse(reader);
		    	list.add(ellipse);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Connector connector = new Connector(reader);
		    	list.add(connector);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Caption caption = new Caption(reader);
		    	list.add(caption);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("measure") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Measure measure = new Measure(reader);
		    	list.add(measure);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("control") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	Control control = new Control(reader);
		    	list.add(control);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-thumbnail") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	PageThumbnail pageThumbnail = new PageThumbnail(reader);
		    	list.add(pageThumbnail);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
		    	// The drawing element g is stored as a Group.
		    	Group group = new Group(reader);
		    	list.add(group);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
				// custom shapes are not supported, skip to the end of the element
				do {
					// Advances event by event and adds nothing until the first custom-shape end
					// tag in the drawing namespace. The end-tag check below then sees that tag,
					// which does not match the paragraph's own end tag unless the caller asked for
					// custom-shape.
					reader.get().next();
				} while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("custom-shape") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")));
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("annotation") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				Annotation annotation = new Annotation(reader);
		    	list.add(annotation);
			} 
			
			// Checked after every event, including right after a branch above has handed the
			// reader to a constructor. Only an end tag whose local name and namespace both match
			// the arguments ends the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null) {
    			if (reader.get().getLocalName().equals(localName) && reader.get().getNamespaceURI().equals(namespaceUri)) {
    				break;
    			}
           	}
    	}
    	
    	return list;
    }
    
    @Override
	public List<IContentElement> getContentElements() { 
    	List<IContentElement> list = new ArrayList<IContentElement>();
    	
    	for (IParagraphContent item : content) {
			// Parent links of direct items are set here on each call, not when items are added. An
			// item added with add has no link to this paragraph until this method runs.
			item.setParent(this);
			list.add(item);
			list.addAll(item.getContentElements());
		}
		
		return list;
    }

    @Override
    public IContentElement getParent() {
    	// Null until setParent is called, since neither constructor sets it.
    	return parent;
    }

    @Override
    public void setParent(IContentElement parent) {
    	// Stored as given, with no check that the parent actually holds this paragraph.
    	this.parent = parent;
    }
    
    @Override
    public Paragraph clone() {
    	Paragraph paragraph = new Paragraph();
    	paragraph.classNames = classNames;
    	paragraph.conditionalStyle = conditionalStyle;
    	paragraph.style = style;
    	paragraph.id = id;
    	
    	for (IParagraphContent item : content) {
			// Items keep their order. The copy gets its own list, so adding to one paragraph does
			// not change the other.
			paragraph.content.add(item.copyParagraphContent());
		}
    	
    	return paragraph;
    }
    
    @Override
	public String toString() {
		String result = "";
		String attributes = "";
		
		// The first attribute assigns rather than appends, because attributes still holds the
		// empty string at this point.
		if (style != null) {
			attributes = " text:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		if (conditionalStyle != null) {
			attributes += " text:cond-style-name=\"" + Util.encodeEscapeCharacters(conditionalStyle) + "\"";
		}
		
		if (classNames != null) {
			attributes += " text:class-names=\"" + Util.encodeEscapeCharacters(classNames) + "\"";
		}
		
		if (id != null) {
			attributes += " text:id=\"" + Util.encodeEscapeCharacters(id) + "\"";
		}
		
		result += "<text:p" + attributes + ">";

		// Item output is concatenated as each item's toString returns it. No escaping is applied
		// here, so each item is responsible for its own.
		for (int i = 0; i < content.size(); i++) {
			result += content.get(i).toString();
		}
		
		result += "</text:p>";
		
		return result;
	}

	/**
	 * Returns the live list rather than a copy. Changes made through it change this paragraph, and
	 * items added this way also go without the null check.
	 */
	public List<IParagraphContent> getContent() {
		return content;
	}

	public String getConditionalStyle() {
		return conditionalStyle;
	}

	public void setConditionalStyle(String conditionalStyle) {
		this.conditionalStyle = conditionalStyle;
	}

	public String getClassNames() {
		return classNames;
	}

	public void setClassNames(String classNames) {
		this.classNames = classNames;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Mirror of the text:id attribute, read from the start tag and written back by toString.
	 */
	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}
}
