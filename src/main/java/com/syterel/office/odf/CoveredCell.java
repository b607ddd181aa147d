/*
 * Models an OpenDocument covered table cell, meaning a cell hidden under a merged neighbour. It
 * can be built from a typed Java value, or parsed from a streaming XML reader, and toString writes
 * it back as a table:covered-table-cell element. The content list and the value fields live in
 * Cell. The type field decides which of the five value strings getValue, setValue and toString
 * use, so type must be set before a value is stored.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.drawing.Frame;
import com.syterel.xml.stream.XMLStreamException;

import java.util.Date;

/**
 * Adds no fields of its own and keeps all state in the inherited Cell members, so clone and
 * toString must cover every one of them.
 */
public class CoveredCell extends Cell{

    /**
     * Leaves every inherited field at its default; clone relies on this and then copies each field
     * over.
     */
    public CoveredCell() {
	}
	
	/**
	 * The text goes twice into the cell: once as a Paragraph in content and once as the typed
	 * value.
	 */
	public CoveredCell(String value, CellValueType type) {
		Paragraph paragraph = new Paragraph();
		paragraph.add(value);
		content.add(paragraph);
		// The type must be assigned before setValue, because setValue picks its target field from
		// type. With FLOAT, the value lands in numericValue; if the order were reversed, it would
		// go to stringValue.
		this.type = type;
		this.setValue(value);
	}
	
	public CoveredCell(String value) {
		this(value, CellValueType.STRING);
	}
	
	public CoveredCell(double value) {
		// For 2.5, Double.toString gives "2.5", which is stored in numericValue and shown as the
		// paragraph text.
		this(Double.toString(value), CellValueType.FLOAT);
	}
	
	public CoveredCell(boolean value) {
		// Yields "true" or "false", stored in booleanValue.
		this(Boolean.toString(value).toLowerCase(), CellValueType.BOOLEAN);
	}
	
	public CoveredCell(Date value) {
		// The Date is turned into text by Util.toLocalTime and stored in dateValue.
		this(Util.toLocalTime(value), CellValueType.DATE);
	}
	
    /**
     * Precondition: the reader's current event is the covered-table-cell start element, because
     * every attribute is read from that event. The constructor returns with the reader on the
     * matching end element.
     */
    CoveredCell(InternalXMLStreamReader reader) throws XMLStreamException {    	
    	style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "style-name");
    	contentValidation = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "content-validation-name");
    	numericValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value");
    	dateValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "date-value");
    	timeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "time-value");
    	booleanValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "boolean-value");
    	stringValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "string-value");
    	formula = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "formula");
    	String numberOfRepeatedCellsAttValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-columns-repeated");
    	String isProtectedAttValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "protected");
    	String typeAttValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "value-type");
    	String matrixColumnsSpannedCountAttValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-matrix-columns-spanned");
    	String matrixRowsSpannedCountAttValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "number-matrix-rows-spanned");
    	
		// Missing or empty attributes are skipped, so the inherited defaults stay in place; only
		// non-empty text is handed to the parsers.
		if (numberOfRepeatedCellsAttValue != null && numberOfRepeatedCellsAttValue.length() > 0){
		    this.numberOfRepeatedCells = Util.parseInteger(numberOfRepeatedCellsAttValue);
		}
		
		if (isProtectedAttValue != null && isProtectedAttValue.length() > 0){
			this.isProtected = Util.parseBoolean(isProtectedAttValue);
		}
		
		if (typeAttValue != null && typeAttValue.length() > 0){
			this.type = EnumUtil.parseCellValueType(typeAttValue);
		}
		
		if (matrixColumnsSpannedCountAttValue != null && matrixColumnsSpannedCountAttValue.length() > 0){
			this.matrixColumnsSpannedCount = Util.parseInteger(matrixColumnsSpannedCountAttValue);
		}
		
		if (matrixRowsSpannedCountAttValue != null && matrixRowsSpannedCountAttValue.length() > 0){
			this.matrixRowsSpannedCount = Util.parseInteger(matrixRowsSpannedCountAttValue);
		}

		// Each pass tests the current event against the supported child elements and hands the
		// reader to the matching content constructor. Unrecognised events, such as text or other
		// elements, are passed over by the next() call at the bottom.
		while (true) {
    		if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
    			Paragraph paragraph = new Paragraph(reader);
    			content.add(paragraph);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("h") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
    			Heading heading = new Heading(reader);
    			content.add(heading);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
    			Table table = new Table(reader);
    			content.add(table);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
    			List list = new List(reader);
    			content.add(list);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-of-content") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
    			TableOfContents tableOfContent = new TableOfContents(reader);
    			content.add(tableOfContent);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("illustration-index") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
    			IndexOfIllustrations indexOfIllustrations = new IndexOfIllustrations(reader);
    			content.add(indexOfIllustrations);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("section") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
    			Section section = new Section(reader);
    			content.add(section);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
    			Frame frame = new Frame(reader);
    			content.add(frame);
			}
    		else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("annotation") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
    			Annotation annotation = new Annotation(reader);
    			content.add(annotation);
			}
    		
    		// The end check runs before next(), so the loop stops with the reader still on this
    		// end element. Without it the loop would keep reading past the cell.
    		if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("covered-table-cell") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				break;
			}
    		reader.get().next();
    	}
    }
    
    /**
     * Each content item is duplicated through its own clone, so edits to the copy's content do not
     * reach this cell's item objects. Currency is copied here, although neither the reader
     * constructor nor toString uses it.
     */
    @Override
	public CoveredCell clone() {
		CoveredCell cell = new CoveredCell();
		
		for (ICellContent content : content) {
			cell.content.add(content.clone());
		}
		
		cell.booleanValue = this.booleanValue;
	    cell.contentValidation = this.contentValidation;
	    cell.currency = this.currency;
	    cell.dateValue = this.dateValue;
	    cell.formula = this.formula;
	    cell.isProtected = this.isProtected;
	    cell.matrixColumnsSpannedCount = this.matrixColumnsSpannedCount;
	    cell.matrixRowsSpannedCount = this.matrixRowsSpannedCount;
	    cell.numberOfRepeatedCells = this.numberOfRepeatedCells;
	    cell.numericValue = this.numericValue;
	    cell.stringValue = this.stringValue;
	    cell.style = this.style;
	    cell.timeValue = this.timeValue;
	    cell.type = this.type;
		
		return cell;
	}
    
    @Override
	public String toString() {
    	String tableNumberColumnsRepeatedAttribute = "";
		// A count of 0 or 1 means a single cell, so the attribute is written only for values above
		// 1. For example, 3 produces table:number-columns-repeated="3".
		if (numberOfRepeatedCells > 1) {
			tableNumberColumnsRepeatedAttribute = " table:number-columns-repeated=\"" + numberOfRepeatedCells + "\"";
		}
		
		String tableStyleNameAttribute = "";
		// Free-text attributes pass through Util.encodeEscapeCharacters before being placed inside
		// the double quotes.
		if (style != null) {
			tableStyleNameAttribute = " table:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}
		
		String tableContentValidationAttribute = "";
		if (contentValidation != null) {
			tableContentValidationAttribute = " table:content-validation-name=\"" + Util.encodeEscapeCharacters(contentValidation) + "\"";
		}
		
		String tableProtectedAttribute = "";
		// Only the true case is written; a false flag is expressed by leaving the attribute out.
		if (isProtected) {
			tableProtectedAttribute = " table:protected=\"true\"";
		}
		
		String tableFormulaAttribute = "";
		if (formula != null) {
			tableFormulaAttribute = " table:formula=\"" + Util.encodeEscapeCharacters(formula) + "\"";
		}
		
		String tableNumberMatrixColumnsSpannedAttribute = "";
		// Matrix spans are written only when positive, so the default 0 leaves them out.
		if (matrixColumnsSpannedCount > 0) {
			tableNumberMatrixColumnsSpannedAttribute = " table:number-matrix-columns-spanned=\"" + matrixColumnsSpannedCount + "\"";
		}
		
		String tableNumberMatrixRowsSpannedAttribute = "";
		if (matrixRowsSpannedCount > 0) {
			tableNumberMatrixRowsSpannedAttribute = " table:number-matrix-rows-spanned=\"" + matrixRowsSpannedCount + "\"";
		}
    	
		String officeValueTypeAttribute = "";
		// NONE omits office:value-type; the value attribute below may still fall back to
		// string-value.
		if (type != CellValueType.NONE) {
			officeValueTypeAttribute = " office:value-type=\"" + EnumUtil.parseCellValueType(type) + "\"";
		}
		
		String officeValueAttribute = "";
		// At most one value attribute is written, chosen in this order. When the field for the
		// type is null, control falls through to string-value. For example, type FLOAT with
		// numericValue null and stringValue "abc" gives office:string-value="abc".
		if (numericValue != null && (type == CellValueType.CURRENCY || type == CellValueType.FLOAT || type == CellValueType.PERCENTAGE)) {
			officeValueAttribute = " office:value=\"" + Util.encodeEscapeCharacters(numericValue) + "\"";
		}
		else if (type == CellValueType.DATE && dateValue != null) {
			officeValueAttribute = " office:date-value=\"" + Util.encodeEscapeCharacters(dateValue) + "\"";
		}
		else if (type == CellValueType.TIME && timeValue != null) {
			officeValueAttribute = " office:time-value=\"" + Util.encodeEscapeCharacters(timeValue) + "\"";
		}
		else if (type == CellValueType.BOOLEAN && booleanValue != null) {
			officeValueAttribute = " office:boolean-value=\"" + Util.encodeEscapeCharacters(booleanValue) + "\"";
		}
		else if (stringValue != null) {
			officeValueAttribute = " office:string-value=\"" + Util.encodeEscapeCharacters(stringValue) + "\"";
		}

		// Attributes always appear in this fixed order, each carrying its own leading space, so an
		// empty string simply drops that attribute.
		String tableCell = "<table:covered-table-cell" + tableNumberColumnsRepeatedAttribute + tableStyleNameAttribute + 
				tableContentValidationAttribute + tableProtectedAttribute + tableFormulaAttribute +
				tableNumberMatrixColumnsSpannedAttribute + tableNumberMatrixRowsSpannedAttribute + officeValueTypeAttribute + officeValueAttribute + ">";
		
		// Content is serialised through each item's own toString, in list order, between the start
		// and end tags.
		for (int i = 0; i < content.size(); i++) {
			tableCell += content.get(i).toString();
		}
		
		tableCell += "</table:covered-table-cell>";
		
    	return tableCell;
	}

	/**
	 * Returns the live list, not a copy, so callers who add or remove items change what toString
	 * writes.
	 */
	@Override
	public java.util.List<ICellContent> getContent() {
		return content;
	}

	@Override
	public int getNumberOfRepeatedCells() {
		return numberOfRepeatedCells;
	}

	@Override
	public void setNumberOfRepeatedCells(int numberOfRepeatedCells) {
		this.numberOfRepeatedCells = numberOfRepeatedCells;
	}

	@Override
	public int getMatrixColumnsSpannedCount() {
		return matrixColumnsSpannedCount;
	}

	@Override
	public void setMatrixColumnsSpannedCount(int matrixColumnsSpannedCount) {
		this.matrixColumnsSpannedCount = matrixColumnsSpannedCount;
	}

	@Override
	public int getMatrixRowsSpannedCount() {
		return matrixRowsSpannedCount;
	}

	@Override
	public void setMatrixRowsSpannedCount(int matrixRowsSpannedCount) {
		this.matrixRowsSpannedCount = matrixRowsSpannedCount;
	}

	@Override
	public String getFormula() {
		return formula;
	}

	@Override
	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public String getStyle() {
		return style;
	}

	@Override
	public void setStyle(String style) {
		this.style = style;
	}

	@Override
	public String getContentValidation() {
		return contentValidation;
	}

	@Override
	public void setContentValidation(String contentValidation) {
		this.contentValidation = contentValidation;
	}

	@Override
	public CellValueType getType() {
		return type;
	}

	@Override
	public void setType(CellValueType type) {
		this.type = type;
	}

	/**
	 * Reads the field selected by type: CURRENCY, FLOAT and PERCENTAGE share numericValue, and any
	 * type not listed, including NONE, reads stringValue. For example, type TIME returns
	 * timeValue.
	 */
	@Override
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
		else {
			return stringValue;
		}
	}

	/**
	 * Writes only the field selected by the current type and leaves the others untouched. If
	 * setType is called afterwards, the value is not moved, so getValue may then return a
	 * different or null field.
	 */
	@Override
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
