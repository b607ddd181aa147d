package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

/**
 * A style:master-page element of office:master-styles: it names the page layout to use and holds
 * the page's headers and footers. The left ones, when present, are used on left pages.
 */
public class MasterPage
{
	private String name;
	private String displayName;
	private String pageLayout;
	private String drawingPageStyle;
	private String nextStyle;
	/**
	 * Each is null when absent, and only non-null ones are written.
	 */
	private Header header;
	private Header headerLeft;
	private Footer footer;
	private Footer footerLeft;

	public MasterPage()
	{

	}

	/**
	 * The reader must be on the master-page start element, because the attributes are read from
	 * the current event. It is left on the matching end element.
	 */
	MasterPage(InternalXMLStreamReader reader) throws XMLStreamException
	{
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		pageLayout = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "page-layout-name");
		drawingPageStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "style-name");
		nextStyle = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "next-style-name");

		// Header and Footer read up to the end element of the tag they are given, so each of the
		// four kinds keeps its own element name when written back. Other children are skipped.
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("header") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				header = new Header(reader, "header");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("header-left") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				headerLeft = new Header(reader, "header-left");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footer") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				footer = new Footer(reader, "footer");
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("footer-left") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				footerLeft = new Footer(reader, "footer-left");
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("master-page") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Headers and footers are copied with their content, so edits to the copy do not reach this
	 * master page.
	 */
	@Override
	public MasterPage clone()
	{
		MasterPage copy = new MasterPage();
		copy.name = this.name;
		copy.displayName = this.displayName;
		copy.pageLayout = this.pageLayout;
		copy.drawingPageStyle = this.drawingPageStyle;
		copy.nextStyle = this.nextStyle;

		if (header != null)
		{
			copy.header = this.header.copy();
		}

		if (headerLeft != null)
		{
			copy.headerLeft = this.headerLeft.copy();
		}

		if (footer != null)
		{
			copy.footer = this.footer.clone();
		}

		if (footerLeft != null)
		{
			copy.footerLeft = this.footerLeft.clone();
		}

		return copy;
	}

	/**
	 * Children are written in the order header, left header, footer, left footer, as ODF lists
	 * them.
	 */
	@Override
	public String toString()
	{
		String xml = "";

		if (name != null)
		{
			xml += " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (displayName != null)
		{
			xml += " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}

		if (pageLayout != null)
		{
			xml += " style:page-layout-name=\"" + Util.encodeEscapeCharacters(pageLayout) + "\"";
		}

		if (drawingPageStyle != null)
		{
			xml += " draw:style-name=\"" + Util.encodeEscapeCharacters(drawingPageStyle) + "\"";
		}

		if (nextStyle != null)
		{
			xml += " style:next-style-name=\"" + Util.encodeEscapeCharacters(nextStyle) + "\"";
		}

		xml = "<style:master-page" + xml + ">";

		if (header != null)
		{
			xml += header.toString();
		}

		if (headerLeft != null)
		{
			xml += headerLeft.toString();
		}

		if (footer != null)
		{
			xml += footer.toString();
		}

		if (footerLeft != null)
		{
			xml += footerLeft.toString();
		}

		xml += "</style:master-page>";

		return xml;
	}

	public Header getHeader()
	{
		return header;
	}
}
