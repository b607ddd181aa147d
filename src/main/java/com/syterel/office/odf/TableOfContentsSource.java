/*
 * Represents text:table-of-content-source: the settings that choose which outline levels, index
 * marks and source styles feed a table of contents, plus its title template, its entry templates
 * and its index-source-styles groups. The reader constructor reads the six text-namespace
 * attributes first. It then walks the children up to the matching end tag, passing each one to its
 * own reader constructor. Absent values fall back to defaults that toString omits: -1 for the
 * outline level, false for the flags and IndexScope.NONE for the scope. Both lists are live and
 * mutable through their getters, and clone copies every child object rather than sharing it.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class TableOfContentsSource
{
	private List<TableOfContentsEntryTemplate> entryTemplates;
	private List<IndexSourceStyles> indexSourceStyles;
	private IndexTitleTemplate indexTitleTemplate;
	/**
	 * -1 means no text:outline-level was given.
	 */
	private int outlineLevel;
	private boolean useOutlineLevel;
	private boolean useIndexMarks;
	private boolean useIndexSourceStyles;
	private boolean relativeTabStopPosition;
	/**
	 * IndexScope.NONE stands for an absent text:index-scope and suppresses that attribute on
	 * output.
	 */
	private IndexScope indexScope;
	
	/**
	 * Uses the same defaults as the reader constructor, so a fresh object serialises with no
	 * optional attributes.
	 */
	public TableOfContentsSource()
	{
		this.entryTemplates = new ArrayList<TableOfContentsEntryTemplate>();
		this.indexSourceStyles = new ArrayList<IndexSourceStyles>();
		this.outlineLevel = -1;
		this.indexScope = IndexScope.NONE;
	}
	
	/**
	 * Expects the reader on the source's start tag and returns with it on the matching end tag.
	 */
	TableOfContentsSource(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		this.entryTemplates = new ArrayList<TableOfContentsEntryTemplate>();
		this.indexSourceStyles = new ArrayList<IndexSourceStyles>();
		this.outlineLevel = -1;
		this.indexScope = IndexScope.NONE;
		
		readFrom(xmlReader);
	}
	
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		String outlineLevelString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "outline-level");
		String userOutlineLevelString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "use-outline-level");
		String useIndexMarksString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "use-index-marks");
		String useIndexSourceStylesString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "use-index-source-styles");
		String indexScopeString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "index-scope");
		String relativeTabStopPositionString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "relative-tab-stop-position");
		
		// Each attribute is parsed only when present and non-empty; otherwise its field keeps the
		// default set by the constructor.
		if (outlineLevelString != null && outlineLevelString.length() > 0)
		{
			outlineLevel = Util.parseInteger(outlineLevelString);
		}
		
		if (userOutlineLevelString != null && userOutlineLevelString.length() > 0)
		{
			useOutlineLevel = Util.parseBoolean(userOutlineLevelString);
		}
		
		if (useIndexMarksString != null && useIndexMarksString.length() > 0)
		{
			useIndexMarks = Util.parseBoolean(useIndexMarksString);
		}
		
		if (useIndexSourceStylesString != null && useIndexSourceStylesString.length() > 0)
		{
			useIndexSourceStyles = Util.parseBoolean(useIndexSourceStylesString);
		}
		
		if (indexScopeString != null && indexScopeString.length() > 0)
		{
			// EnumUtil.parseIndexScope maps the attribute text to an IndexScope, and toString uses
			// its overload in the other direction.
			indexScope = EnumUtil.parseIndexScope(indexScopeString);
		}
		
		if (relativeTabStopPositionString != null && relativeTabStopPositionString.length() > 0)
		{
			relativeTabStopPosition = Util.parseBoolean(relativeTabStopPositionString);
		}
		
		while (true)
		{
			// Children may appear in any order. Entry templates and source-style groups may repeat
			// and each repeat is appended, while a second title template replaces the first.
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-title-template") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				indexTitleTemplate = new IndexTitleTemplate(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("table-of-content-entry-template") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TableOfContentsEntryTemplate entry = new TableOfContentsEntryTemplate(xmlReader);
				entryTemplates.add(entry);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-source-styles") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				IndexSourceStyles entry = new IndexSourceStyles(xmlReader);
				indexSourceStyles.add(entry);
			}

			// Checked after the child branches so the loop ends on this element's own end tag and
			// not on a child's.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("table-of-content-source") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	public TableOfContentsSource clone()
	{
		// Starts from the default constructor so the copy has its own empty lists before the items
		// are cloned into them.
		TableOfContentsSource copy = new TableOfContentsSource();
		
		copy.outlineLevel = outlineLevel;
		copy.useOutlineLevel = useOutlineLevel;
		copy.useIndexMarks = useIndexMarks;
		copy.useIndexSourceStyles = useIndexSourceStyles;
		copy.indexScope = indexScope;
		copy.relativeTabStopPosition = relativeTabStopPosition;
		
		for (TableOfContentsEntryTemplate entry : entryTemplates)
		{
			copy.entryTemplates.add(entry.clone());
		}
		
		for (IndexSourceStyles entry : indexSourceStyles)
		{
			copy.indexSourceStyles.add(entry.clone());
		}
		
		if (indexTitleTemplate != null)
		{
			copy.indexTitleTemplate = indexTitleTemplate.clone();
		}
		
		return copy;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:table-of-content-source");
				
		// For example, outlineLevel 3 with useOutlineLevel true and every other option at its
		// default gives <text:table-of-content-source text:outline-level="3"
		// text:use-outline-level="true">.
		if (outlineLevel >= 0)
		{
			builder.append(" text:outline-level=\"");
			builder.append(outlineLevel);
			builder.append("\"");
		}
		
		// Flags are written only as "true", so a false value and an absent attribute come out the
		// same way, by omission.
		if (useOutlineLevel)
		{
			builder.append(" text:use-outline-level=\"true\"");
		}
		
		if (useIndexMarks)
		{
			builder.append(" text:use-index-marks=\"true\"");
		}
		
		if (useIndexSourceStyles)
		{
			builder.append(" text:use-index-source-styles=\"true\"");
		}
		
		if (indexScope != IndexScope.NONE)
		{
			builder.append(" text:index-scope=\"");
			builder.append(EnumUtil.parseIndexScope(indexScope));
			builder.append("\"");
		}
		
		if (relativeTabStopPosition)
		{
			builder.append(" text:relative-tab-stop-position=\"true\"");
		}
		
		builder.append(">");
		
		// Children are emitted as the title template, then all entry templates, then all
		// source-style groups, whatever their order when read.
		if (indexTitleTemplate != null)
		{
			builder.append(indexTitleTemplate.toString());
		}
		
		for (int i = 0; i < entryTemplates.size(); i++)
		{
			builder.append(entryTemplates.get(i).toString());
		}
		
		for (int i = 0; i < indexSourceStyles.size(); i++)
		{
			builder.append(indexSourceStyles.get(i).toString());
		}
		
		builder.append("</text:table-of-content-source>");
		
		return builder.toString();
	}

	/**
	 * Returns the backing list; entries added to it are included by toString and clone.
	 */
	public List<TableOfContentsEntryTemplate> getEntryTemplates()
	{
		return entryTemplates;
	}

	public List<IndexSourceStyles> getIndexSourceStyles()
	{
		return indexSourceStyles;
	}

	public IndexTitleTemplate getIndexTitleTemplate()
	{
		return indexTitleTemplate;
	}

	public void setIndexTitleTemplate(IndexTitleTemplate indexTitleTemplate)
	{
		this.indexTitleTemplate = indexTitleTemplate;
	}

	public int getOutlineLevel()
	{
		return outlineLevel;
	}

	public void setOutlineLevel(int outlineLevel)
	{
		this.outlineLevel = outlineLevel;
	}

	public boolean useOutlineLevel()
	{
		return useOutlineLevel;
	}

	public void setUseOutlineLevel(boolean useOutlineLevel)
	{
		this.useOutlineLevel = useOutlineLevel;
	}

	public boolean useIndexMarks()
	{
		return useIndexMarks;
	}

	public void setIndexMarks(boolean useIndexMarks)
	{
		this.useIndexMarks = useIndexMarks;
	}

	public boolean useIndexSourceStyles()
	{
		return useIndexSourceStyles;
	}

	public void setIndexSourceStyles(boolean useIndexSourceStyles)
	{
		this.useIndexSourceStyles = useIndexSourceStyles;
	}

	public IndexScope getIndexScope()
	{
		return indexScope;
	}

	public void setIndexScope(IndexScope indexScope)
	{
		this.indexScope = indexScope;
	}

	public boolean isRelativeTabStopPosition()
	{
		return relativeTabStopPosition;
	}

	public void setRelativeTabStopPosition(boolean isRelativeTabStopPosition)
	{
		this.relativeTabStopPosition = isRelativeTabStopPosition;
	}
}
