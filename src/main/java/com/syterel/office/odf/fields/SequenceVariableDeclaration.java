/*
 * Reads, copies and writes a text:sequence-decl declaration that holds a name, an outline level
 * and a separation character. The reader constructor pulls the attributes off the current start
 * tag and then advances the shared reader to the matching end tag. toString writes back only the
 * attributes that are set, with -1 in outlineLevel meaning no level.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class SequenceVariableDeclaration {
	private String name;
	private int outlineLevel;
	private String separationCharacter;

	public SequenceVariableDeclaration() {
		// -1 marks the level as absent, so toString omits it; 0 and above are written.
		this.outlineLevel = -1;
	}
	
	public SequenceVariableDeclaration(InternalXMLStreamReader reader) throws XMLStreamException {
		outlineLevel = -1;
		read(reader);
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException {
		this.name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		this.separationCharacter = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "separation-character");

		String displayOutlineLevelString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display-outline-level");
		// An absent or empty attribute leaves the -1 default in place.
		if (displayOutlineLevelString != null && displayOutlineLevelString.length() > 0) {
			outlineLevel = Util.parseInteger(displayOutlineLevelString);
		}

		// Leaves the reader on the closing sequence-decl tag in the text namespace. The null
		// checks come before equals, so events without a name or namespace are stepped over
		// instead of failing.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null
				|| !reader.get().getLocalName().equals("sequence-decl") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	public SequenceVariableDeclaration clone() {
		SequenceVariableDeclaration copy = new SequenceVariableDeclaration();
		copy.name = this.name;
		copy.outlineLevel = this.outlineLevel;
		copy.separationCharacter = this.separationCharacter;
		
		return copy;
	}

	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("<text:sequence-decl");

		if (name != null) {
			str.append(" text:name=\"");
			str.append(Util.encodeEscapeCharacters(name));
			str.append("\"");
		}

		if (outlineLevel >= 0) {
			str.append(" text:display-outline-level=\"");
			str.append(outlineLevel);
			str.append("\"");
		}

		if (separationCharacter != null) {
			str.append(" text:separation-character=\"");
			str.append(Util.encodeEscapeCharacters(separationCharacter));
			str.append("\"");
		}

		// With nothing set, the result is the bare <text:sequence-decl/>.
		str.append("/>");

		return str.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public int getOutlineLevel() {
		return outlineLevel;
	}

	public void setOutlineLevel(int level) {
		this.outlineLevel = level;
	}
	
	public String getSeparationCharacter() {
		return separationCharacter;
	}

	public void setSeparationCharacter(String character) {
		this.separationCharacter = character;
	}
}
