/*
 * Holds the metadata of an OpenDocument meta part. It fills its fields by streaming an XML byte
 * buffer, and writes them back as a complete office:document-meta document. The byte-array
 * constructor runs parse, which leaves each field whose element is absent at null, or at -1 for
 * editingCycles. The no-argument constructor gives an empty instance whose package-private fields
 * other classes in the package can fill. Keywords are stored twice, as the joined keyword string
 * and as the parsedKeywords list, and keywordValues reconciles the two when toString writes them.
 * clone builds a new instance with its own lists and its own cloned template, statistic and
 * user-defined elements.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;

public class MetaData 
{
	String generator;
	Date creationDate;
	String title;
	String description;
	String subject;
	String language;
	String keyword;
	/**
	 * One entry per meta:keyword read by parse, in document order. keywordValues prefers this list
	 * over splitting keyword, but only while the two still agree.
	 */
	private java.util.List<String> parsedKeywords = new ArrayList<String>();
	String initialCreator;
	String creator;
	String printedBy;
	Date date;
	Date printDate;
	String editingDuration;	
	/**
	 * -1 marks the count as absent. toString writes meta:editing-cycles only for values of 0 or
	 * more, and parse replaces the default only when the element has non-empty text.
	 */
	int editingCycles = -1;
	
	Template template;	
	DocumentStatistic documentStatistic;
	
	/**
	 * User-defined entries in document order. toString writes them after the template and before
	 * the document statistic.
	 */
	java.util.List<UserDefinedMetadataElement> userDefinedElements = new ArrayList<UserDefinedMetadataElement>();
	
	public MetaData()
	{
		
	}
	
	/**
	 * Parses the buffer immediately, so reader errors propagate out of the constructor.
	 */
	public MetaData(byte[] buffer) throws XMLStreamException
	{
		parse(buffer);
	}
	
	/**
	 * Scans the whole buffer for an office:meta start element and then matches each child by both
	 * local name and namespace. Children that match no branch are stepped over. A single-valued
	 * element that appears twice keeps only the last value. Every meta:keyword is kept, in order,
	 * joined by ", ".
	 */
	private void parse(byte[] buffer) throws XMLStreamException
	{
		ByteArrayInputStream input = new ByteArrayInputStream(buffer);
		InternalXMLStreamReader reader = new InternalXMLStreamReader(input);

		// The outer scan covers the whole buffer and does not stop after the first office:meta. A
		// later office:meta block would be read as well and would overwrite the single-valued
		// fields.
		while (reader.get().hasNext())
		{
			int iEventType = reader.get().next();

			// A non-positive event type stops the scan.
			if (iEventType > 0)
			{
				if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("meta") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				{
					// The inner loop starts on the office:meta start element itself, which matches
					// no branch. It has no hasNext check and ends only on the office:meta end
					// element.
					while (true)
					{
						if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("generator") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							// getElementText leaves the reader on this child's end element, so the
							// next() at the bottom of the loop moves past it.
							this.generator = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("title") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/"))
						{
							this.title = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("description") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/"))
						{
							this.description = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("subject") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/"))
						{
							this.subject = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("language") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/"))
						{
							this.language = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("keyword") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							String keywordValue = reader.get().getElementText();
							// Example: keywords "a" then "b" give keyword "a, b" and
							// parsedKeywords [a, b].
							this.keyword = this.keyword == null ? keywordValue : this.keyword + ", " + keywordValue;
							parsedKeywords.add(keywordValue);
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("editing-cycles") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							String sEditingCycles = reader.get().getElementText();
							
							// Missing or empty text keeps the -1 default, and Util.parseInteger is
							// not called.
							if (sEditingCycles != null && sEditingCycles.length() > 0)
							{
								this.editingCycles = Util.parseInteger(sEditingCycles);
							}
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("editing-duration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							this.editingDuration = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("initial-creator") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							this.initialCreator = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("printed-by") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							this.printedBy = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("creator") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/"))
						{
							this.creator = reader.get().getElementText();
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("creation-date") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							String sCretionDate = reader.get().getElementText();
							
							// Dates are converted only from non-empty text, so an empty element
							// leaves the field null. The same holds for dc:date and
							// meta:print-date below.
							if (sCretionDate != null && sCretionDate.length() > 0)
							{
								this.creationDate = Util.parseDate(sCretionDate);
							}
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date") && reader.get().getNamespaceURI().equals("http://purl.org/dc/elements/1.1/"))
						{
							String sDate = reader.get().getElementText();
							
							if (sDate != null && sDate.length() > 0)
							{
								this.date = Util.parseDate(sDate);
							}
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("print-date") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							String sPrintDate = reader.get().getElementText();
							
							if (sPrintDate != null && sPrintDate.length() > 0)
							{
								this.printDate = Util.parseDate(sPrintDate);
							}
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("user-defined") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							// The shared reader is handed to the constructor, so the scan resumes
							// from wherever that constructor leaves it. Template and
							// DocumentStatistic below are handled the same way.
							UserDefinedMetadataElement userDefinedElement = new UserDefinedMetadataElement(reader);
							userDefinedElements.add(userDefinedElement);
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("template") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							this.template = new Template(reader);
						}
						else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("document-statistic") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0"))
						{
							this.documentStatistic = new DocumentStatistic(reader);
						}

						// This end check runs on every pass before the reader advances, so the
						// loop exits with the reader on the office:meta end element. The outer
						// loop's next() then moves past it.
						if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("meta") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
						{
							break;
						}
						
						reader.get().next();
					}
				}
			}
			else
			{
				break;
			}
		}
	}
	
	@Override
	public MetaData clone()
	{
		// Dates are assigned, not copied, so the copy shares the same Date instances.
		// parsedKeywords and userDefinedElements are filled into the copy's own new lists, and
		// template and documentStatistic are cloned only when present.
		MetaData copy = new MetaData();
		copy.creationDate = this.creationDate;
		copy.creator = this.creator;
		copy.description = this.description;
		copy.editingCycles = this.editingCycles;
		copy.editingDuration = this.editingDuration;
		copy.generator = this.generator;
		copy.initialCreator = this.initialCreator;
		copy.keyword = this.keyword;
		copy.parsedKeywords.addAll(this.parsedKeywords);
		copy.language = this.language;
		copy.date = this.date;
		copy.printDate = this.printDate;
		copy.printedBy = this.printedBy;
		copy.subject = this.subject;
		if(this.template!=null){copy.template = this.template.clone();}
		if(this.documentStatistic!=null){copy.documentStatistic = this.documentStatistic.clone();}
		copy.title = this.title;
		
		for (UserDefinedMetadataElement element : userDefinedElements)
		{
			copy.userDefinedElements.add(element.clone());
		}
		
		return copy;
	}

	/**
	 * Returns parsedKeywords only when it is non-empty and joins with ", " to exactly keyword;
	 * otherwise it splits keyword on ", ". This keeps a single keyword that contains ", " whole:
	 * parsed ["x, y"] joins to "x, y" and is returned as one value. A keyword field set directly
	 * to "a, b" with no parsed list yields [a, b]. It is called only from toString, after keyword
	 * has been checked for null.
	 */
	private java.util.List<String> keywordValues()
	{
		return !parsedKeywords.isEmpty() && keyword.equals(String.join(", ", parsedKeywords)) ? parsedKeywords : java.util.Arrays.asList(keyword.split(", "));
	}

	@Override
	public String toString() 
	{
		// Builds the whole document by string concatenation in a fixed element order. Each child
		// element is written only when its field is set.
		String children = "";
		children += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		children += "<office:document-meta xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:meta=\"urn:oasis:names:tc:opendocument:xmlns:meta:1.0\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" office:version=\"1.2\">";
		children += "<office:meta>";
		
		// Text values go through Util.encodeEscapeCharacters. Dates are formatted by
		// Util.toLocalTime and written without that escaping.
		if(generator!=null){children += "<meta:generator>" + Util.encodeEscapeCharacters(generator) + "</meta:generator>";}
		if(title!=null){children += "<dc:title>" + Util.encodeEscapeCharacters(title) + "</dc:title>";}
		if(description!=null){children += "<dc:description>" + Util.encodeEscapeCharacters(description) + "</dc:description>";}
		if(subject!=null){children += "<dc:subject>" + Util.encodeEscapeCharacters(subject) + "</dc:subject>";}
		// Writes one meta:keyword element per value, so keywords that were joined when read are
		// written back as separate elements.
		if(keyword!=null){for(String value : keywordValues()){children += "<meta:keyword>" + Util.encodeEscapeCharacters(value) + "</meta:keyword>";}}
		if(initialCreator!=null){children += "<meta:initial-creator>" + Util.encodeEscapeCharacters(initialCreator) + "</meta:initial-creator>";}
		if(creationDate!=null){children += "<meta:creation-date>" + Util.toLocalTime(creationDate) + "</meta:creation-date>";}
		if(date!=null){children += "<dc:date>" + Util.toLocalTime(date) + "</dc:date>";}
		if(language!=null){children += "<dc:language>" + Util.encodeEscapeCharacters(language) + "</dc:language>";}
		if(creator!=null){children += "<dc:creator>" + Util.encodeEscapeCharacters(creator) + "</dc:creator>";}
		if(printedBy!=null){children += "<meta:printed-by>" + Util.encodeEscapeCharacters(printedBy) + "</meta:printed-by>";}
		if(printDate!=null){children += "<meta:print-date>" + Util.toLocalTime(printDate) + "</meta:print-date>";}
		if(editingCycles>=0){children += "<meta:editing-cycles>" + editingCycles + "</meta:editing-cycles>";}
		if(editingDuration!=null){children += "<meta:editing-duration>" + Util.encodeEscapeCharacters(editingDuration) + "</meta:editing-duration>";}
		// Nested objects supply their own markup through their toString.
		if(template!=null){children += template.toString();}
		
		for (int i=0; i<userDefinedElements.size(); i++)
		{
			children += userDefinedElements.get(i).toString();
		}
		
		if(documentStatistic!=null){children += documentStatistic.toString();}
		children += "</office:meta>";
		children += "</office:document-meta>";
		
		return children;
	}
}
