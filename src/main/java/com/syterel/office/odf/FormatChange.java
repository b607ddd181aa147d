/*
 * Reads and writes a text:format-change element and keeps only its office:change-info child, as a
 * ChangeInfo. The reader constructor scans to the element's end and parses the change info on the
 * way. getContentElements exposes that child and its descendants, and clone and toString copy or
 * write it.
 */
package com.syterel.office.odf;

import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;

/**
 * A text:format-change record inside a text:changed-region. It carries only the office:change-info of
 * the change.
 */
public class FormatChange implements IChangedRegionContent {
	private ChangeInfo changeInfo;
	private IContentElement parent;

	public FormatChange() {

	}

	FormatChange(InternalXMLStreamReader reader) throws XMLStreamException {
		readContent(reader);
	}

	private void readContent(InternalXMLStreamReader reader) throws XMLStreamException {

		// Stops on the format-change end element in the text namespace. If several change-info
		// elements appear, the last one read is kept.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("change-info") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				changeInfo = new ChangeInfo(reader);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("format-change") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public java.util.List<IContentElement> getContentElements() {
		java.util.List<IContentElement> elements = new ArrayList<IContentElement>();

		// The parent link is set here on each call, not when reading. The list is new each time,
		// with the change info first and then its own elements; it is empty when there is no
		// change info.
		if (changeInfo != null) {
			changeInfo.setParent(this);
			elements.add(changeInfo);
			elements.addAll(changeInfo.getContentElements());
		}

		return elements;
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
	public FormatChange clone() {
		// The parent is not copied, so the copy has none until setParent is called.
		FormatChange copy = new FormatChange();

		if (changeInfo != null) {
			copy.changeInfo = changeInfo.cloneContentElement();
		}

		return copy;
	}

	@Override
	public String toString() {
		// Without change info this gives <text:format-change></text:format-change>.
		String output = "<text:format-change>";

		if (this.changeInfo != null) {
			output += changeInfo.toString();
		}

		output += "</text:format-change>";

		return output;
	}
}
