/*
 * Collects the contents of an ODF office:scripts element: a list of Script entries and a list of
 * event listeners from its office:event-listeners child. Reading walks the shared reader until the
 * scripts end tag. It hands each script start element to the Script constructor and collects
 * script:event-listener elements in a nested loop. clone copies each entry through its own clone,
 * and toString writes the scripts followed by a listener wrapper.
 */
package com.syterel.office.odf;

import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class OfficeScripts {

	/**
	 * Both lists start empty and the getters return them directly, so callers add or remove
	 * entries on this object's own lists.
	 */
	private List<Script> scripts = new ArrayList<>();
	private List<IEventListener> eventListeners = new ArrayList<>();

	public OfficeScripts() {

	}

	public OfficeScripts(InternalXMLStreamReader reader) throws XMLStreamException {
		read(reader);
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		while (true) {
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
					.equals("script") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				scripts.add(new Script(reader));
			} else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
					.equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
				// The inner loop stays inside office:event-listeners and breaks with the reader on
				// that end tag; the outer loop's end check does not match it, so next() moves past
				// it.
				while (true) {
					if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
							.equals("event-listener") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:script:1.0")) {
						// Only listeners in the script namespace are collected; any other element
						// inside the wrapper is passed over.
						eventListeners.add(new ScriptEventListener(reader));
					}

					if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
							.equals("event-listeners") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0")) {
						break;
					}

					reader.get().next();
				}
			}

			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName()
					.equals("scripts") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:office:1.0"))
				break;

			reader.get().next();
		}
	}

	@Override
	public OfficeScripts clone() {
		OfficeScripts cloned = new OfficeScripts();

		for (Script script : scripts) {
			cloned.scripts.add(script.clone());
		}

		for (IEventListener eventListener : eventListeners) {
			cloned.eventListeners.add(eventListener.clone());
		}

		return cloned;
	}

	@Override
	public String toString() {
		String xml = "<office:scripts>";

		if (scripts.size() > 0) {
			for (int i = 0; i < scripts.size(); i++) {
				xml += scripts.get(i).toString();
			}
		}

		// The wrapper is omitted when there are no listeners, so an empty object serializes as
		// <office:scripts></office:scripts>.
		if (eventListeners.size() > 0) {
			xml += "<office:event-listeners>";

			for (int i = 0; i < eventListeners.size(); i++) {
				xml += eventListeners.get(i).toString();
			}

			xml += "</office:event-listeners>";
		}

		xml += "</office:scripts>";

		return xml;
	}

	public List<Script> getScripts() {
		return scripts;
	}

	public List<IEventListener> getEventListeners() {
		return eventListeners;
	}
}
