/*
 * Holds the settings of a bibliography configuration and converts between them and a
 * text:bibliography-configuration element. The settings are prefix, suffix, two flags, language,
 * country, sort algorithm and an ordered list of sort keys. The reader constructor takes the
 * attributes from the current start tag, then scans forward and collects a SortKey for each
 * sort-key child until the matching end tag appears. toString writes only the attributes that are
 * set, followed by the sort keys in order.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class BibliographyConfiguration {
	private String prefix;
	private String suffix;
	private boolean numberedEntries;
	private boolean sortByPosition;
	private String language;
	private String country;
	private String sortAlgorithm;

	private List<SortKey> sortKeys = new ArrayList<SortKey>();

	public BibliographyConfiguration() {

	}

	/**
	 * The reader must be positioned on the bibliography-configuration start tag, because the
	 * attributes are read from the current event before the reader is advanced.
	 */
	public BibliographyConfiguration(InternalXMLStreamReader reader) throws XMLStreamException {
		parseContent(reader);
	}

	private void parseContent(InternalXMLStreamReader reader) throws XMLStreamException {
		prefix = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "prefix");
		suffix = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "suffix");
		// Language and country come from the XSL-FO compatible namespace and are written back with
		// the fo prefix; the other attributes use the text namespace.
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "language");
		country = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "country");
		sortAlgorithm = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "sort-algorithm");

		String numberedEntriesStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "numbered-entries");
		String sortByPositionStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "sort-by-position");

		// An absent or empty attribute leaves the flag at its default of false instead of passing
		// an empty string to Util.parseBoolean.
		if (numberedEntriesStr != null && numberedEntriesStr.length() > 0) {
			numberedEntries = Util.parseBoolean(numberedEntriesStr);
		}

		if (sortByPositionStr != null && sortByPositionStr.length() > 0) {
			sortByPosition = Util.parseBoolean(sortByPositionStr);
		}

		// Each turn checks the current event for a sort-key start tag and hands the reader to a
		// new SortKey. It then checks the same, possibly moved, current event for the closing tag
		// before advancing one event. Any element other than sort-key is simply stepped over.
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("sort-key") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				SortKey sortKey = new SortKey(reader);
				sortKeys.add(sortKey);
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("bibliography-configuration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	public BibliographyConfiguration clone() {
		BibliographyConfiguration clone = new BibliographyConfiguration();
		clone.prefix = prefix;
		clone.suffix = suffix;
		clone.numberedEntries = numberedEntries;
		clone.sortByPosition = sortByPosition;
		clone.language = language;
		clone.country = country;
		clone.sortAlgorithm = sortAlgorithm;
		// The list is new but holds the same SortKey objects. Adding or removing keys in the clone
		// leaves the original alone, but editing a shared key changes both.
		clone.sortKeys = new ArrayList<SortKey>(sortKeys);
		return clone;
	}

	public String toString() {
		String str = "";

		if (prefix != null) {
			str += " text:prefix=\"" + Util.encodeEscapeCharacters(prefix) + "\"";
		}
		if (suffix != null) {
			str += " text:suffix=\"" + Util.encodeEscapeCharacters(suffix) + "\"";
		}
		// Flags that are false are left out rather than written as "false". An explicit
		// sort-by-position="false" read in therefore disappears on output.
		if (numberedEntries == true) {
			str += " text:numbered-entries=\"true\"";
		}
		if (sortByPosition == true) {
			str += " text:sort-by-position=\"true\"";
		}
		if (language != null) {
			str += " fo:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}
		if (country != null) {
			str += " fo:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}
		if (sortAlgorithm != null) {
			str += " text:sort-algorithm=\"" + Util.encodeEscapeCharacters(sortAlgorithm) + "\"";
		}

		str = "<text:bibliography-configuration" + str + ">";

		for (int i = 0; i < sortKeys.size(); i++) {
			str += sortKeys.get(i).toString();
		}

		str += "</text:bibliography-configuration>";

		return str;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public boolean isNumberedEntries() {
		return numberedEntries;
	}

	public void setNumberedEntries(boolean numberedEntries) {
		this.numberedEntries = numberedEntries;
	}

	public boolean isSortByPosition() {
		return sortByPosition;
	}

	public void setSortByPosition(boolean sortByPosition) {
		this.sortByPosition = sortByPosition;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getSortAlgorithm() {
		return sortAlgorithm;
	}

	public void setSortAlgorithm(String sortAlgorithm) {
		this.sortAlgorithm = sortAlgorithm;
	}

	/**
	 * Returns the live list, so keys added through it are written by toString and copied by clone.
	 */
	public List<SortKey> getSortKeys() {
		return sortKeys;
	}
}
