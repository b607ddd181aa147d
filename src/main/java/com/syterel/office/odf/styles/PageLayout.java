package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

/**
 * A style:page-layout element: the page size, margins and the like in its page layout
 * properties, plus the optional header and footer styles. Master pages refer to it by name.
 */
public class PageLayout
{
	private String name;
	/**
	 * NONE means unset, and toString then leaves out style:page-usage.
	 */
	private PageUsage pageUsage = PageUsage.NONE;
	private PageLayoutProperties properties = new PageLayoutProperties();
	/**
	 * Null when the layout has no header or footer style, and then nothing is written for it.
	 */
	private HeaderStyle headerStyle;
	private FooterStyle footerStyle;

	public PageLayout()
	{
		
	}

	/**
	 * The reader must be on the page-layout start element, because the attributes are read from
	 * the current event. It is left on the matching end element.
	 */
	PageLayout(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");

		String pageUsageString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "page-usage");

		if (pageUsageString != null && pageUsageString.length() > 0)
		{
			pageUsage = EnumUtil.parsePageUsage(pageUsageString);
		}

		// Each child constructor returns on its own end element, and the next() at the bottom
		// steps past it. A repeated child replaces the earlier one.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-layout-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				properties = new PageLayoutProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("header-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				headerStyle = new HeaderStyle(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footer-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				footerStyle = new FooterStyle(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("page-layout") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * The properties and the header and footer styles are cloned, so edits to the copy do not
	 * reach this layout.
	 */
	@Override
	public PageLayout clone()
	{
		PageLayout copy = new PageLayout();
		copy.name = this.name;
		copy.pageUsage = this.pageUsage;
		copy.properties = this.properties.clone();

		if (headerStyle != null)
		{
			copy.headerStyle = this.headerStyle.clone();
		}

		if (footerStyle != null)
		{
			copy.footerStyle = this.footerStyle.clone();
		}

		return copy;
	}

	/**
	 * Children are written in the order page layout properties, header style, footer style.
	 * Properties that would come out as an empty element are left out.
	 */
	@Override
	public String toString()
	{
		String xml = "";

		if (name != null)
		{
			xml += " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (pageUsage != PageUsage.NONE)
		{
			xml += " style:page-usage=\"" + EnumUtil.parsePageUsage(pageUsage) + "\"";
		}

		xml = "<style:page-layout" + xml + ">";

		String propertiesString = properties.toString();

		if (!PageLayoutProperties.isEmptyElement(propertiesString))
		{
			xml += propertiesString;
		}

		if (headerStyle != null)
		{
			xml += headerStyle.toString();
		}

		if (footerStyle != null)
		{
			xml += footerStyle.toString();
		}

		xml += "</style:page-layout>";

		return xml;
	}

	public PageLayoutProperties getPageLayoutProperties()
	{
		return properties;
	}
}
