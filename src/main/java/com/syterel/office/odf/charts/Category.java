/*
 * Models a chart categories element, which holds only a cell range address. The stream constructor
 * reads that attribute and then moves the shared reader forward until it is on the categories end
 * tag. Copies made by clone_2 have the same range and no parent. toString writes a self-closing
 * tag and omits the attribute when no range is set.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class Category implements IContentElement
{
	private String cellRange;
	private IContentElement parent;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}
	
	public Category()
	{
		
	}
	
	Category(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}

	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// The attribute is looked up in the table namespace even though the element is in the
		// chart namespace, and toString writes it back with the table prefix to match.
		cellRange = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "cell-range-address");

		// Any nested content is skipped until the chart namespace end tag of categories is the
		// current event.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("categories") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:chart:1.0")))
		{
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// Treated as a leaf: a new empty list is returned on each call.
		return new ArrayList<IContentElement>();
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

	@Override
	public Category clone_2()
	{
		Category category = new Category();
		category.cellRange = cellRange;
		
		return category;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<chart:categories");
		
		// With no range set, the output is just <chart:categories/>.
		if (cellRange != null)
		{
			builder.append(" table:cell-range-address=\"");
			builder.append(Util.encodeEscapeCharacters(cellRange));
			builder.append("\"");
		}
		
		builder.append("/>");
		
		return builder.toString();
	}

	public String getCellRange()
	{
		return cellRange;
	}

	public void setCellRange(String cellRange)
	{
		this.cellRange = cellRange;
	}
}
