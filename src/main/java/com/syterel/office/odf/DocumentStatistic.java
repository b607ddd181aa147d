/*
 * Holds the fifteen counts of a meta:document-statistic element, each as an int where -1 means
 * absent. The reader constructor takes every count from the attributes of the current element,
 * then moves the reader to the matching end element. toString writes the counts back in a fixed
 * order and leaves out any that is negative. A read followed by a write keeps each attribute that
 * was present, though a value that is no number comes back as 0.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

/**
 * The meta:document-statistic element of meta.xml: counts of pages, tables, words and so on, each
 * in its own attribute.
 */
public class DocumentStatistic
{
	/**
	 * Each count is -1 when not set, and then its attribute is not written.
	 */
	private int pageCount = -1;
	private int tableCount = -1;
	private int drawCount = -1;
	private int imageCount = -1;
	private int oleObjectCount = -1;
	private int objectCount = -1;
	private int paragraphCount = -1;
	private int wordCount = -1;
	private int characterCount = -1;
	private int nonWhitespaceCharacterCount = -1;
	private int rowCount = -1;
	private int frameCount = -1;
	private int sentenceCount = -1;
	private int syllableCount = -1;
	private int cellCount = -1;

	/**
	 * Every count stays -1, so toString gives "<meta:document-statistic/>" until a setter is
	 * called.
	 */
	public DocumentStatistic()
	{
		
	}
	
	/**
	 * Attributes are read from the reader's current event, so it should stand on the
	 * meta:document-statistic start element. It is left on that element's end element.
	 */
	DocumentStatistic(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromStream(reader);
	}

	private void readFromStream(InternalXMLStreamReader reader) throws XMLStreamException
	{
		pageCount = readCount(reader, "page-count");
		tableCount = readCount(reader, "table-count");
		drawCount = readCount(reader, "draw-count");
		imageCount = readCount(reader, "image-count");
		oleObjectCount = readCount(reader, "ole-object-count");
		objectCount = readCount(reader, "object-count");
		paragraphCount = readCount(reader, "paragraph-count");
		wordCount = readCount(reader, "word-count");
		characterCount = readCount(reader, "character-count");
		nonWhitespaceCharacterCount = readCount(reader, "non-whitespace-character-count");
		rowCount = readCount(reader, "row-count");
		frameCount = readCount(reader, "frame-count");
		sentenceCount = readCount(reader, "sentence-count");
		syllableCount = readCount(reader, "syllable-count");
		cellCount = readCount(reader, "cell-count");

		// Skips any child content up to the document-statistic end element in the meta namespace,
		// so the caller carries on after this element.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("document-statistic") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:meta:1.0")))
		{
			reader.get().next();
		}
	}

	/**
	 * A missing or empty attribute gives -1.
	 */
	private static int readCount(InternalXMLStreamReader reader, String attributeName)
	{
		String value = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:meta:1.0", attributeName);

		// A present value goes through Util.parseInteger: "12" gives 12, "3.7" gives 3 and "x"
		// gives 0, not -1, so "x" is written back as 0. A negative value such as "-2" is kept, but
		// toString then leaves it out.
		if (value != null && value.length() > 0)
		{
			return Util.parseInteger(value);
		}

		return -1;
	}

	/**
	 * All fields are ints, so the copy shares nothing with this object.
	 */
	@Override
	public DocumentStatistic clone()
	{
		DocumentStatistic copy = new DocumentStatistic();
		copy.pageCount = pageCount;
		copy.tableCount = tableCount;
		copy.drawCount = drawCount;
		copy.imageCount = imageCount;
		copy.oleObjectCount = oleObjectCount;
		copy.objectCount = objectCount;
		copy.paragraphCount = paragraphCount;
		copy.wordCount = wordCount;
		copy.characterCount = characterCount;
		copy.nonWhitespaceCharacterCount = nonWhitespaceCharacterCount;
		copy.rowCount = rowCount;
		copy.frameCount = frameCount;
		copy.sentenceCount = sentenceCount;
		copy.syllableCount = syllableCount;
		copy.cellCount = cellCount;

		return copy;
	}

	/**
	 * With pageCount 2, wordCount 10 and the rest -1, this gives <meta:document-statistic
	 * meta:page-count="2" meta:word-count="10"/>. The values are plain numbers, so they need no
	 * XML escaping.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<meta:document-statistic");

		appendCount(builder, "page-count", pageCount);
		appendCount(builder, "table-count", tableCount);
		appendCount(builder, "draw-count", drawCount);
		appendCount(builder, "image-count", imageCount);
		appendCount(builder, "ole-object-count", oleObjectCount);
		appendCount(builder, "object-count", objectCount);
		appendCount(builder, "paragraph-count", paragraphCount);
		appendCount(builder, "word-count", wordCount);
		appendCount(builder, "character-count", characterCount);
		appendCount(builder, "non-whitespace-character-count", nonWhitespaceCharacterCount);
		appendCount(builder, "row-count", rowCount);
		appendCount(builder, "frame-count", frameCount);
		appendCount(builder, "sentence-count", sentenceCount);
		appendCount(builder, "syllable-count", syllableCount);
		appendCount(builder, "cell-count", cellCount);

		builder.append("/>");

		return builder.toString();
	}

	private static void appendCount(StringBuilder builder, String attributeName, int value)
	{
		// Any negative value is skipped, not just -1, while 0 is written.
		if (value >= 0)
		{
			builder.append(" meta:" + attributeName + "=\"" + value + "\"");
		}
	}

	/**
	 * Getters return -1 for a count that was never set or was absent when read.
	 */
	public int getPageCount()
	{
		return pageCount;
	}

	/**
	 * A negative value, here as with every setter, keeps the attribute out of toString's output.
	 */
	public void setPageCount(int pageCount)
	{
		this.pageCount = pageCount;
	}

	public int getTableCount()
	{
		return tableCount;
	}

	public void setTableCount(int tableCount)
	{
		this.tableCount = tableCount;
	}

	public int getDrawCount()
	{
		return drawCount;
	}

	public void setDrawCount(int drawCount)
	{
		this.drawCount = drawCount;
	}

	public int getImageCount()
	{
		return imageCount;
	}

	public void setImageCount(int imageCount)
	{
		this.imageCount = imageCount;
	}

	public int getOleObjectCount()
	{
		return oleObjectCount;
	}

	public void setOleObjectCount(int oleObjectCount)
	{
		this.oleObjectCount = oleObjectCount;
	}

	public int getObjectCount()
	{
		return objectCount;
	}

	public void setObjectCount(int objectCount)
	{
		this.objectCount = objectCount;
	}

	public int getParagraphCount()
	{
		return paragraphCount;
	}

	public void setParagraphCount(int paragraphCount)
	{
		this.paragraphCount = paragraphCount;
	}

	public int getWordCount()
	{
		return wordCount;
	}

	public void setWordCount(int wordCount)
	{
		this.wordCount = wordCount;
	}

	public int getCharacterCount()
	{
		return characterCount;
	}

	public void setCharacterCount(int characterCount)
	{
		this.characterCount = characterCount;
	}

	public int getNonWhitespaceCharacterCount()
	{
		return nonWhitespaceCharacterCount;
	}

	public void setNonWhitespaceCharacterCount(int nonWhitespaceCharacterCount)
	{
		this.nonWhitespaceCharacterCount = nonWhitespaceCharacterCount;
	}

	public int getRowCount()
	{
		return rowCount;
	}

	public void setRowCount(int rowCount)
	{
		this.rowCount = rowCount;
	}

	public int getFrameCount()
	{
		return frameCount;
	}

	public void setFrameCount(int frameCount)
	{
		this.frameCount = frameCount;
	}

	public int getSentenceCount()
	{
		return sentenceCount;
	}

	public void setSentenceCount(int sentenceCount)
	{
		this.sentenceCount = sentenceCount;
	}

	public int getSyllableCount()
	{
		return syllableCount;
	}

	public void setSyllableCount(int syllableCount)
	{
		this.syllableCount = syllableCount;
	}

	public int getCellCount()
	{
		return cellCount;
	}

	/**
	 * No range is checked; -1 puts back the not-set state.
	 */
	public void setCellCount(int cellCount)
	{
		this.cellCount = cellCount;
	}
}
