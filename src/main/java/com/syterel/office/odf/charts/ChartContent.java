/*
 * Parses a chart's content.xml from a byte buffer into four parts (fonts, automatic styles,
 * scripts and the body) and writes them back as one document with toString. The parse loop walks
 * the events in order and hands each recognised office element to that part's class with the
 * reader on its start tag. The office:document-content mimetype is passed on to the main document.
 * Each field starts as an empty instance, so a part missing from the input still gives clone,
 * toString and the getters an object to work with.
 */
package com.syterel.office.odf.charts;

import com.syterel.office.odf.Document;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.OfficeScripts;
import com.syterel.office.odf.styles.AutomaticStyles;
import com.syterel.office.odf.styles.Font;
import com.syterel.xml.stream.XMLStreamException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The content part (content.xml) of a chart document, holding fonts, automatic styles, scripts
 * and the body.
 */
public class ChartContent
{
	private ChartBody body = new ChartBody();
	private AutomaticStyles automaticStyles = new AutomaticStyles();
	private List<Font> fonts = new ArrayList<Font>();
	private OfficeScripts scripts = new OfficeScripts();
	
	/**
	 * Used by clone, which fills the fields itself instead of parsing.
	 */
	ChartContent()
	{
		
	}

	public ChartContent(byte[] buffer, Document mainDocument) throws XMLStreamException
	{
		parse(buffer, mainDocument);
	}

	private void parse(byte[] data, Document mainDocument) throws XMLStreamException
	{
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		InternalXMLStreamReader xmlStreamReader = new InternalXMLStreamReader(stream, mainDocument);

		while (xmlStreamReader.get().hasNext())
		{
			// The loop also stops when next() returns zero or below, not only when hasNext() turns
			// false.
			if (xmlStreamReader.get().next() <= 0)
			{
				break;
			}

			if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null)
			{
				
				if (xmlStreamReader.get().getLocalName().equals("document-content") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					String mimeTypeValue = xmlStreamReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:office:1.0", "mimetype");
					
					if(mimeTypeValue != null)
					{
						// Only a present mimetype overwrites the main document's value. An absent
						// attribute leaves that value as it was.
						mainDocument.setMimeType(mimeTypeValue);
					}
				}
				else if (xmlStreamReader.get().getLocalName().equals("body") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					body = new ChartBody(xmlStreamReader);
				}
				else if (xmlStreamReader.get().getLocalName().equals("automatic-styles") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					automaticStyles = new AutomaticStyles(xmlStreamReader);
				}
				else if (xmlStreamReader.get().getLocalName().equals("scripts") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					scripts = new OfficeScripts(xmlStreamReader);
				}
				else if (xmlStreamReader.get().getLocalName().equals("font-face-decls") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					// The inner loop starts on the font-face-decls start tag. It collects every
					// style:font-face until the matching end tag and leaves the reader there for
					// the outer next(). Fonts are appended, so a second font-face-decls adds to
					// the list rather than replacing it.
					while(true)
					{
						if (xmlStreamReader.get().isStartElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("font-face") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
						{
							Font font = new Font(xmlStreamReader);
							fonts.add(font);
						}
						
						if (xmlStreamReader.get().isEndElement() && xmlStreamReader.get().getLocalName() != null && xmlStreamReader.get().getNamespaceURI() != null && xmlStreamReader.get().getLocalName().equals("font-face-decls") && xmlStreamReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
						{
							break;
						}

						xmlStreamReader.get().next();
					}
				}
			}
		}
	}
	
	@Override
	public ChartContent clone()
	{
		// Each part is cloned rather than shared, so changing the copy leaves this instance
		// untouched. The parts' own clone methods decide how deep the copy goes.
		ChartContent tmp = new ChartContent();
		tmp.automaticStyles = automaticStyles.clone();
		tmp.body = body.clone();
		
		for(Font font : fonts)
		{
			tmp.fonts.add(font.clone());
		}
		
		tmp.scripts = scripts.clone();
		
		return tmp;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// The prefixes declared here (office, chart, table, style, text and the rest) are the ones
		// child elements write literally. Dropping a declaration leaves their output with unbound
		// prefixes.
		builder.append("<office:document-content xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:chart=\"urn:oasis:names:tc:opendocument:xmlns:chart:1.0\" xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\" xmlns:draw=\"urn:oasis:names:tc:opendocument:xmlns:drawing:1.0\" xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" xmlns:number=\"urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0\" xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\" xmlns:fo=\"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0\" xmlns:form=\"urn:oasis:names:tc:opendocument:xmlns:form:1.0\" xmlns:svg=\"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:meta=\"urn:oasis:names:tc:opendocument:xmlns:meta:1.0\" xmlns:script=\"urn:oasis:names:tc:opendocument:xmlns:script:1.0\" xmlns:ooo=\"http://openoffice.org/2004/office\" xmlns:dom=\"http://www.w3.org/2001/xml-events\" xmlns:of=\"urn:oasis:names:tc:opendocument:xmlns:of:1.2\" office:version=\"1.2\">");

		// The scripts element is written only when it holds at least one event listener or script.
		// This keeps an empty office:scripts out of the output.
		if(scripts.getEventListeners().size() > 0 || scripts.getScripts().size() > 0)
		{
			builder.append(scripts.toString());
		}
		
		if(fonts.size() > 0)
		{
			builder.append("<office:font-face-decls>");

			for(int i = 0; i < fonts.size(); i++)
			{
				builder.append(fonts.get(i).toString());
			}

			builder.append("</office:font-face-decls>");
		}
		
		// The output order is scripts, font-face-decls, automatic-styles, then body.
		if(automaticStyles != null)
		{
			builder.append(automaticStyles.toString());
		}
		
		if(body != null)
		{
			builder.append(body.toString());
		}

		builder.append("</office:document-content>");

		return builder.toString();
	}
	

	/**
	 * The getters return the live fields, not copies, so changes made through them show up in
	 * later toString and clone calls.
	 */
	final ChartBody getBody()
	{
		return body;
	}
	
	final AutomaticStyles getAutomaticStyles()
	{
		return automaticStyles;
	}

	final List<Font> getFonts()
	{
		return fonts;
	}
	
	final OfficeScripts getOfficeScripts()
	{
		return scripts;
	}
}
