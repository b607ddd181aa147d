/*
 * Reads one list level's placement settings from a style:list-level-properties element, keeps them
 * as optional fields, and writes them back as XML. The reading constructor pulls the outer
 * element's attributes, then walks the stream to the end tag, taking four more values from a
 * style:list-level-label-alignment child when one appears. clone gives a copy whose Size fields
 * are separate objects. toString writes only the fields that are set and nests the label-alignment
 * child only when at least one of its four values is set. isEmpty lets callers drop the element
 * when toString would write the bare form.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

/**
 * Indents and label placement of one list level, backed by the style:list-level-properties
 * element and its style:list-level-label-alignment child.
 */
public class ListLevelProperties
{
	/**
	 * NONE on an enum field and null on an object field mean the attribute is unset, and toString
	 * leaves it out. labelFollowedBy has no NONE constant, so null marks it unset.
	 */
	private ListLevelPositionAndSpaceMode positionAndSpaceMode = ListLevelPositionAndSpaceMode.NONE;
	private Size spaceBefore;
	private Size minLabelWidth;
	private Size minLabelDistance;
	private TextAlignment textAlignment = TextAlignment.NONE;
	private String font;
	private Size width;
	private Size height;
	private VerticalPosition verticalPosition = VerticalPosition.NONE;
	private VerticalRelation verticalRelation = VerticalRelation.NONE;
	private LabelFollowedBy labelFollowedBy;
	private Size listTabStopPosition;
	private Size textIndent;
	private Size leftMargin;

	/**
	 * Every field starts unset, so toString on a fresh object gives the bare element and isEmpty
	 * reports it as empty.
	 */
	public ListLevelProperties()
	{
	}

	/**
	 * The reader must be on the style:list-level-properties start tag. It is left on the matching
	 * end tag.
	 */
	ListLevelProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reading lives in one private method, and the constructor only delegates to it.
		parseElement(reader);
	}

	/**
	 * Reads every attribute first, since they can no longer be read once the reader moves on.
	 * An empty attribute is treated like a missing one.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String positionAndSpaceModeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-level-position-and-space-mode");
		String spaceBeforeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "space-before");
		String minLabelWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "min-label-width");
		String minLabelDistanceValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "min-label-distance");
		String textAlignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "text-align");
		String fontValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "font-name");
		String widthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "width");
		String heightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "height");
		String verticalPositionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "vertical-pos");
		String verticalRelationValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "vertical-rel");

		// Each value that is absent or empty keeps its unset marker, so a later toString leaves
		// that attribute out rather than writing an empty one.
		if (positionAndSpaceModeValue != null && positionAndSpaceModeValue.length() > 0)
		{
			positionAndSpaceMode = EnumUtil.parseListLevelPositionAndSpaceMode(positionAndSpaceModeValue);
		}

		if (spaceBeforeValue != null && spaceBeforeValue.length() > 0)
		{
			spaceBefore = new Size(spaceBeforeValue);
		}

		if (minLabelWidthValue != null && minLabelWidthValue.length() > 0)
		{
			minLabelWidth = new Size(minLabelWidthValue);
		}

		if (minLabelDistanceValue != null && minLabelDistanceValue.length() > 0)
		{
			minLabelDistance = new Size(minLabelDistanceValue);
		}

		if (textAlignmentValue != null && textAlignmentValue.length() > 0)
		{
			textAlignment = EnumUtil.parseTextAlignment(textAlignmentValue);
		}

		// The font name is stored as read and is escaped only when written.
		if (fontValue != null && fontValue.length() > 0)
		{
			font = fontValue;
		}

		if (widthValue != null && widthValue.length() > 0)
		{
			width = new Size(widthValue);
		}

		if (heightValue != null && heightValue.length() > 0)
		{
			height = new Size(heightValue);
		}

		if (verticalPositionValue != null && verticalPositionValue.length() > 0)
		{
			verticalPosition = EnumUtil.parseVerticalPosition(verticalPositionValue);
		}

		if (verticalRelationValue != null && verticalRelationValue.length() > 0)
		{
			verticalRelation = EnumUtil.parseVerticalRelation(verticalRelationValue);
		}

		// The first pass sees the outer start tag itself, which matches neither test, so the loop
		// advances from there; other child elements are passed over event by event and are lost.
		while (true)
		{
			// The settings of the label-alignment mode come in a child element of their own.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-level-label-alignment") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// These attributes must be read while the reader is on the child's start tag,
				// before next() is called.
				String labelFollowedByValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "label-followed-by");
				String listTabStopPositionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "list-tab-stop-position");
				String textIndentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "text-indent");
				String leftMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");

				// If the child appears more than once, a later one overwrites only the attributes
				// it carries, and values from an earlier one stay.
				if (labelFollowedByValue != null && labelFollowedByValue.length() > 0)
				{
					labelFollowedBy = EnumUtil.parseLabelFollowedBy(labelFollowedByValue);
				}

				if (listTabStopPositionValue != null && listTabStopPositionValue.length() > 0)
				{
					listTabStopPosition = new Size(listTabStopPositionValue);
				}

				if (textIndentValue != null && textIndentValue.length() > 0)
				{
					textIndent = new Size(textIndentValue);
				}

				if (leftMarginValue != null && leftMarginValue.length() > 0)
				{
					leftMargin = new Size(leftMarginValue);
				}
			}

			// The end check comes after the child check and before next(), so the method returns
			// with the reader on the closing tag, as the caller expects.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-level-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Size values are cloned, so changing them on the copy leaves this object as it is. Enums,
	 * Strings and primitives are copied directly.
	 */
	@Override
	public ListLevelProperties clone()
	{
		ListLevelProperties copy = new ListLevelProperties();

		copy.positionAndSpaceMode = positionAndSpaceMode;

		// A null Size stays null on the copy, which keeps the attribute unset there too.
		if (spaceBefore != null)
		{
			copy.spaceBefore = spaceBefore.clone();
		}

		if (minLabelWidth != null)
		{
			copy.minLabelWidth = minLabelWidth.clone();
		}

		if (minLabelDistance != null)
		{
			copy.minLabelDistance = minLabelDistance.clone();
		}

		copy.textAlignment = textAlignment;
		copy.font = font;

		if (width != null)
		{
			copy.width = width.clone();
		}

		if (height != null)
		{
			copy.height = height.clone();
		}

		copy.verticalPosition = verticalPosition;
		copy.verticalRelation = verticalRelation;
		// labelFollowedBy is an enum, so sharing the reference is enough and null carries over as
		// unset.
		copy.labelFollowedBy = labelFollowedBy;

		if (listTabStopPosition != null)
		{
			copy.listTabStopPosition = listTabStopPosition.clone();
		}

		if (textIndent != null)
		{
			copy.textIndent = textIndent.clone();
		}

		if (leftMargin != null)
		{
			copy.leftMargin = leftMargin.clone();
		}

		return copy;
	}

	/**
	 * Attributes that are unset are left out. With nothing set the result is exactly
	 * "<style:list-level-properties/>", which isEmpty recognises.
	 */
	@Override
	public String toString()
	{
		String attributes = "";

		if (positionAndSpaceMode != ListLevelPositionAndSpaceMode.NONE)
		{
			attributes += " text:list-level-position-and-space-mode=\"" + EnumUtil.parseListLevelPositionAndSpaceMode(positionAndSpaceMode) + "\"";
		}

		if (spaceBefore != null)
		{
			attributes += " text:space-before=\"" + spaceBefore.toString() + "\"";
		}

		if (minLabelWidth != null)
		{
			attributes += " text:min-label-width=\"" + minLabelWidth.toString() + "\"";
		}

		if (minLabelDistance != null)
		{
			attributes += " text:min-label-distance=\"" + minLabelDistance.toString() + "\"";
		}

		if (textAlignment != TextAlignment.NONE)
		{
			attributes += " fo:text-align=\"" + EnumUtil.parseTextAlignment(textAlignment) + "\"";
		}

		if (font != null)
		{
			// Of all the values written, only the font name goes through escaping.
			attributes += " style:font-name=\"" + Util.encodeEscapeCharacters(font) + "\"";
		}

		if (width != null)
		{
			attributes += " fo:width=\"" + width.toString() + "\"";
		}

		if (height != null)
		{
			attributes += " fo:height=\"" + height.toString() + "\"";
		}

		if (verticalPosition != VerticalPosition.NONE)
		{
			attributes += " style:vertical-pos=\"" + EnumUtil.parseVerticalPosition(verticalPosition) + "\"";
		}

		if (verticalRelation != VerticalRelation.NONE)
		{
			attributes += " style:vertical-rel=\"" + EnumUtil.parseVerticalRelation(verticalRelation) + "\"";
		}

		// The child's attributes are gathered apart from the outer ones, because whether the child
		// is written depends only on these four fields.
		String labelAlignment = "";

		if (labelFollowedBy != null)
		{
			labelAlignment += " text:label-followed-by=\"" + EnumUtil.parseLabelFollowedBy(labelFollowedBy) + "\"";
		}

		if (listTabStopPosition != null)
		{
			labelAlignment += " text:list-tab-stop-position=\"" + listTabStopPosition.toString() + "\"";
		}

		if (textIndent != null)
		{
			labelAlignment += " fo:text-indent=\"" + textIndent.toString() + "\"";
		}

		if (leftMargin != null)
		{
			labelAlignment += " fo:margin-left=\"" + leftMargin.toString() + "\"";
		}

		// Without label alignment settings the element is written self-closing.
		if (labelAlignment.length() == 0)
		{
			return "<style:list-level-properties" + attributes + "/>";
		}

		// With only leftMargin set, the outer element has no attributes but still gets the child,
		// so the result differs from the bare form and isEmpty returns false.
		return "<style:list-level-properties" + attributes + "><style:list-level-label-alignment" + labelAlignment + "/></style:list-level-properties>";
	}

	/**
	 * Must match what toString returns when nothing is set.
	 */
	static boolean isEmpty(String value)
	{
		// A null argument throws a NullPointerException here.
		return value.equals("<style:list-level-properties/>");
	}
}
