package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

/**
 * A table:label-range element: the cell range holding the labels, the cell range holding the data
 * they label, and whether the labels are a column or a row.
 */
public class LabelRange
{
	private String labelCellRangeAddress;
	private String dataCellRangeAddress;
	/**
	 * NONE stands for an absent table:orientation. toString writes the attribute only for other
	 * values.
	 */
	private LabelRangeOrientation orientation = LabelRangeOrientation.NONE;

	public LabelRange()
	{

	}

	/**
	 * The reader must be on the label-range start element, and it is left on the matching end
	 * element.
	 */
	LabelRange(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readLabelRange(reader);
	}

	private void readLabelRange(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Attributes are read before the loop, while the reader is still on the start tag. A
		// missing or empty orientation keeps NONE.
		labelCellRangeAddress = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "label-cell-range-address");
		dataCellRangeAddress = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "data-cell-range-address");

		String orientationString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "orientation");

		if (orientationString != null && orientationString.length() > 0)
		{
			orientation = EnumUtil.parseLabelRangeOrientation(orientationString);
		}

		while (true)
		{
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("label-range") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * All fields are strings or an enum, so the copy shares nothing mutable.
	 */
	@Override
	public LabelRange clone()
	{
		LabelRange labelRange = new LabelRange();
		labelRange.labelCellRangeAddress = labelCellRangeAddress;
		labelRange.dataCellRangeAddress = dataCellRangeAddress;
		labelRange.orientation = orientation;
		return labelRange;
	}

	/**
	 * Written as an empty element, with only the set fields turned into attributes.
	 */
	@Override
	public String toString()
	{
		String attributes = "";

		if (labelCellRangeAddress != null)
		{
			attributes += " table:label-cell-range-address=\"" + Util.encodeEscapeCharacters(labelCellRangeAddress) + "\"";
		}

		if (dataCellRangeAddress != null)
		{
			attributes += " table:data-cell-range-address=\"" + Util.encodeEscapeCharacters(dataCellRangeAddress) + "\"";
		}

		if (orientation != LabelRangeOrientation.NONE)
		{
			attributes += " table:orientation=\"" + EnumUtil.parseLabelRangeOrientation(orientation) + "\"";
		}

		return "<table:label-range" + attributes + "/>";
	}
}
