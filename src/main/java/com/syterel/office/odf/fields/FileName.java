package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Field for a text:file-name element. toString writes text:display only when displayType is not
 * NONE, and text:fixed only when true. A parsed element with default attributes is therefore
 * written back without gaining any.
 */
public class FileName extends Field {

	private boolean fixed;
	private String value;
	private FileNameDisplayType displayType = FileNameDisplayType.NONE;

	@Override
	public IParagraphContent clone_3() {
		return this.clone_2();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.clone_2();
	}

	@Override
	public List<IContentElement> getContentElements() {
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

	public FileName() {

	}

	/**
	 * Attributes are read while the reader is still on the start tag, before getElementText takes
	 * the content. An absent or empty attribute keeps the field default.
	 */
	public FileName(InternalXMLStreamReader reader) throws XMLStreamException {
		String displayTypeString = reader.get()
				.getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "display");
		String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");

		if (displayTypeString != null && displayTypeString.length() > 0) {
			displayType = EnumUtil.parseFileNameDisplayType(displayTypeString);
		}

		if (fixedString != null && fixedString.length() > 0) {
			fixed = Util.parseBoolean(fixedString);
		}

		value = reader.get().getElementText();

		// Advances to this element's own closing text:file-name tag so the caller resumes after
		// it. If the reader already sits on that tag, nothing is skipped.
		while (true) {
			if (reader.get().isEndElement() && reader.get().getLocalName() != null
					&& reader.get().getNamespaceURI() != null
					&& reader.get().getLocalName().equals("file-name")
					&& reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public FileName clone_2() {
		// clone, clone_3 and clone_2 all produce this copy, so a new field is added here only. The
		// parent is not copied.
		FileName element = new FileName();
		element.displayType = this.displayType;
		element.fixed = this.fixed;
		element.value = this.value;
		return element;
	}

	@Override
	public String toString() {
		String tag = "";

		if (displayType != FileNameDisplayType.NONE) {
			tag += " text:display=" + "\"" + EnumUtil.parseFileNameDisplayType(displayType) + "\"";
		}

		if (fixed) {
			tag += " text:fixed=\"true\"";
		}

		tag = "<text:file-name" + tag + ">";

		// A null value and an empty one give the same empty element.
		if (value != null) {
			tag += Util.encodeEscapeCharacters(value);
		}

		tag += "</text:file-name>";

		return tag;
	}

	/**
	 * Gets an Boolean Instance containing the value of the fixed attribute. Value false specifies that the
	 * file-name is displayed dynamically. Value true specifies that the content of the text:file-name
	 * element is displayed.
	 * 
	 * @return an Boolean instance containing the fixed attribute.
	 */
	public boolean isFixed() {
		return fixed;
	}

	/**
	 * Sets the value of the fixed attribute. Value false specifies that the file-name is displayed
	 * dynamically. Value true specifies that the content of the text:file-name element is displayed.
	 * 
	 * @param value a value of the fixed attribute.
	 */
	public void setFixed(boolean value) {
		this.fixed = value;
	}

	/**
	 * Gets an String instance containing the file name.
	 *
	 * @return an String instance containing the file name.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the file name.
	 *
	 * @param value an String instance containing the file name.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets an instance of the FileNameDisplayType enumeration specifying the display type of the
	 * file name.
	 * 
	 * @return an instance of the FileNameDisplayType enumeration specifying the display type.
	 */
	public FileNameDisplayType getDisplayType() {
		return displayType;
	}

	/**
	 * Sets the display type of the file name.
	 * 
	 * @param value the FileNameDisplayType enumeration specifying the display type.
	 */
	public void setDisplayType(FileNameDisplayType value) {
		this.displayType = value;
	}
}
