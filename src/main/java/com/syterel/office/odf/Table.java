/*
 * Holds one ODF table:table element as an editable object model and turns it back into XML. The
 * reader constructor walks the stream event by event and sorts each child into a list by where it
 * sits: inside table-header-rows, inside table-rows, or directly under the table, and the same for
 * columns, plus shapes, an optional scenario and forms. The cell accessors and getContentElements
 * work only on the directly placed rows list, growing it on demand. toString writes the attributes
 * and the same lists back in a fixed order. It may add a column to the columns list first, so it
 * can change the table's state.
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
import com.syterel.office.odf.drawing.Line;
import com.syterel.office.odf.drawing.Measure;
import com.syterel.office.odf.drawing.PageThumbnail;
import com.syterel.office.odf.drawing.Path;
import com.syterel.office.odf.drawing.Polygon;
import com.syterel.office.odf.drawing.Polyline;
import com.syterel.office.odf.drawing.Rectangle;
import com.syterel.office.odf.drawing.RegularPolygon;
import com.syterel.office.odf.drawing.Shape;
import com.syterel.office.odf.forms.OfficeForms;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Table implements ITextContent, IHeaderFooterContent {

	/**
	 * Rows read from inside table:table-header-rows; each is marked as a header row while parsing.
	 */
	private List<Row>      headerRows     = new ArrayList<Row>();
	/**
	 * Rows read from inside table:table-rows, kept apart from rows placed directly under the
	 * table.
	 */
	private List<Row>      tableRows      = new ArrayList<Row>();
	/**
	 * Rows placed directly under table:table, with repeats expanded during parsing. This is the
	 * only row list that the cell accessors and getContentElements use.
	 */
	private List<Row>      rows           = new ArrayList<Row>();
	/**
	 * Column lists that mirror the three row lists: header group, column group, and columns placed
	 * directly under the table.
	 */
	private List<Column>   headerColumns  = new ArrayList<Column>();
	private List<Column>   tableColumns   = new ArrayList<Column>();
	private List<Column>   columns        = new ArrayList<Column>();
	/**
	 * Optional table:scenario child; null when the source had none.
	 */
	private Scenario       scenario;
	private OfficeForms    forms;
	private String         name;
	private String         style;
	private String         printRanges;
	/**
	 * Boolean attributes default to false and are written back only when true.
	 */
	private boolean        protectedFlag;
	private boolean        printableFlag;
	private boolean        subtableFlag;
	/**
	 * Drawing elements read from table:shapes, stored in document order.
	 */
	private List<Shape>    shapes         = new ArrayList<Shape>();
	/**
	 * Enclosing element, assigned from outside through setParent; it is not filled during parsing.
	 */
	private IContentElement parent;

	/**
	 * Creates an empty table with no name, style or rows.
	 */
	public Table() {

	}

	/**
	 * Parses immediately. The reader must be positioned on the table:table start element, because
	 * readXml takes the attributes from the current event.
	 */
	public Table(InternalXMLStreamReader reader) throws XMLStreamException {
		readXml(reader);
	}

	/**
	 * Creates an empty table that has only a name set; all lists start empty.
	 */
	public Table(String name) {
		this.name = name;
	}

	/**
	 * Reads the attributes of the current start element, then advances one event at a time until
	 * the matching table:table end element. Grouping elements get inner loops that run to their
	 * own end tag, so their rows and columns land in the right list. Unknown elements are simply
	 * stepped over.
	 */
	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException {
		// A missing attribute gives null from the reader. Null values are left out again by
		// toString.
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "name");
		printRanges = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "print-ranges");
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "style-name");

		// Each flag is parsed only when its attribute is present and non-empty. Otherwise the
		// field keeps its default of false.
		String protectedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "protected");
		String printable = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "print");
		String subtable = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "is-sub-table");

		if (protectedString != null && protectedString.length() > 0) {
			protectedFlag = Util.parseBoolean(protectedString);
		}

		if (printable != null && printable.length() > 0) {
			printableFlag = Util.parseBoolean(printable);
		}

		if (subtable != null && subtable.length() > 0) {
			subtableFlag = Util.parseBoolean(subtable);
		}

		// The outer loop checks one event per pass. The end-of-table check at the bottom runs
		// after any branch, so the loop stops as soon as the current event is the closing
		// table:table tag.
		while (true) {
			// table-header-rows: collect every table-row until the group's end tag, then fall
			// through to the outer advance.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-header-rows") && reader.get().getNamespaceURI()
					.equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-row") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						// How far Row's constructor moves the reader is up to Row. This loop only
						// checks the event it is left on.
						Row row = new Row(reader);

						// The flag is set after construction, so a header row is marked whatever
						// its own XML says.
						row.setHeader(true);

						headerRows.add(row);
					}

					// Leaving on the group's end tag lets the outer loop's next() step past it.
					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-header-rows") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						break;
					}

					// Moves the stream forward inside the group. Events other than table-row start
					// tags are ignored.
					reader.get().next();
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-rows") && reader.get()
					.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				// table-rows group: same scanning pattern as the header group, but rows go to
				// tableRows unflagged.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-row") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						Row row = new Row(reader);
						tableRows.add(row);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-rows") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						break;
					}

					reader.get().next();
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-row") && reader.get().getNamespaceURI()
					.equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				// A row placed directly under the table goes into rows, possibly expanded into
				// several entries.
				Row row = new Row(reader);

				// Expansion happens only for counts from 2 to 256. Any other count keeps the row
				// as a single entry that still carries its repeat value.
				int repeated = row.getNumberOfRepeatedRows();

				// Example: a repeat count of 3 resets the original's count to 0, adds it, then
				// adds 2 copies, giving 3 entries in rows. A count of 1000 stays as one entry with
				// count 1000.
				if (repeated > 1 && repeated < 257) {
					// The count is cleared before copying, so the copies are made from a row whose
					// count is already 0.
					row.setNumberOfRepeatedRows(0);
					rows.add(row);

					for (int i = 1; i < repeated; i++) {
						Row row2 = row.copy();
						rows.add(row2);
					}
				} else {
					rows.add(row);
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-header-columns") && reader.get()
					.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				// table-header-columns: collect each table-column into headerColumns until the
				// group's end tag.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-column") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						Column column = new Column(reader);
						headerColumns.add(column);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-header-columns") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						break;
					}

					reader.get().next();
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-columns") && reader.get()
					.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				// table-columns: same scan as the header columns, filling tableColumns.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-column") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						Column column = new Column(reader);
						tableColumns.add(column);
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-columns") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						break;
					}

					reader.get().next();
				}
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-column") && reader.get()
					.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				// A column placed directly under the table is stored as one entry, and its repeat
				// count is not expanded, unlike rows.
				Column column = new Column(reader);
				columns.add(column);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scenario") && reader.get()
					.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				// If more than one scenario element appears, the last one parsed replaces the
				// earlier ones.
				scenario = new Scenario(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("forms") && reader.get()
					.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				// Forms are matched in the office namespace, not the table namespace used by the
				// other children.
				forms = new OfficeForms(reader);
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapes") && reader.get()
					.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				// table:shapes: each recognised drawing-namespace element becomes the matching
				// Shape subclass in document order. Elements with other names are skipped.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("frame") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Frame frame = new Frame(reader);
						shapes.add(frame);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("rect") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Rectangle rect = new Rectangle(reader);
						shapes.add(rect);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("line") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Line line = new Line(reader);
						shapes.add(line);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polyline") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Polyline polyline = new Polyline(reader);
						shapes.add(polyline);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("polygon") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Polygon polygon = new Polygon(reader);
						shapes.add(polygon);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("regular-polygon") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						RegularPolygon regularPolygon = new RegularPolygon(reader);
						shapes.add(regularPolygon);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("path") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Path path = new Path(reader);
						shapes.add(path);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("circle") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Circle circle = new Circle(reader);
						shapes.add(circle);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("ellipse") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Ellipse ellipse = new Ellipse(reader);
						shapes.add(ellipse);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("connector") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Connector connector = new Connector(reader);
						shapes.add(connector);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("caption") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Caption caption = new Caption(reader);
						shapes.add(caption);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("measure") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Measure measure = new Measure(reader);
						shapes.add(measure);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("control") && reader.get()
							.getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Control control = new Control(reader);
						shapes.add(control);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-thumbnail") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						PageThumbnail pageThumbnail = new PageThumbnail(reader);
						shapes.add(pageThumbnail);
					} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("g") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
						Group group = new Group(reader);
						shapes.add(group);
					}

					// Ends the shapes scan on the closing table:shapes tag. The outer loop then
					// advances past it.
					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("shapes") && reader.get().getNamespaceURI()
							.equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
						break;
					}

					reader.get().next();
				}
			}

			// The exit test runs after every branch. A grouping loop that stops on its own end tag
			// is not mistaken for the table's end.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table") && reader.get().getNamespaceURI()
					.equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0")) {
				break;
			}

			// Advances to the next event at table level. The inner loops rely on this call to step
			// off the end tag they stopped on.
			reader.get().next();
		}
	}

	/**
	 * Builds a flat, depth-first list: each directly placed row followed by everything it reports,
	 * then the forms and their contents. Header rows, grouped rows and shapes are not included.
	 */
	@Override
	public List<IContentElement> getContentElements() {
		List<IContentElement> list = new ArrayList<>();

		// Calling this sets each row's parent to this table as a side effect, so rows added
		// through set() get their parent here.
		for (Row child : rows) {
			child.setParent(this);
			list.add(child);
			list.addAll(child.getContentElements());
		}

		if (forms != null) {
			list.add(forms);
			list.addAll(forms.getContentElements());
		}

		return list;
	}

	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	/**
	 * Deep copy: columns, rows, forms, scenario and shapes are each cloned or copied one by one,
	 * so editing the clone leaves this table untouched. The parent link is not carried over.
	 */
	@Override
	public Table clone() {
		Table clone = new Table();

		for (Column column : headerColumns) {
			clone.headerColumns.add(column.clone());
		}

		for (Column column : tableColumns) {
			clone.tableColumns.add(column.clone());
		}

		for (Column column : columns) {
			clone.columns.add(column.clone());
		}

		if (forms != null) {
			clone.forms = forms.clone();
		}

		clone.printableFlag = printableFlag;
		clone.protectedFlag = protectedFlag;
		clone.subtableFlag = subtableFlag;

		clone.name = name;
		clone.printRanges = printRanges;

		// Rows are duplicated with copy(), the same method readXml uses to expand repeated rows.
		for (Row row : headerRows) {
			clone.headerRows.add(row.copy());
		}

		for (Row row : tableRows) {
			clone.tableRows.add(row.copy());
		}

		for (Row row : rows) {
			clone.rows.add(row.copy());
		}

		if (scenario != null) {
			clone.scenario = scenario.clone();
		}

		clone.style = style;

		for (Shape shape : shapes) {
			clone.shapes.add(shape.clone());
		}

		return clone;
	}

	/**
	 * Serialises to table:table XML. Order: attributes, forms, scenario, header columns, grouped
	 * columns, direct columns, header rows, grouped rows, direct rows, then shapes. Null entries
	 * in any list are skipped, and empty groups produce no wrapper element.
	 */
	@Override
	public String toString() {
		// Each text attribute is escaped with Util.encodeEscapeCharacters and written only when
		// non-null.
		String elementPart = "";

		if (name != null) {
			elementPart = elementPart + " table:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (style != null) {
			elementPart = elementPart + " table:style-name=\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		if (protectedFlag) {
			elementPart = elementPart + " table:protected=\"true\"";
		}

		if (printableFlag) {
			elementPart = elementPart + " table:print=\"true\"";
		}

		if (subtableFlag) {
			elementPart = elementPart + " table:is-sub-table=\"true\"";
		}

		if (printRanges != null) {
			elementPart = elementPart + " table:print-ranges=\"" + Util.encodeEscapeCharacters(printRanges) + "\"";
		}

		// The attribute string is built first so the start tag can be written in one append.
		StringBuilder builder = new StringBuilder();
		builder.append("<table:table" + elementPart + ">");

		if (forms != null) {
			builder.append(forms.toString());
		}

		if (scenario != null) {
			builder.append(scenario.toString());
		}

		// Without explicit columns, a single repeated column is added to cover the first row's cells
		if (columns.size() == 0 && rows.size() > 0) {
			// Example: if the first row has 4 cells, one column with a repeat count of 4 is added.
			// If that row has no cells, no column is added. The column goes into the field itself,
			// so a later call finds columns non-empty and adds nothing more.
			if (rows.get(0).getCells().size() > 0) {
				Column column = new Column();
				column.setNumberOfRepeatedColumns(rows.get(0).getCells().size());
				columns.add(column);
			}
		}

		// Header columns are wrapped in table-header-columns only when the list is non-empty.
		if (headerColumns.size() > 0) {
			builder.append("<table:table-header-columns>");

			for (int i = 0; i < headerColumns.size(); i++) {
				if (headerColumns.get(i) != null) {
					builder.append(headerColumns.get(i).toString());
				}
			}

			builder.append("</table:table-header-columns>");
		}

		if (tableColumns.size() > 0) {
			builder.append("<table:table-columns>");

			for (int i = 0; i < tableColumns.size(); i++) {
				if (tableColumns.get(i) != null) {
					builder.append(tableColumns.get(i).toString());
				}
			}

			builder.append("</table:table-columns>");
		}

		// Direct columns, including any default column added above, are written without a wrapper
		// element.
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i) != null) {
				builder.append(columns.get(i).toString());
			}
		}

		// Header rows are written inside their own group element, matching how readXml found them.
		if (headerRows.size() > 0) {
			builder.append("<table:table-header-rows>");

			for (int i = 0; i < headerRows.size(); i++) {
				if (headerRows.get(i) != null) {
					builder.append(headerRows.get(i).toString());
				}
			}

			builder.append("</table:table-header-rows>");
		}

		if (tableRows.size() > 0) {
			builder.append("<table:table-rows>");

			for (int i = 0; i < tableRows.size(); i++) {
				if (tableRows.get(i) != null) {
					builder.append(tableRows.get(i).toString());
				}
			}

			builder.append("</table:table-rows>");
		}

		// Direct rows come last among the rows. Rows expanded during parsing are written as
		// separate elements.
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i) != null) {
				builder.append(rows.get(i).toString());
			}
		}

		// Shapes are wrapped in table:shapes only when at least one is present.
		if (shapes.size() > 0) {
			builder.append("<table:shapes>");

			for (int i = 0; i < shapes.size(); i++) {
				if (shapes.get(i) != null) {
					builder.append(shapes.get(i).toString());
				}
			}

			builder.append("</table:shapes>");
		}

		builder.append("</table:table>");

		return builder.toString();
	}

	/**
	 * The list getters return the live internal lists. Adding to or removing from them changes
	 * what toString writes and what the cell accessors see.
	 */
	public List<Row> getHeaderRows() {
		return this.headerRows;
	}

	public List<Row> getTableRows() {
		return this.tableRows;
	}

	public List<Row> getRows() {
		return this.rows;
	}

	public List<Column> getHeaderColumns() {
		return this.headerColumns;
	}

	public List<Column> getTableColumns() {
		return this.tableColumns;
	}

	public List<Column> getColumns() {
		return this.columns;
	}

	/**
	 * Forms and scenario may be null. Setting either to null drops that element from the output.
	 */
	public OfficeForms getForms() {
		return this.forms;
	}

	public void setForms(OfficeForms forms) {
		this.forms = forms;
	}

	public Scenario getScenario() {
		return this.scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStyle() {
		return this.style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getPrintRanges() {
		return this.printRanges;
	}

	public void setPrintRanges(String printRanges) {
		this.printRanges = printRanges;
	}

	/**
	 * Flag setters only change the in-memory value; toString writes the attribute when the flag is
	 * true.
	 */
	public boolean isProtected() {
		return this.protectedFlag;
	}

	public void setProtected(boolean isProtected) {
		this.protectedFlag = isProtected;
	}

	public boolean isPrintable() {
		return printableFlag;
	}

	public void setPrintable(boolean isPrintable) {
		this.printableFlag = isPrintable;
	}

	public boolean isSubtable() {
		return subtableFlag;
	}

	public void setSubtable(boolean isSubtable) {
		this.subtableFlag = isSubtable;
	}

	/**
	 * Uses 1-based coordinates, x for the column and y for the row, and works on the direct rows
	 * list only. Example: get(2, 3) reads rows.get(2) and asks that row for index 1.
	 */
	public Cell get(int x, int y) {
		// Returns null when y is larger than the number of rows. Lookup within a row is left to
		// Row.get.
		if (rows.size() >= y && rows.get(y - 1) != null && rows.size() > y - 1) {
			return rows.get(y - 1).get(x - 1);
		} else {
			return null;
		}
	}

	/**
	 * Same 1-based coordinates as get. Missing rows up to y are first added as empty Row objects,
	 * so the row always exists before Row.set is called.
	 */
	public void set(int x, int y, Cell cell) {
		// Example: with 1 row and y = 4, three new rows are appended, giving 4 rows. Then
		// rows.get(3) receives the cell at x - 1.
		if (rows.size() < y) {
			int size = rows.size();

			for (int i = size; i < y; i++) {
				Row newRow = new Row();
				rows.add(newRow);
			}
		}

		// Placing the cell within the row, and any growth of its cells, is handled by Row.set.
		rows.get(y - 1).set(x - 1, cell);
	}

	/**
	 * Takes the column as letters. Util.convertColumnIndex must give the 1-based number that
	 * get(int, int) expects.
	 */
	public Cell get(String column, int row) {
		return get(Util.convertColumnIndex(column), row);
	}

	public void set(String column, int row, Cell cell) {
		set(Util.convertColumnIndex(column), row, cell);
	}

	/**
	 * Parses a cell address with CellPosition and passes its column index and row to the 1-based
	 * get.
	 */
	public Cell get(String address) {
		CellPosition position = new CellPosition(address);
		return get(position.getColumnIndex(), position.getRow());
	}

	/**
	 * Writes through the same path as set(int, int, Cell), so missing rows are created for the
	 * parsed address too.
	 */
	public void set(String address, Cell cell) {
		CellPosition position = new CellPosition(address);
		set(position.getColumnIndex(), position.getRow(), cell);
	}

	/**
	 * Uses an already parsed position; its column index and row are treated as 1-based.
	 */
	public Cell get(CellPosition position) {
		return get(position.getColumnIndex(), position.getRow());
	}

	/**
	 * Stores the cell at an already parsed position, growing the rows list when needed.
	 */
	public void set(CellPosition position, Cell cell) {
		set(position.getColumnIndex(), position.getRow(), cell);
	}

	/**
	 * Returns the live shapes list, so shapes added here are written by toString and copied by
	 * clone.
	 */
	public List<Shape> getShapes() {
		return shapes;
	}
}
