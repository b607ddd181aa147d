/*
 * Models a paragraph style. It carries the inherited naming and linkage attributes plus one
 * ParagraphProperties and one TextProperties, and can be built empty, by name, or from a reader.
 * The reading constructor pulls attributes off the current element, then walks child events,
 * handing each properties or map element to that class's reading constructor until the closing
 * style:style tag. clone copies every field, deep-copying both properties objects and each
 * mapping. toString passes the non-empty property XML to the base class.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class ParagraphStyle extends BaseStyle 
{
	/**
	 * Both property fields are never null: every constructor starts them as empty instances, so
	 * clone and toString call them without checks.
	 */
	private ParagraphProperties paragraphProperties;
	private TextProperties textProperties;

	public ParagraphStyle()
	{
		paragraphProperties = new ParagraphProperties();
		textProperties = new TextProperties();
		family = StyleFamily.PARAGRAPH;
	}
	
	/**
	 * Precondition: the reader's current event is the style:style start element, since every
	 * attribute is read from it before the reader moves. The constructor returns with the reader
	 * on the closing style:style event.
	 */
	ParagraphStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		paragraphProperties = new ParagraphProperties();
		textProperties = new TextProperties();
		family = StyleFamily.PARAGRAPH;
		
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
		nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
		listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
		masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
		dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");
		
		String autoUpdate = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
		String defaultOutlineLevel = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");
		
		// A missing or empty attribute leaves the setter uncalled, so the base class's value stays
		// as it was.
		if (autoUpdate != null && autoUpdate.length() > 0)
		{
			setEnableAutoUpdate(Util.parseBoolean(autoUpdate));
		}
		
		if (defaultOutlineLevel != null && defaultOutlineLevel.length() > 0)
		{
			setOutlineNumberingLevel(Util.parseInteger(defaultOutlineLevel));
		}
		
		// The first pass sees the style:style start event itself, which matches no branch, and
		// each pass then advances one event. A later text-properties or paragraph-properties
		// element replaces the earlier object, while map elements accumulate in document order.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				textProperties = new TextProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("paragraph-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				paragraphProperties = new ParagraphProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	public ParagraphStyle(String name)
	{
		paragraphProperties = new ParagraphProperties();
		textProperties = new TextProperties();
		family = StyleFamily.PARAGRAPH;
		this.name = name;
	}
	
	@Override
	public ParagraphStyle clone()
	{
		// Starts from the no-argument constructor, which sets PARAGRAPH, then overwrites family
		// too, so the copy keeps whatever family the source holds.
		ParagraphStyle copy = new ParagraphStyle();
		copy.className = className;
		copy.dataStyle = dataStyle;
		copy.displayName = displayName;
		copy.enableAutoUpdate = enableAutoUpdate;
		copy.family = family;
		copy.listStyle = listStyle;
		copy.masterPageName = masterPageName;
		copy.name = name;
		copy.nextStyle = nextStyle;
		copy.outlineNumberingLevel = outlineNumberingLevel;
		copy.paragraphProperties = paragraphProperties.clone();
		copy.parentStyle = parentStyle;
		
		for (StyleMapping styleMapping : styleMappings)
		{
			copy.styleMappings.add(styleMapping.clone());
		}
		
		copy.textProperties = textProperties.clone();
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		// Paragraph properties come first, then text properties, each skipped when its class's
		// isEmpty judges the string empty. The result is whatever the base class's
		// toString(String) builds from this fragment.
		String attributes = "";
		
		String paragraphPropertiesString = paragraphProperties.toString();
		
		if (!ParagraphProperties.isEmpty(paragraphPropertiesString))
		{
			attributes = attributes + paragraphPropertiesString;
		}
		
		String textPropertiesString = textProperties.toString();
		
		if (!TextProperties.isEmpty(textPropertiesString))
		{
			attributes = attributes + textPropertiesString;
		}
		
		return super.toString(attributes);
	}

	/**
	 * Both getters return the live objects, not copies. There are no setters, so callers change
	 * properties by editing what these return.
	 */
	public TextProperties getTextProperties() 
	{
		return textProperties;
	}

	public ParagraphProperties getParagraphProperties() 
	{
		return paragraphProperties;
	}
}
