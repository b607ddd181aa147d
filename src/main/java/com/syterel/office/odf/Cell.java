/*
 * Models one spreadsheet table cell in an OpenDocument content tree. A cell is either built from a
 * value and a value type, or read from a streaming XML reader positioned on a table-cell start
 * element, and toString writes it back out as markup. The typed value lives in one of several
 * string fields, and getValue, setValue and toString all pick that field from the current type, so
 * the type must be set before the value. Child elements found inside the cell are kept in reading
 * order in the content list, which getContentElements flattens depth-first and duplicate copies
 * item by item.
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
import com.syterel.office.odf.drawing.Line;
import com.syterel.office.odf.drawing.Measure;
import com.syterel.office.odf.drawing.PageThumbnail;
import com.syterel.office.odf.drawing.Path;
import com.syterel.office.odf.drawing.Polygon;
import com.syterel.office.odf.drawing.Polyline;
import com.syterel.office.odf.drawing.Rectangle;
import com.syterel.office.odf.drawing.RegularPolygon;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.Date;

public class Cell implements IContentElement
{
	/**
	 * Zero means no span was read or set, and toString then leaves the attribute out; any positive
	 * value is written as is.
	 */
	private int spannedColumnsCount;
	private int spannedRowsCount;

	/**
	 * Only one of these value fields is meaningful at a time, chosen by type; they hold the
	 * attribute text unparsed, or null when absent.
	 */
	protected String booleanValue;
	protected String dateValue;
	protected String timeValue;
	protected String formula;
	protected String currency;
	protected String numericValue;
	protected String stringValue;
	protected String contentValidation;
	/**
	 * Kept in document order; toString emits the items in this order and skips null entries.
	 */
	protected java.util.List<ICellContent> content = new ArrayList<ICellContent>();
	/**
	 * Stays zero when the attribute is missing or empty; toString writes it only when greater than
	 * one.
	 */
	protected int numberOfRepeatedCells;
	protected int matrixColumnsSpannedCount;
	protected int matrixRowsSpannedCount;
	/**
	 * NONE is the default and makes toString omit office:value-type; getValue then falls through
	 * to stringValue.
	 */
	protected CellValueType type = CellValueType.NONE;
	protected boolean isProtected;
	protected String style;
    /**
     * Assigned by the enclosing element's getContentElements; duplicate does not copy it, so a
     * copy starts with a null parent.
     */
    private IContentElement parent;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to duplicate, so a clone gets fresh content items but no parent.
        return duplicate();
    }

    public Cell()
	{

	}

	/**
	 * Expects the reader to sit on the table-cell start element, since read takes the attributes
	 * from the current event before advancing.
	 */
	Cell(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		    read(xmlReader);
	}

	public Cell(String value, CellValueType valueType)
	{
		// The display text and the typed value come from the same string: Cell("3.5", FLOAT) holds
		// a paragraph with "3.5" and sets numericValue to "3.5".
		Paragraph paragraph = new Paragraph();
		paragraph.add(value);

		this.content.add(paragraph);
		this.type = valueType;

		// Must come after the type is assigned, because setValue uses the type to choose the
		// target field.
		setValue(value);
	}

	public Cell(String value)
	{
		this(value, CellValueType.STRING);
	}

	public Cell(double value)
	{
		// Double.toString formats the number, so 2 becomes "2.0" in both the paragraph and
		// numericValue.
		this(Double.toString(value), CellValueType.FLOAT);
	}

	public Cell(boolean value)
	{
		// Yields "true" or "false", stored in booleanValue.
		this(Boolean.toString(value).toLowerCase(), CellValueType.BOOLEAN);
	}

	public Cell(Date value)
	{
		// The converted text goes to dateValue because the type is DATE.
		this(Util.toLocalTime(value), CellValueType.DATE);
	}

	/**
	 * Reads every attribute first, while the reader is still on the table-cell start element,
	 * because the loop below moves it away; after that it walks the events up to the matching
	 * table-cell end element.
	 */
	private void read(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		style = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "style-name");
		contentValidation = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "content-validation-name");
		numericValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value");
		dateValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "date-value");
		timeValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "time-value");
		booleanValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "boolean-value");
		stringValue = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "string-value");
		formula = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "formula");
		currency = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "currency");

		String repeated = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-columns-repeated");
		String isProtectedString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "protect");
		String columnSpan = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-columns-spanned");
		String rowSpan = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-rows-spanned");
		String valueType = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value-type");
		String columnMatrixSpan = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-matrix-columns-spanned");
		String rowMatrixSpan = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-matrix-rows-spanned");

		// Missing or empty attributes are skipped, so the int fields keep zero and type keeps
		// NONE; each present value goes through the Util or EnumUtil parsers.
		if(repeated != null && repeated.length() > 0)
		{
			this.numberOfRepeatedCells = Util.parseInteger(repeated);
		}

		if(isProtectedString != null && isProtectedString.length() > 0)
		{
			this.isProtected = Util.parseBoolean(isProtectedString);
		}

		if(columnSpan != null && columnSpan.length() > 0)
		{
			this.spannedColumnsCount = Util.parseInteger(columnSpan);
		}

		if(rowSpan != null && rowSpan.length() > 0)
		{
			this.spannedRowsCount = Util.parseInteger(rowSpan);
		}

		if(valueType != null && valueType.length() > 0)
		{
			this.type = EnumUtil.parseCellValueType(valueType);
		}

		if(columnMatrixSpan != null && columnMatrixSpan.length() > 0)
		{
			this.matrixColumnsSpannedCount = Util.parseInteger(columnMatrixSpan);
		}

		if(rowMatrixSpan != null && rowMatrixSpan.length() > 0)
		{
			this.matrixRowsSpannedCount = Util.parseInteger(rowMatrixSpan);
		}

		// Each pass inspects the current event: a recognised child start element is handed to that
		// child's constructor, which reads from the same reader; then the table-cell end check
		// runs, and only then does the reader advance. The first pass sees the table-cell start
		// element itself, matches nothing, and moves on. Unrecognised elements are not skipped as
		// a whole, so a recognised element nested inside one is still added to content.
		while(true)
		{
			if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("p") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph paragraph = new Paragraph(xmlReader);
				content.add(paragraph);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("h") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Heading heading = new Heading(xmlReader);
				content.add(heading);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("table") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				Table table = new Table(xmlReader);
				content.add(table);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("list") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				List list = new List(xmlReader);
				content.add(list);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("table-of-content") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TableOfContents table = new TableOfContents(xmlReader);
				content.add(table);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("illustration-index") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				IndexOfIllustrations table = new IndexOfIllustrations(xmlReader);
				content.add(table);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("section") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Section section = new Section(xmlReader);
				content.add(section);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("soft-page-break") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Built without the reader, so nothing is consumed here; the page break's own end
				// event is passed over by later iterations.
				SoftPageBreak softPageBreak = new SoftPageBreak();
				content.add(softPageBreak);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("frame") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Frame value = new Frame(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("a") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				HyperlinkFrame value = new HyperlinkFrame(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("rect") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Rectangle value = new Rectangle(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("line") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Line value = new Line(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("polyline") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polyline value = new Polyline(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("polygon") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Polygon value = new Polygon(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("regular-polygon") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				RegularPolygon value = new RegularPolygon(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("path") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Path value = new Path(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("circle") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Circle value = new Circle(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("ellipse") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Ellipse value = new Ellipse(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("connector") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Connector value = new Connector(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("caption") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Caption value = new Caption(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("measure") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Measure value = new Measure(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("control") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Control value = new Control(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("page-thumbnail") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				PageThumbnail value = new PageThumbnail(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("g") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				Group value = new Group(xmlReader);
				content.add(value);
			}
			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("custom-shape") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// Custom shapes are dropped: the reader is advanced until the custom-shape end
				// element and nothing is added to content.
				while(true)
				{
					if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
							xmlReader.get().getLocalName().equals("custom-shape") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
					{
						break;
					}

					xmlReader.get().next();
				}
			}

			else if(xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("annotation") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				Annotation annotation = new Annotation(xmlReader);
				content.add(annotation);
			}

			// Checked after the dispatch in the same pass, so the loop stops on the cell's end
			// element without calling next past it.
			if(xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null &&
					xmlReader.get().getLocalName().equals("table-cell") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Returns a pre-order flattening: each direct child, followed by everything its own
	 * getContentElements returns. For example, two paragraphs with one nested element each give
	 * [p1, n1, p2, n2]. As a side effect, every direct child's parent is set to this cell.
	 */
	@Override
	public java.util.List<IContentElement> getContentElements() {
		java.util.List<IContentElement> result = new ArrayList<IContentElement>();
		for(IContentElement contentElement : this.content)
		{
            contentElement.setParent(this);
			result.add(contentElement);

            result.addAll(contentElement.getContentElements());
		}

		return result;
	}

	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	@Override
	public Cell duplicate()
	{
		// Builds a new cell through the empty constructor and copies each content item via its
		// clone, so the copy's list is separate from this one.
		Cell copy = new Cell();

		for(ICellContent item : content)
		{
			copy.content.add(item.clone());
		}

		// All scalar fields are copied; strings are shared, which is harmless because they are
		// immutable. The parent is not copied.
		copy.booleanValue = this.booleanValue;
		copy.contentValidation = this.contentValidation;
		copy.currency = this.currency;
		copy.dateValue = this.dateValue;
		copy.formula = this.formula;
		copy.isProtected = this.isProtected;
		copy.matrixColumnsSpannedCount = this.matrixColumnsSpannedCount;
		copy.matrixRowsSpannedCount = this.matrixRowsSpannedCount;
		copy.numberOfRepeatedCells = this.numberOfRepeatedCells;
		copy.numericValue = this.numericValue;
		copy.spannedColumnsCount = this.spannedColumnsCount;
		copy.spannedRowsCount = this.spannedRowsCount;
		copy.stringValue = this.stringValue;
		copy.style = this.style;
		copy.timeValue = this.timeValue;
		copy.type = this.type;

		return copy;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order; text values pass through
		// Util.encodeEscapeCharacters, while numbers and the protect flag are written directly.
		String attributes = "";

		// A repeat count of one is the default, and zero means it was never set, so both are
		// omitted.
		if(numberOfRepeatedCells > 1)
		{
			attributes = attributes + " table:number-columns-repeated=\"" + numberOfRepeatedCells + "\"";
		}

		if(style != null)
		{
			attributes = attributes + " table:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if(contentValidation != null)
		{
			attributes = attributes + " table:content-validation-name=\"" + Util.encodeEscapeCharacters(contentValidation) + "\"";
		}

		if(isProtected)
		{
			attributes = attributes + " table:protect=\"true\"";
		}

		if(spannedColumnsCount > 0)
		{
			attributes = attributes + " table:number-columns-spanned=\"" + spannedColumnsCount + "\"";
		}

		if(spannedRowsCount > 0)
		{
			attributes = attributes + " table:number-rows-spanned=\"" + spannedRowsCount + "\"";
		}

		if(formula != null)
		{
			attributes = attributes + " table:formula=\"" + Util.encodeEscapeCharacters(formula) + "\"";
		}

		if(matrixColumnsSpannedCount > 0)
		{
			attributes = attributes + " table:number-matrix-columns-spanned=\"" + matrixColumnsSpannedCount + "\"";
		}

		if(matrixRowsSpannedCount > 0)
		{
			attributes = attributes + " table:number-matrix-rows-spanned=\"" + matrixRowsSpannedCount + "\"";
		}

		// EnumUtil converts the enum back to its attribute text, the reverse of the parse done in
		// read.
		if(type != CellValueType.NONE)
		{
			attributes = attributes + " office:value-type=\"" + EnumUtil.parseCellValueType(type) + "\"";
		}

		// At most one value attribute is written, chosen by type. For example, FLOAT with
		// numericValue "3.5" gives office:value="3.5". Any case that does not match, such as FLOAT
		// with a null numericValue or type STRING, falls through to office:string-value when
		// stringValue is set.
		if(numericValue != null && type == CellValueType.FLOAT)
		{
			attributes = attributes + " office:value=\"" + Util.encodeEscapeCharacters(numericValue) + "\"";
		}
		else if(numericValue != null && type == CellValueType.PERCENTAGE)
		{
			attributes = attributes + " office:value=\"" + Util.encodeEscapeCharacters(numericValue) + "\"";
		}
		else if(numericValue != null && type == CellValueType.CURRENCY)
		{
			// The currency code is written only for CURRENCY cells that have a numeric value, and
			// always before office:value.
			if(currency != null)
			{
				attributes = attributes + " office:currency=\"" + Util.encodeEscapeCharacters(currency) + "\"";
			}
			attributes = attributes + " office:value=\"" + Util.encodeEscapeCharacters(numericValue) + "\"";
		}
		else if(type == CellValueType.DATE && dateValue != null)
		{
			attributes = attributes + " office:date-value=\"" + Util.encodeEscapeCharacters(dateValue) + "\"";
		}
		else if(type == CellValueType.TIME && timeValue != null)
		{
			attributes = attributes + " office:time-value=\"" + Util.encodeEscapeCharacters(timeValue) + "\"";
		}
		else if(type == CellValueType.BOOLEAN && booleanValue != null)
		{
			attributes = attributes + " office:boolean-value=\"" + Util.encodeEscapeCharacters(booleanValue) + "\"";
		}
		else if(stringValue != null)
		{
			attributes = attributes + " office:string-value=\"" + Util.encodeEscapeCharacters(stringValue) + "\"";
		}

		// The element is always written with an explicit end tag, even when content is empty.
		String result = "<table:table-cell" + attributes + ">";

		for(int i = 0; i < content.size() ; i++)
		{
			if(content.get(i) != null)
			{
				// Each item's markup comes from its own toString, so child serialisation is
				// delegated entirely to the item.
				result = result + content.get(i).toString();
			}
		}

		result = result + "</table:table-cell>";

		return result;
	}

    /**
     * Returns the live list, not a copy, so callers' changes alter what toString writes.
     */
    public java.util.List<ICellContent> getContent() {
		return content;
	}

    public int getNumberOfRepeatedCells() {
		return numberOfRepeatedCells;
	}

    public void setNumberOfRepeatedCells(int numberOfRepeatedCells) {
		this.numberOfRepeatedCells = numberOfRepeatedCells;
	}

    public int getSpannedColumnsCount() {
		return spannedColumnsCount;
	}

    public void setSpannedColumnsCount(int spannedColumnsCount) {
		this.spannedColumnsCount = spannedColumnsCount;
	}

    public int getSpannedRowsCount() {
		return spannedRowsCount;
	}

    public void setSpannedRowsCount(int spannedRowsCount) {
		this.spannedRowsCount = spannedRowsCount;
	}

    public int getMatrixColumnsSpannedCount() {
		return matrixColumnsSpannedCount;
	}

    public void setMatrixColumnsSpannedCount(int matrixColumnsSpannedCount) {
		this.matrixColumnsSpannedCount = matrixColumnsSpannedCount;
	}

    public int getMatrixRowsSpannedCount() {
		return matrixRowsSpannedCount;
	}

    public void setMatrixRowsSpannedCount(int matrixRowsSpannedCount) {
		this.matrixRowsSpannedCount = matrixRowsSpannedCount;
	}

    public String getFormula() {
		return formula;
	}

    public void setFormula(String formula) {
		this.formula = formula;
	}

    public String getCurrency() {
		return currency;
	}

    public void setCurrency(String currency) {
		this.currency = currency;
	}

    public String getStyle() {
		return style;
	}

    public void setStyle(String style) {
		this.style = style;
	}

    public String getContentValidation() {
		return contentValidation;
	}

    public void setContentValidation(String contentValidation) {
		this.contentValidation = contentValidation;
	}

    public CellValueType getType() {
		return type;
	}

    public void setType(CellValueType type) {
		this.type = type;
	}

    /**
     * Reads the same field that setValue writes for the current type; NONE, STRING and any other
     * type fall back to stringValue.
     */
    public String getValue() {
		if (type == CellValueType.CURRENCY || type == CellValueType.FLOAT || type == CellValueType.PERCENTAGE) {
			return numericValue;
		}
		else if (type == CellValueType.DATE) {
			return dateValue;
		}
		else if (type == CellValueType.TIME) {
			return timeValue;
		}
		else if (type == CellValueType.BOOLEAN) {
			return booleanValue;
		}

		return stringValue;
	}

    /**
     * Only the value field changes; the paragraph created by the constructor keeps its old text.
     * Calling setType afterwards changes which field getValue and toString use, so a value stored
     * under the old type is no longer seen.
     */
    public void setValue(String value) {
		if (type == CellValueType.CURRENCY || type == CellValueType.FLOAT || type == CellValueType.PERCENTAGE) {
			numericValue = value;
		}
		else if (type == CellValueType.DATE) {
			dateValue = value;
		}
		else if (type == CellValueType.TIME) {
			timeValue = value;
		}
		else if (type == CellValueType.BOOLEAN) {
			booleanValue = value;
		}
		else {
			stringValue = value;
		}
	}
}
