/*
 * Parses the styles part of a package into lists of objects and writes them back out. The parse
 * loop walks the top-level XML events and hands each of four blocks to a reader. Each reader
 * consumes events up to its block's end element, so parse's own next() then moves past it.
 * readStyles dispatches each child a second time, by element name and, for style:style and
 * style:default-style, by the family attribute. Entries are kept in document order within each
 * list. toString writes the lists grouped by kind, so entries that were interleaved in the input
 * come out regrouped. clone deep copies every list and part, and renameStyle edits one name after
 * a uniqueness check.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.BibliographyConfiguration;
import com.syterel.office.odf.Document;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.LineNumberingConfiguration;
import com.syterel.office.odf.NotesConfiguration;
import com.syterel.xml.stream.XMLStreamException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The styles part of a package (styles.xml), read from its bytes and written back by toString as
 * a whole office:document-styles document. It holds the fonts, the common styles of
 * office:styles, the automatic styles that headers and footers use, and the master pages.
 */
public class CommonStyles
{
	/**
	 * Filled from style:font-face children of office:font-face-decls. When the list is empty,
	 * toString writes no declarations block at all.
	 */
	private List<Font> fonts = new ArrayList<Font>();
	/**
	 * Each entry is one of the eleven Default*Style classes chosen in readStyles. A new default
	 * family has to be added both there and in cloneDefaultStyle, because the last branch of
	 * cloneDefaultStyle casts to DefaultDrawingPageStyle.
	 */
	private List<DefaultStyle> defaultStyles = new ArrayList<DefaultStyle>();
	/**
	 * Mixes style:style families with the number data styles and text:list-style. renameStyle
	 * checks uniqueness per concrete class, so a TextStyle and a ParagraphStyle may share a name.
	 */
	private List<Style> styles = new ArrayList<Style>();
	/**
	 * These three lists are written inside office:styles after the styles, in the order fill
	 * images, gradients, stroke dashes.
	 */
	private List<FillImage> fillImages = new ArrayList<FillImage>();
	/**
	 * Only svg:radialGradient elements land here; no other gradient element is read into this
	 * list.
	 */
	private List<RadialGradient> gradients = new ArrayList<RadialGradient>();
	private List<StrokeDash> strokeDashes = new ArrayList<StrokeDash>();
	/**
	 * One entry for footnotes and one for endnotes at most, in the order read.
	 */
	private List<NotesConfiguration> notesConfigurations = new ArrayList<NotesConfiguration>();
	/**
	 * Null when the part has none, and then nothing is written for it.
	 */
	private BibliographyConfiguration bibliographyConfiguration;
	/**
	 * Null when absent, like bibliographyConfiguration. A later linenumbering-configuration
	 * element replaces an earlier one.
	 */
	private LineNumberingConfiguration lineNumberingConfiguration;
	/**
	 * Starts as an empty instance so that toString and clone always have an object to use. It is
	 * replaced whole when the part contains an automatic-styles block.
	 */
	private AutomaticStyles automaticStyles = new AutomaticStyles();
	private List<MasterPage> masterPages = new ArrayList<MasterPage>();

	/**
	 * Leaves every list empty and both configurations null. clone builds its copy from here, and
	 * toString on such an object still writes empty office:styles and office:master-styles
	 * elements.
	 */
	public CommonStyles()
	{
		
	}

	/**
	 * Parses buffer as XML. mainDocument is handed to the reader, so that fill images can take
	 * their bytes from the package's files.
	 */
	public CommonStyles(byte[] buffer, Document mainDocument) throws XMLStreamException
	{
		parse(buffer, mainDocument);
	}

	/**
	 * Each top-level block is handed to its reader, which leaves the stream on the block's end
	 * element. Elements outside the four blocks are skipped.
	 */
	private void parse(byte[] data, Document mainDocument) throws XMLStreamException
	{
		// The whole buffer is read from memory, and mainDocument travels with the reader to the
		// constructors called below.
		ByteArrayInputStream stream = new ByteArrayInputStream(data);
		InternalXMLStreamReader reader = new InternalXMLStreamReader(stream, mainDocument);

		// The scan also ends when next() returns a non-positive event code, not only when hasNext
		// is false.
		while (reader.get().hasNext())
		{
			if (reader.get().next() <= 0)
			{
				break;
			}

			// The null checks come first because events that are not named elements can report no
			// local name or namespace, and equals would then fail.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if (reader.get().getLocalName().equals("font-face-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					readFonts(reader);
				}
				else if (reader.get().getLocalName().equals("styles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					readStyles(reader);
				}
				else if (reader.get().getLocalName().equals("automatic-styles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					// A second automatic-styles block would replace the first rather than merge
					// with it. Fonts and master pages, by contrast, are appended.
					automaticStyles = new AutomaticStyles(reader);
				}
				else if (reader.get().getLocalName().equals("master-styles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					readMasterPages(reader);
				}
			}
		}
	}

	/**
	 * Called with the reader on the font-face-decls start element, which is checked first; that
	 * check fails and the loop advances. Children other than style:font-face are stepped over. The
	 * loop stops on the block's end element without consuming it.
	 */
	private void readFonts(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("font-face") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Font reads its own element, so the next check sees the font's end event and not
				// the block's end.
				Font font = new Font(reader);
				fonts.add(font);
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("font-face-decls") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				break;
			}

			// Moves one event forward. Without this the loop would test the same event forever.
			reader.get().next();
		}
	}

	/**
	 * Each known child start element of office:styles is handed to the constructor of its type,
	 * which reads that element. Any other event is skipped one step at a time, so kinds with no
	 * class here are dropped. The loop stops on the styles end element without moving past it.
	 */
	private void readStyles(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Reused by both family branches below; it only holds the family attribute of the current
		// element.
		String value = "";
		
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("default-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Read before the constructor runs, because the constructor moves the reader and
				// the attributes of the start element would then no longer be at hand.
				value = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "family");
				
				// As with style:style below, a default style with no family, or with a family not
				// listed here, is skipped.
				if (value != null && value.length() > 0)
				{
					StyleFamily styleFamily = EnumUtil.parseStyleFamily(value);
					
					if (styleFamily == StyleFamily.TEXT)
					{
						defaultStyles.add(new DefaultTextStyle(reader));
					}
					else if (styleFamily == StyleFamily.PARAGRAPH)
					{
						defaultStyles.add(new DefaultParagraphStyle(reader));
					}
					else if (styleFamily == StyleFamily.TABLE)
					{
						defaultStyles.add(new DefaultTableStyle(reader));
					}
					else if (styleFamily == StyleFamily.CELL)
					{
						defaultStyles.add(new DefaultCellStyle(reader));
					}
					else if (styleFamily == StyleFamily.COLUMN)
					{
						defaultStyles.add(new DefaultColumnStyle(reader));
					}
					else if (styleFamily == StyleFamily.ROW)
					{
						defaultStyles.add(new DefaultRowStyle(reader));
					}
					else if (styleFamily == StyleFamily.SECTION)
					{
						defaultStyles.add(new DefaultSectionStyle(reader));
					}
					else if (styleFamily == StyleFamily.RUBY)
					{
						defaultStyles.add(new DefaultRubyStyle(reader));
					}
					else if (styleFamily == StyleFamily.GRAPHIC)
					{
						defaultStyles.add(new DefaultGraphicStyle(reader));
					}
					else if (styleFamily == StyleFamily.CHART)
					{
						defaultStyles.add(new DefaultChartStyle(reader));
					}
					else if (styleFamily == StyleFamily.DRAWING_PAGE)
					{
						defaultStyles.add(new DefaultDrawingPageStyle(reader));
					}
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Same family dispatch as for default styles, but each match builds the named
				// style class instead.
				value = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "family");
				
				if (value != null && value.length() > 0)
				{
					StyleFamily styleFamily = EnumUtil.parseStyleFamily(value);
					
					if (styleFamily == StyleFamily.TEXT)
					{
						styles.add(new TextStyle(reader));
					}
					else if (styleFamily == StyleFamily.PARAGRAPH)
					{
						styles.add(new ParagraphStyle(reader));
					}
					else if (styleFamily == StyleFamily.TABLE)
					{
						styles.add(new TableStyle(reader));
					}
					else if (styleFamily == StyleFamily.CELL)
					{
						styles.add(new CellStyle(reader));
					}
					else if (styleFamily == StyleFamily.COLUMN)
					{
						styles.add(new ColumnStyle(reader));
					}
					else if (styleFamily == StyleFamily.ROW)
					{
						styles.add(new RowStyle(reader));
					}
					else if (styleFamily == StyleFamily.SECTION)
					{
						styles.add(new SectionStyle(reader));
					}
					else if (styleFamily == StyleFamily.RUBY)
					{
						styles.add(new RubyStyle(reader));
					}
					else if (styleFamily == StyleFamily.GRAPHIC)
					{
						styles.add(new GraphicStyle(reader));
					}
					else if (styleFamily == StyleFamily.CHART)
					{
						styles.add(new ChartStyle(reader));
					}
					else if (styleFamily == StyleFamily.DRAWING_PAGE)
					{
						styles.add(new DrawingPageStyle(reader));
					}
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("number-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// The data styles of the number namespace share the styles list with style:style
				// entries, so they are written, cloned and renamed together with them.
				styles.add(new NumberStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("currency-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				styles.add(new CurrencyStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("percentage-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				styles.add(new PercentageStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				styles.add(new DateStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("time-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				styles.add(new TimeStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("boolean-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				styles.add(new BooleanStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// number:text-style becomes NumberTextStyle, which is distinct from TextStyle; the
				// latter comes from a style:style whose family is text.
				styles.add(new NumberTextStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				styles.add(new ListStyle(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// FillImage is given the reader that carries mainDocument, which is where the
				// image bytes come from.
				fillImages.add(new FillImage(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("radialGradient") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0"))
			{
				gradients.add(new RadialGradient(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("stroke-dash") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				strokeDashes.add(new StrokeDash(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("notes-configuration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Appended without a check. Two elements of the same class are both kept and both
				// written.
				notesConfigurations.add(new NotesConfiguration(reader));
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bibliography-configuration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// A repeated bibliography-configuration replaces the earlier one.
				bibliographyConfiguration = new BibliographyConfiguration(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("linenumbering-configuration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				lineNumberingConfiguration = new LineNumberingConfiguration(reader);
			}
			
			// Checked after dispatch because each child constructor leaves the reader on that
			// child's own end element. Only the end of office:styles itself stops the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("styles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Same pattern as readFonts: only style:master-page children are built, and the loop stops on
	 * the master-styles end element.
	 */
	private void readMasterPages(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("master-page") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				MasterPage masterPage = new MasterPage(reader);
				masterPages.add(masterPage);
			}
			
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("master-styles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * Works on the common styles of office:styles the way AutomaticStyles.renameStyle works on
	 * its own: names must be unique only within one concrete class, and the check runs before
	 * anything changes, so a clash leaves every name as it was.
	 */
	public void renameStyle(Style style, String newName)
	{
		// The whole list is checked before anything changes, so a clash throws with no name
		// altered.
		boolean exist = false;
		
		for (int i = 0; i < styles.size(); i++)
		{
			// getClass equality is exact. A style is compared only with styles of the very same
			// class, not with subclasses or other families.
			if (styles.get(i).getClass().equals(style.getClass()))
			{
				// Entries with a null name never clash, and a null newName matches nothing. The
				// style itself is part of the scan, so renaming a style to its current name
				// throws.
				if (styles.get(i).getName() != null && styles.get(i).getName().equals(newName))
				{
					exist = true;
					break;
				}
			}
		}

		if (exist)
		{
			throw new IllegalArgumentException("Style with the same name already exists!");
		}
		
		// The style is matched by identity. If it is not in this list, nothing changes and no
		// error is raised.
		for (int i = 0; i < styles.size(); i++)
		{
			if (styles.get(i) == style)
			{
				// Only this object's name is set; nothing here rewrites other styles that refer to
				// the old name.
				styles.get(i).setName(newName);
				break;
			}
		}
	}

	/**
	 * Every entry is cloned, so edits to the copy do not reach this object.
	 */
	@Override
	public CommonStyles clone()
	{
		// Starts from the empty constructor and fills the copy's private lists directly, entry by
		// entry.
		CommonStyles commonStyles = new CommonStyles();

		for (Font font : fonts)
		{
			commonStyles.fonts.add(font.clone());
		}

		for (DefaultStyle defaultStyle : defaultStyles)
		{
			commonStyles.defaultStyles.add(cloneDefaultStyle(defaultStyle));
		}

		for (Style style : styles)
		{
			commonStyles.styles.add(style.clone());
		}

		for (FillImage fillImage : fillImages)
		{
			commonStyles.fillImages.add(fillImage.clone());
		}

		for (RadialGradient gradient : gradients)
		{
			commonStyles.gradients.add(gradient.clone());
		}

		for (StrokeDash strokeDash : strokeDashes)
		{
			commonStyles.strokeDashes.add(strokeDash.clone());
		}

		for (NotesConfiguration notesConfiguration : notesConfigurations)
		{
			commonStyles.notesConfigurations.add(notesConfiguration.clone());
		}

		// The two single configurations may be null and are cloned only when present.
		if (bibliographyConfiguration != null)
		{
			commonStyles.bibliographyConfiguration = bibliographyConfiguration.clone();
		}

		if (lineNumberingConfiguration != null)
		{
			commonStyles.lineNumberingConfiguration = lineNumberingConfiguration.clone();
		}

		// Never null, since the field starts with an instance and parse only replaces it, so it is
		// cloned without a check.
		commonStyles.automaticStyles = automaticStyles.clone();

		for (MasterPage masterPage : masterPages)
		{
			commonStyles.masterPages.add(masterPage.clone());
		}

		return commonStyles;
	}

	/**
	 * DefaultStyle declares no clone of its own, so the copy is made through the concrete class.
	 */
	private static DefaultStyle cloneDefaultStyle(DefaultStyle defaultStyle)
	{
		// Tries the concrete classes one by one and calls the clone method each of them declares.
		if (defaultStyle instanceof DefaultTextStyle)
		{
			return ((DefaultTextStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultParagraphStyle)
		{
			return ((DefaultParagraphStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultTableStyle)
		{
			return ((DefaultTableStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultCellStyle)
		{
			return ((DefaultCellStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultColumnStyle)
		{
			return ((DefaultColumnStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultRowStyle)
		{
			return ((DefaultRowStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultSectionStyle)
		{
			return ((DefaultSectionStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultRubyStyle)
		{
			return ((DefaultRubyStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultGraphicStyle)
		{
			return ((DefaultGraphicStyle) defaultStyle).clone();
		}
		else if (defaultStyle instanceof DefaultChartStyle)
		{
			return ((DefaultChartStyle) defaultStyle).clone();
		}
		
		// Anything that matched none of the branches above is cast to DefaultDrawingPageStyle.
		// readStyles produces only the eleven classes tested here.
		return ((DefaultDrawingPageStyle) defaultStyle).clone();
	}

	/**
	 * Writes the whole styles.xml part. office:styles, office:automatic-styles and
	 * office:master-styles are always written, empty or not; the font declarations only when
	 * there is a font.
	 */
	@Override
	public String toString()
	{
		// The output is built as a single string; nothing in toString escapes or checks the text
		// that the parts return.
		StringBuilder builder = new StringBuilder();

		// The declaration names UTF-8, so whoever turns this string into bytes has to encode it as
		// UTF-8 to match.
		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// The prefixes declared here are the ones child elements write literally. Dropping a
		// declaration leaves their output with unbound prefixes.
		builder.append("<office:document-styles xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\" xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\" xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\" xmlns:draw=\"urn:oasis:names:tc:opendocument:xmlns:drawing:1.0\" xmlns:fo=\"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:meta=\"urn:oasis:names:tc:opendocument:xmlns:meta:1.0\" xmlns:number=\"urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0\" xmlns:svg=\"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0\" xmlns:chart=\"urn:oasis:names:tc:opendocument:xmlns:chart:1.0\" xmlns:form=\"urn:oasis:names:tc:opendocument:xmlns:form:1.0\" xmlns:script=\"urn:oasis:names:tc:opendocument:xmlns:script:1.0\" xmlns:ooo=\"http://openoffice.org/2004/office\" xmlns:dom=\"http://www.w3.org/2001/xml-events\" xmlns:of=\"urn:oasis:names:tc:opendocument:xmlns:of:1.2\" office:version=\"1.2\">");

		// An empty font list leaves out the whole office:font-face-decls element, not just its
		// children.
		if (fonts.size() > 0)
		{
			builder.append("<office:font-face-decls>");

			for (int i = 0; i < fonts.size(); i++)
			{
				builder.append(fonts.get(i).toString());
			}

			builder.append("</office:font-face-decls>");
		}

		// Inside office:styles the order is fixed: default styles, styles, fill images, gradients,
		// stroke dashes, notes configurations, then bibliography and line numbering when present.
		builder.append("<office:styles>");

		for (int i = 0; i < defaultStyles.size(); i++)
		{
			builder.append(defaultStyles.get(i).toString());
		}

		for (int i = 0; i < styles.size(); i++)
		{
			builder.append(styles.get(i).toString());
		}

		for (int i = 0; i < fillImages.size(); i++)
		{
			builder.append(fillImages.get(i).toString());
		}

		for (int i = 0; i < gradients.size(); i++)
		{
			builder.append(gradients.get(i).toString());
		}

		for (int i = 0; i < strokeDashes.size(); i++)
		{
			builder.append(strokeDashes.get(i).toString());
		}

		for (int i = 0; i < notesConfigurations.size(); i++)
		{
			builder.append(notesConfigurations.get(i).toString());
		}

		if (bibliographyConfiguration != null)
		{
			builder.append(bibliographyConfiguration.toString());
		}

		if (lineNumberingConfiguration != null)
		{
			builder.append(lineNumberingConfiguration.toString());
		}

		builder.append("</office:styles>");

		// No wrapper is written here around the automatic styles, unlike the other blocks, so the
		// whole element comes from AutomaticStyles.toString.
		builder.append(automaticStyles.toString());

		builder.append("<office:master-styles>");

		// Master pages come after the automatic styles that headers and footers reference.
		for (int i = 0; i < masterPages.size(); i++)
		{
			builder.append(masterPages.get(i).toString());
		}

		builder.append("</office:master-styles>");

		builder.append("</office:document-styles>");

		return builder.toString();
	}

	/**
	 * These getters return the live lists and parts, so changes made through them are what
	 * toString writes.
	 */
	public List<Style> getStyles()
	{
		return styles;
	}

	public AutomaticStyles getAutomaticStyles()
	{
		return automaticStyles;
	}

	public List<MasterPage> getMasterPages()
	{
		return masterPages;
	}
}
