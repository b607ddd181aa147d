/*
 * Holds the default ruby style in one RubyProperties object that is read from an XML stream,
 * copied by clone and serialized by toString. The position and alignment accessors delegate to it,
 * so values set through them appear inside the default-style element with the ruby family.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultRubyStyle extends DefaultStyle {
	private RubyProperties rubyProperties = new RubyProperties();

	public DefaultRubyStyle() {
		this.family = StyleFamily.RUBY;
	}

	/**
	 * Only ruby-properties in the style namespace is parsed, and a repeated one replaces the
	 * earlier one. Other events are skipped with next() until the closing default-style element
	 * ends the loop.
	 */
	DefaultRubyStyle(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		this.family = StyleFamily.RUBY;

		while (true) {
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null
					&& xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("ruby-properties")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				rubyProperties = new RubyProperties(xmlReader);
			}

			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null
					&& xmlReader.get().getNamespaceURI() != null
					&& xmlReader.get().getLocalName().equals("default-style")
					&& xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			xmlReader.get().next();
		}
	}

	@Override
	public DefaultRubyStyle clone() {
		// Clones the properties, so the copy's position and alignment can change without affecting
		// this style.
		DefaultRubyStyle copy = new DefaultRubyStyle();
		copy.family = family;
		copy.rubyProperties = rubyProperties.clone();
		return copy;
	}

	@Override
	public String toString() {
		String properties = "";

		String rubyPropertiesString = rubyProperties.toString();

		// When isEmptyElement reports the serialization as empty, the default-style element is
		// written without children.
		if (!RubyProperties.isEmptyElement(rubyPropertiesString)) {
			properties += rubyPropertiesString;
		}

		return super.toString(properties);
	}

	/**
	 * 
	 * @return ruby position
	 */
	public RubyPosition getPosition() {
		return rubyProperties.getPosition();
	}

	/**
	 * 
	 * @param position
	 *            ruby position
	 */
	public void setPosition(RubyPosition position) {
		rubyProperties.setPosition(position);
	}

	/**
	 * 
	 * @return ruby alignment
	 */
	public RubyAlignment getAlignment() {
		return rubyProperties.getAlignment();
	}

	/**
	 * 
	 * @param alignment
	 *            ruby alignment
	 */
	public void setAlignment(RubyAlignment alignment) {
		rubyProperties.setAlignment(alignment);
	}
}
