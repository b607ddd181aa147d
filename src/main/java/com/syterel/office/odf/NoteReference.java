/*
 * Models an ODF text:note-ref element inside a paragraph: a reference name, an optional reference
 * format and note class, and the displayed text. The reader constructor takes the three attributes
 * and the element text from the stream's current start element. It then advances the shared reader
 * to the matching end tag, so the caller resumes after it. toString writes the same element back,
 * emitting each attribute only when it was set. clone_2 is the single copy routine, and clone and
 * clone_3 both delegate to it.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class NoteReference implements IParagraphContent {

	private String name;
	private String value;
	private IContentElement parent;
	/**
	 * NONE marks a value that was not given; toString leaves out the matching attribute while
	 * either enum field holds NONE.
	 */
	private ReferenceFormat format = ReferenceFormat.NONE;
	private NoteClass noteClass = NoteClass.NONE;

	@Override
	public IParagraphContent clone_3() {
		return clone_2();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return clone_2();
	}

	public NoteReference() {

	}

	/**
	 * The reader must be positioned on the text:note-ref start element, because read takes its
	 * attributes from the current event.
	 */
	NoteReference(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "ref-name");
		String referenceFormatString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "reference-format");
		String noteClassString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "note-class");

		// A missing or empty attribute keeps the NONE default instead of handing an empty string
		// to EnumUtil.
		if (referenceFormatString != null && referenceFormatString.length() > 0) {
			format = EnumUtil.parseReferenceFormat(referenceFormatString);
		}

		if (noteClassString != null && noteClassString.length() > 0) {
			noteClass = EnumUtil.parseNoteClass(noteClassString);
		}

		value = reader.get().getElementText();

		// Advances until the current event is the text:note-ref end element in the text namespace,
		// and leaves the reader there for the caller.
		while (!(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
				.equals("note-ref") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// Returns a fresh empty list on every call, since this element holds only plain text and
		// has no child content elements.
		return new ArrayList<IContentElement>();
	}

	@Override
	public IContentElement getParent() {
		return parent;
	}

	@Override
	public void setParent(IContentElement parent) {
		this.parent = parent;
	}

	@Override
	public NoteReference clone_2() {

		// Copies the name, format, text and note class but not the parent, so the copy has no
		// parent until setParent is called.
		NoteReference cloned = new NoteReference();
		cloned.name = name;
		cloned.format = format;
		cloned.value = value;
		cloned.noteClass = noteClass;

		return cloned;
	}

	@Override
	public String toString() {

		// With every field unset the result is <text:note-ref></text:note-ref>; each attribute and
		// the text are added only when present.
		String attributesString = "";

		if (name != null) {
			attributesString += " text:ref-name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (format != ReferenceFormat.NONE) {
			attributesString += " text:reference-format=\"" + EnumUtil.parseReferenceFormat(format) + "\"";
		}

		if (noteClass != NoteClass.NONE) {
			attributesString += " text:note-class=\"" + EnumUtil.parseNoteClass(noteClass) + "\"";
		}

		String xml = "<text:note-ref" + attributesString + ">";

		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);
		}

		xml += "</text:note-ref>";

		return xml;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ReferenceFormat getFormat() {
		return format;
	}

	public void setFormat(ReferenceFormat format) {
		this.format = format;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public NoteClass getNoteClass() {
		return noteClass;
	}

	public void setNoteClass(NoteClass noteClass) {
		this.noteClass = noteClass;
	}

}
