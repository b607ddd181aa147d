/*
 * Represents a chart-family style. It holds four property groups (chart, graphic, paragraph, text)
 * and a list of conditional style mappings, on top of the shared BaseStyle fields. A style can be
 * created empty, created by name, or read from a style:style element, in which case each
 * recognised child element is handed to its own property class. clone produces an independent copy
 * of every property group and mapping. toString serialises only the non-empty groups and then
 * passes that markup to BaseStyle.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class ChartStyle extends BaseStyle
{
	/**
	 * Each group starts as a default instance, so the getters return a usable object even when the
	 * parsed element has no matching child.
	 */
	private ChartProperties chartProperties = new ChartProperties();
	private GraphicProperties graphicProperties = new GraphicProperties();
	private ParagraphProperties paragraphProperties = new ParagraphProperties();
	private TextProperties textProperties = new TextProperties();

	public ChartStyle()
	{
		this.family = StyleFamily.CHART;
	}

	/**
	 * The reader must be on the style:style start element, because the attributes are read from
	 * the current event before the loop advances.
	 */
	ChartStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		this.family = StyleFamily.CHART;
		
		this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		this.displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		this.parentStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "parent-style-name");
		this.nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");
		this.listStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "list-style-name");
		this.masterPageName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "master-page-name");
		this.dataStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		this.className = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "class");
		
		// Only these two attributes are converted, so absent or empty values leave the BaseStyle
		// defaults untouched. The attributes above are stored as returned, which may be null.
		String autoUpdateString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "auto-update");
		String defaultOutlineLevelString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "default-outline-level");
		
		if (autoUpdateString != null && autoUpdateString.length() > 0)
		{
			setEnableAutoUpdate(Util.parseBoolean(autoUpdateString));
		}
		
		if (defaultOutlineLevelString != null && defaultOutlineLevelString.length() > 0)
		{
			setOutlineNumberingLevel(Util.parseInteger(defaultOutlineLevelString));
		}
		
		// Walks events until the closing style:style element. A repeated property child replaces
		// the earlier one, while every style:map child is appended, so mappings keep document
		// order and duplicates.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("chart-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// The property constructor reads from the same reader, so this loop continues from
				// wherever that constructor leaves the stream.
				this.chartProperties = new ChartProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				this.textProperties = new TextProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("paragraph-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				this.paragraphProperties = new ParagraphProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphic-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				this.graphicProperties = new GraphicProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				StyleMapping map = new StyleMapping(reader);
				this.styleMappings.add(map);
			}
			
			// The end check runs after dispatch and before next(), so the reader is left on the
			// style:style end event when the constructor returns.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}
			
			reader.get().next();				
		}	
	}
	
	public ChartStyle(String name)
	{
		this.family = StyleFamily.CHART;
		this.name = name;
	}
	
	/**
	 * Starts from the no-arg constructor and overwrites each field, cloning the four property
	 * groups and each mapping so edits to the copy do not reach this style.
	 */
	public ChartStyle clone()
	{
		ChartStyle copy = new ChartStyle();
		copy.chartProperties = chartProperties.clone();
		copy.className = this.className;
		copy.dataStyle = this.dataStyle;
		copy.displayName = this.displayName;
		copy.enableAutoUpdate = this.enableAutoUpdate;
		copy.family = this.family;
		copy.graphicProperties = this.graphicProperties.clone();
		copy.listStyle = this.listStyle;
		copy.masterPageName = this.masterPageName;
		copy.name = this.name;
		copy.nextStyle = this.nextStyle;
		copy.outlineNumberingLevel = this.outlineNumberingLevel;
		copy.paragraphProperties = this.paragraphProperties.clone();
		copy.parentStyle = this.parentStyle;
		
		for (StyleMapping map : this.styleMappings)
		{
			copy.styleMappings.add(map.clone());
		}
		
		copy.textProperties = this.textProperties.clone();
		
		return copy;
	}
	
	/**
	 * Child markup is emitted in a fixed order: chart, graphic, paragraph, then text. A group is
	 * skipped when its class's isEmpty check matches its string; for example, if only the text
	 * group is non-empty, only its markup is passed on.
	 */
	public String toString()
	{
		String output = "";
		
		String chartPropertiesString = chartProperties.toString();
		if (!ChartProperties.isEmpty(chartPropertiesString))
		{
			output = output + chartPropertiesString;
		}
		
		String graphicPropertiesString = graphicProperties.toString();
		if (!GraphicProperties.isEmpty(graphicPropertiesString))
		{
			output = output + graphicPropertiesString;
		}
		
		String paragraphPropertiesString = paragraphProperties.toString();
		if (!ParagraphProperties.isEmpty(paragraphPropertiesString))
		{
			output = output + paragraphPropertiesString;
		}
		
		String textPropertiesString = textProperties.toString();
		if (!TextProperties.isEmpty(textPropertiesString))
		{
			output = output + textPropertiesString;
		}
		
		// BaseStyle's toString(String) receives the combined child markup and produces the final
		// result.
		output = super.toString(output);
		
		return output;
	}

	/**
	 * The getters return the live property objects, so changes made through them alter this style
	 * directly.
	 */
	public TextProperties getTextProperties()
	{
		return textProperties;
	}

	public ParagraphProperties getParagraphProperties()
	{
		return paragraphProperties;
	}

	public GraphicProperties getGraphicProperties()
	{
		return graphicProperties;
	}

	public ChartProperties getChartProperties()
	{
		return chartProperties;
	}
}
