/*
 * Models one text:sort-key entry, which holds the field to sort by and whether the order is
 * ascending. The package-private constructor fills it from the reader's current element, and
 * toString writes it back as XML.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class SortKey {

	private Key key = Key.NONE;
	private boolean sortAscending;

	public SortKey() {

	}

	SortKey(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	/**
	 * Missing or empty attributes keep the defaults Key.NONE and false. The loop then advances the
	 * reader until it sits on the closing text:sort-key element, so any content inside is skipped
	 * and the caller continues from that end tag.
	 */
	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		String keyText = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "key");
		String sortAscendingText = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "sort-ascending");

		if (keyText != null && keyText.length() > 0) {
			this.key = EnumUtil.parseKey(keyText);
		}

		if (sortAscendingText != null && sortAscendingText.length() > 0) {
			this.sortAscending = Util.parseBoolean(sortAscendingText);
		}

		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("sort-key") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	/**
	 * The copy gets the same Key value and sortAscending flag.
	 */
	public SortKey clone() {
		SortKey copy = new SortKey();

		copy.key = this.key;
		copy.sortAscending = this.sortAscending;

		return copy;
	}

	public String toString() {
		String keyText = "";

		if (key != Key.NONE) {
			keyText = " text:key=\"" + EnumUtil.parseKey(key) + "\"";
		}

		// A key still at its default is left out; sort-ascending is always written, since the
		// format's default for it differs from this class's default.
		return "<text:sort-key" + keyText + " text:sort-ascending=\"" + sortAscending + "\"" + "/>";
	}

	public Key getKey() {
		return key;
	}

	public void setKey(Key key) {
		this.key = key;
	}

	public boolean isSortAscending() {
		return sortAscending;
	}

	public void setSortAscending(boolean sortAscending) {
		this.sortAscending = sortAscending;
	}

}
