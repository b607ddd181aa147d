/*
 * Represents a text:sequence field: a named counter with an optional formula, number format,
 * reference name, letter-sync flag and text content. The reader constructor fills it from a parsed
 * start tag and moves the reader to the closing tag, and setters allow building one by hand.
 * toString writes the element back, and clone, clone_3 and clone_2 all yield a copy without the
 * parent link.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class SequenceVariableField extends Field{
	private String name;
	private String formula;
	private String numberFormat;
	/**
	 * Stays false unless num-letter-sync is present, non-empty and parsed as true by
	 * Util.parseBoolean; only true is written back.
	 */
	private boolean enableLetterSynchronization;
	private String referenceName;
	private String value;

	public SequenceVariableField()
	{
		
	}
	
	public SequenceVariableField(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// All attributes are read here, while the reader is still on the start tag, before the
		// element text is consumed.
		this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		this.formula = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "formula");
		// num-format and num-letter-sync come from the style namespace, and the rest come from the
		// text namespace.
		this.numberFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-format");
		this.referenceName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "ref-name");
		
		String numLetterSyncString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "num-letter-sync");
		
		if (numLetterSyncString != null && numLetterSyncString.length() > 0)
		{
			this.enableLetterSynchronization = Util.parseBoolean(numLetterSyncString);
		}
		
		// The element's text content is kept as value and written back between the tags.
		value = reader.get().getElementText();
		
		// Steps forward until the end tag of text:sequence; if reading the text already left the
		// reader there, no step is taken.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || !reader.get().getLocalName().equals("sequence") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
		{
			reader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>(); 
		return elements;
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}
	
	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}

	public SequenceVariableField clone_2()
	{
		// Copies all six of the class's own fields; parent is not among them.
		SequenceVariableField copy = new SequenceVariableField();		
		copy.enableLetterSynchronization = this.enableLetterSynchronization;
		copy.formula = this.formula;
		copy.name = this.name;
		copy.numberFormat = this.numberFormat;
		copy.referenceName = this.referenceName;
		copy.value = this.value;
		
		return copy;
	}
	
	public IParagraphContent clone_3()
	{
		return clone_2();
	}
	
	public String toString()
	{
		StringBuilder str = new StringBuilder();
		str.append("<text:sequence");
		
		if (name != null)
		{
			str.append(" text:name=\"");
			str.append(Util.encodeEscapeCharacters(name));
			str.append("\"");
		}
		
		if (formula != null)
		{
			str.append(" text:formula=\"");
			str.append(Util.encodeEscapeCharacters(formula));
			str.append("\"");
		}
		
		if (numberFormat != null)
		{
			str.append(" style:num-format=\"");
			str.append(Util.encodeEscapeCharacters(numberFormat));
			str.append("\"");
		}
		
		// Example: with only the flag set, the output is <text:sequence
		// style:num-letter-sync="true"></text:sequence>. Attributes are written in the order name,
		// formula, num-format, num-letter-sync, ref-name.
		if (enableLetterSynchronization)
		{
			str.append(" style:num-letter-sync=\"true\"");
		}
		
		if (referenceName != null)
		{
			str.append(" text:ref-name=\"");
			str.append(Util.encodeEscapeCharacters(referenceName));
			str.append("\"");
		}
		
		str.append(">");
		
		// A null value still produces an opening and closing tag with nothing between them.
		if (value != null)
		{
			str.append(Util.encodeEscapeCharacters(value));
		}
		
		str.append("</text:sequence>");
		
		return str.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public boolean isEnableLetterSynchronization() {
		return enableLetterSynchronization;
	}

	public void setEnableLetterSynchronization(boolean enableLetterSynchronization) {
		this.enableLetterSynchronization = enableLetterSynchronization;
	}

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
}
