/*
 * Holds the spreadsheet part of an ODF content body: tables, calculation settings, content
 * validations, label ranges, named ranges and expressions, and the structure-protection flag and
 * key. A streaming reader positioned on office:body fills these fields by walking events until
 * that element ends. It hands each recognised child to that type's reader constructor. toString
 * writes everything back as an office:body/office:spreadsheet fragment in a fixed order, and
 * clone_2 builds a deep copy through each child's clone. getContentElements flattens the tables
 * and their contents into one list and links each table back to this body as its parent.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class SpreadsheetBody implements IContentElement
{
	/**
	 * Tables in the order their table:table elements were read; toString writes them in that
	 * order, after validations and label ranges and before named expressions.
	 */
	List<Table> tables = new ArrayList<Table>();
	/**
	 * Starts as a default instance so clone_2 and toString can use it without a null check when no
	 * calculation-settings element is read; a later element replaces it.
	 */
	CalculationSettings calculationSettings = new CalculationSettings();
	List<ContentValidation> contentValidations = new ArrayList<ContentValidation>();
	/**
	 * Stays false unless office:spreadsheet carries a non-empty structure-protected attribute;
	 * only true is written back.
	 */
	boolean structureProtected;
	List<LabelRange> labelRanges = new ArrayList<LabelRange>();
	/**
	 * Copied as read from office:spreadsheet; left out of the output while null.
	 */
	String protectionKey;
	/**
	 * Mixes NamedRange and NamedExpression objects in document order, and both kinds are written
	 * back inside one table:named-expressions wrapper.
	 */
	List<NamedElement> namedElements = new ArrayList<NamedElement>();

	/**
	 * Neither reading nor clone_2 fills this; only setParent sets it.
	 */
	private IContentElement parent;
	@Override
	public Object clone() throws CloneNotSupportedException {
		// clone_2 declares no checked exception, so the CloneNotSupportedException in this
		// signature is not raised from here.
		return clone_2();
	}
	public SpreadsheetBody()
	{

	}

	/**
	 * Expects the reader on the office:body start element; on return the reader rests on the
	 * matching end element, because the loop breaks there without calling next().
	 */
	SpreadsheetBody(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		read(xmlStreamReader);
	}

	private void read(InternalXMLStreamReader xmlStreamReader) throws XMLStreamException
	{
		// Children not matched below are skipped one event at a time. Only the end of office:body
		// stops this loop.
		while(true)
		{
			// Name and namespace are null-checked first so the equals calls below cannot throw on
			// events that carry no name.
			if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null)
			{
				if(xmlStreamReader.get().getLocalName().equals("spreadsheet") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					// The protection attributes sit on the office:spreadsheet wrapper.
					protectionKey = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "protection-key");
					
					String structureProtectedValue = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "structure-protected");
					
					// An absent or empty attribute leaves the flag at its current value instead of
					// resetting it.
					if(structureProtectedValue != null && structureProtectedValue.length() > 0)
					{
						structureProtected = Util.parseBoolean(structureProtectedValue);
					}
				}
				else if(xmlStreamReader.get().getLocalName().equals("table") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
				{
					// Table reads its own subtree from the current start element; the position it
					// leaves the reader on is then tested for the body end and advanced.
					Table table = new Table(xmlStreamReader);
					tables.add(table);
				}
				else if(xmlStreamReader.get().getLocalName().equals("calculation-settings") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
				{
					// A second calculation-settings element would replace the first.
					calculationSettings = new CalculationSettings(xmlStreamReader);
				}
				else if(xmlStreamReader.get().getLocalName().equals("label-ranges") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
				{
					// Starts on the label-ranges start element, which fails the label-range test,
					// and collects each label-range until the wrapper's end event; the outer loop
					// then advances past that end.
					while(true)
					{
						if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("label-range") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
						{
							LabelRange labelRange = new LabelRange(xmlStreamReader);
							labelRanges.add(labelRange);
						}

						if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("label-ranges") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
						{
							break;
						}

						xmlStreamReader.get().next();
					}

				}
				else if(xmlStreamReader.get().getLocalName().equals("content-validations") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
				{
					// Same pattern as label ranges: content-validation children are collected
					// until content-validations closes.
					while(true)
					{
						if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("content-validation") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
						{
							ContentValidation contentValidation = new ContentValidation(xmlStreamReader);
							contentValidations.add(contentValidation);
						}

						if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("content-validations") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
						{
							break;
						}

						xmlStreamReader.get().next();
					}

				}
				else if(xmlStreamReader.get().getLocalName().equals("named-expressions") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
				{
					while(true)
					{
						// Both kinds share name and base-cell-address; only named-range takes
						// cell-range-address and range-usable-as, and only named-expression takes
						// expression.
						if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("named-range") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
						{
							NamedRange namedElement = new NamedRange();

							namedElement.setName(xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "name"));
							namedElement.setBaseCellAddress(xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "base-cell-address"));
							namedElement.setCellRangeAddress(xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "cell-range-address"));
							namedElement.setRangeUsableAs(xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "range-usable-as"));

							namedElements.add(namedElement);
						}
						else if(xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("named-expression") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
						{
							NamedExpression namedElement = new NamedExpression();

							namedElement.setName(xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "name"));
							namedElement.setBaseCellAddress(xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "base-cell-address"));
							namedElement.setExpression(xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "expression"));

							namedElements.add(namedElement);
						}

						if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("named-expressions") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
						{
							break;
						}

						xmlStreamReader.get().next();
					}

				}
			}

			// Tested on every event, including the one a child reader left the stream on, before
			// the loop advances.
			if(xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("body") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				break;
			}

			xmlStreamReader.get().next();
		}
	}

	/**
	 * Builds a fresh list on each call: each table followed by everything its own
	 * getContentElements returns, so tables A and B give [A, A's contents..., B, B's contents...].
	 * Validations, label ranges and named elements are not included.
	 */
	@Override
	public List<IContentElement> getContentElements() 
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();

		for(Table table : tables)
		{
			// Parent link is set as a side effect, so a table added to the list directly becomes
			// linked on the next walk.
			table.setParent(this);
			contentElements.add(table);
			contentElements.addAll(table.getContentElements());
		}

		return contentElements;
	}

	@Override
	public IContentElement getParent() 
	{
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) 
	{
		this.parent = parent;	
	}

	/**
	 * Each child object is copied through its own clone, while the strings and the flag are copied
	 * by value; the copy's parent stays null.
	 */
	@Override
	public SpreadsheetBody clone_2()
	{
		SpreadsheetBody spreadsheetBody = new SpreadsheetBody();
		spreadsheetBody.calculationSettings = calculationSettings.clone();

		for(ContentValidation contentValidation : contentValidations)
		{
			spreadsheetBody.contentValidations.add(contentValidation.clone());
		}

		spreadsheetBody.structureProtected = structureProtected;

		for(LabelRange labelRange : labelRanges)
		{
			spreadsheetBody.labelRanges.add(labelRange.clone());
		}

		for(NamedElement namedElement : namedElements)
		{
			spreadsheetBody.namedElements.add(namedElement.clone());
		}

		spreadsheetBody.protectionKey = protectionKey;

		for(Table table : tables)
		{
			spreadsheetBody.tables.add(table.clone());
		}

		return spreadsheetBody;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		// Both wrappers are always written, so a body with no content still yields an empty
		// office:spreadsheet element inside office:body.
		builder.append("<office:body>");
		builder.append("<office:spreadsheet");

		// structure-protected is written from the flag, the protection key when one is set.
		if(this.structureProtected)
		{
			builder.append(" table:structure-protected=\"true\"");
		}

		if(this.protectionKey != null)
		{
			builder.append(" table:protection-key=\"" + protectionKey + "\"");
		}

		builder.append(">");

		// Rendered once and tested as a string, so settings that the static check judges empty add
		// nothing to the output.
		String calculationSettingsValue = calculationSettings.toString();

		if(!CalculationSettings.isEmptyCalculationSettings(calculationSettingsValue))
		{
			builder.append(calculationSettingsValue);
		}

		// Each wrapper is emitted only for a non-empty list; the order of these blocks (settings,
		// validations, label ranges, tables, named expressions) sets the child order in the
		// output.
		if(this.contentValidations.size() > 0)
		{
			builder.append("<table:content-validations>");

			for(int i = 0; i < this.contentValidations.size(); i++)
			{
				builder.append(contentValidations.get(i).toString());
			}

			builder.append("</table:content-validations>");
		}

		if(labelRanges.size() > 0)
		{
			builder.append("<table:label-ranges>");

			for(int i = 0; i < labelRanges.size(); i++)
			{
				builder.append(this.labelRanges.get(i).toString());
			}

			builder.append("</table:label-ranges>");
		}

		for(int i = 0; i < tables.size(); i++)
		{
			builder.append(tables.get(i).toString());
		}

		// NamedRange and NamedExpression entries each render themselves inside the one wrapper,
		// keeping their mixed read order.
		if(this.namedElements.size() > 0)
		{
			builder.append("<table:named-expressions>");

			for(int i = 0; i < namedElements.size(); i++)
			{
				builder.append(namedElements.get(i).toString());
			}

			builder.append("</table:named-expressions>");
		}

		builder.append("</office:spreadsheet>");
		builder.append("</office:body>");

		return builder.toString();
	}

}
