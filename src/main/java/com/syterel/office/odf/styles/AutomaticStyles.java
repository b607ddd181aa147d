/*
 * Reads and writes an ODF office:automatic-styles block as two lists, page layouts and styles. The
 * reader constructor walks the stream one event at a time and hands each recognised start element
 * to the matching class's reader constructor. Those are page layouts, style:style elements picked
 * by their family attribute, the number, currency, percentage, date, time, boolean and text data
 * styles, and list styles. It stops at the automatic-styles end element. toString writes every
 * style first and then every page layout. The getters return the live lists.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class AutomaticStyles 
{
	/**
	 * Kept apart from styles so that toString always writes layouts after all styles, whatever
	 * order they were read in.
	 */
	private List<PageLayout> pageLayouts;
	private List<Style> styles;

	public AutomaticStyles()
	{
		pageLayouts = new ArrayList<PageLayout>();
		styles = new ArrayList<Style>();	
	}
	
	/**
	 * Expects the reader to be inside the automatic-styles element; readContent leaves it on that
	 * element's end event, not past it.
	 */
	public AutomaticStyles(InternalXMLStreamReader reader) throws XMLStreamException
	{	
		pageLayouts = new ArrayList<PageLayout>();
		styles = new ArrayList<Style>();
		
		readContent(reader);
	}

	/**
	 * The current event is tested before advancing, so each child constructor gets the reader
	 * sitting on its own start element. Unrecognised elements are stepped over event by event.
	 */
	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String value = "";
		
		while(true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-layout") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				PageLayout pageLayout = new PageLayout(reader);
				pageLayouts.add(pageLayout);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// A style:style with a missing or empty family is skipped entirely. So is one
				// whose family matches none of the branches below; nothing is added to styles.
				value = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "family");
					
				if(value != null && value.length() > 0)
				{
					StyleFamily styleFamily = EnumUtil.parseStyleFamily(value);
					
					if(styleFamily == StyleFamily.TEXT)
					{
						TextStyle textStyle = new TextStyle(reader);
						styles.add(textStyle);
					}
					else if(styleFamily == StyleFamily.PARAGRAPH)
					{
						ParagraphStyle paragraphStyle = new ParagraphStyle(reader);
						styles.add(paragraphStyle);
					}
					else if(styleFamily == StyleFamily.TABLE)
					{
						TableStyle tableStyle = new TableStyle(reader);
						styles.add(tableStyle);
					}
					else if(styleFamily == StyleFamily.CELL)
					{
						CellStyle cellStyle = new CellStyle(reader);
						styles.add(cellStyle);
					}
					else if(styleFamily == StyleFamily.COLUMN)
					{
						ColumnStyle columnStyle = new ColumnStyle(reader);
						styles.add(columnStyle);
					}
					else if(styleFamily == StyleFamily.ROW)
					{
						RowStyle rowStyle = new RowStyle(reader);
						styles.add(rowStyle);
					}
					else if(styleFamily == StyleFamily.SECTION)
					{
						SectionStyle sectionStyle = new SectionStyle(reader);
						styles.add(sectionStyle);
					}
					else if(styleFamily == StyleFamily.RUBY)
					{
						RubyStyle rubyStyle = new RubyStyle(reader);
						styles.add(rubyStyle);
					}
					else if(styleFamily == StyleFamily.GRAPHIC)
					{
						GraphicStyle graphicStyle = new GraphicStyle(reader);
						styles.add(graphicStyle);
					}
					else if(styleFamily == StyleFamily.CHART)
					{
						ChartStyle chartStyle = new ChartStyle(reader);
						styles.add(chartStyle);
					}
					else if(styleFamily == StyleFamily.DRAWING_PAGE)
					{
						DrawingPageStyle drawingPageStyle = new DrawingPageStyle(reader);
						styles.add(drawingPageStyle);
					}
				}
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("number-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				NumberStyle style = new NumberStyle(reader);
				styles.add(style);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("currency-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				CurrencyStyle style = new CurrencyStyle(reader);
				styles.add(style);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("percentage-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				PercentageStyle style = new PercentageStyle(reader);
				styles.add(style);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				DateStyle style = new DateStyle(reader);
				styles.add(style);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("time-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				TimeStyle style = new TimeStyle(reader);
				styles.add(style);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("boolean-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				BooleanStyle style = new BooleanStyle(reader);
				styles.add(style);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				NumberTextStyle style = new NumberTextStyle(reader);
				styles.add(style);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				ListStyle style = new ListStyle(reader);
				styles.add(style);
			}
			
			// Tested after dispatch, on whichever event a child constructor left current, so a
			// child that stops on this end element still ends the loop.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("automatic-styles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				break;
			}

			// Advances exactly one event; an element that matched no branch is walked through this
			// way.
			reader.get().next();
		}
	}

	/**
	 * Throws if any style of the same runtime class already has newName. That includes the style
	 * itself, so renaming a style to its current name fails. Styles of other classes may share the
	 * name, e.g. a TextStyle named T1 does not block a ParagraphStyle from becoming T1. Then it
	 * renames only the list entry that is the very same object; a style not in the list is left
	 * unchanged without error.
	 */
	public void renameStyle(Style style, String newName)
	{
		boolean exist = false;
		
		for(int i = 0; i < styles.size(); i++)
		{
			// Compares by Java class rather than by family, and page layouts are never checked.
			if(styles.get(i).getClass().equals(style.getClass()))
			{
				if(styles.get(i).getName() != null && styles.get(i).getName().equals(newName))
				{
					exist = true;
					break;
				}
			}
		}

		if(exist)
		{
			throw new IllegalArgumentException("Style with the same name already exists!");
		}
		
		for(int i = 0; i < styles.size(); i++)
		{
			if(styles.get(i) == style)
			{
				styles.get(i).setName(newName);
				break;
			}
		}
	}
	
	/**
	 * Each layout and style is cloned in list order, so changes to the copy's entries do not reach
	 * this object's lists.
	 */
	public AutomaticStyles clone()
	{
		AutomaticStyles automaticStyles = new AutomaticStyles();

		for(PageLayout pageLayout : this.pageLayouts)
		{
			automaticStyles.pageLayouts.add(pageLayout.clone());
		}
		
		for(Style style : this.styles)
		{
			automaticStyles.styles.add(style.clone());
		}
		
		return automaticStyles;
	}
	
	/**
	 * The output order is fixed: every style, then every page layout, inside one
	 * office:automatic-styles element.
	 */
	public String toString()
	{
		String xml = "<office:automatic-styles>";
		
		for(int i = 0; i < styles.size(); i++)
		{
			xml += styles.get(i).toString();
		}
		
		for(int i = 0; i < pageLayouts.size(); i++)
		{
			xml += pageLayouts.get(i).toString();
		}
		
		xml += "</office:automatic-styles>";
		
		return xml;
	}

	/**
	 * Live list: styles added here are written by toString, but they bypass renameStyle's clash
	 * check.
	 */
	public List<Style> getStyles()
	{
		return styles;
	}
	
	public List<PageLayout> getPageLayouts() 
	{
		return pageLayouts;
	}
}
