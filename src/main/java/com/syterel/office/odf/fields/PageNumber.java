/*
 * Models an ODF text:page-number field with a data style, page selection, page adjustment, fixed
 * flag, page continuation, string value and text. The reader constructor reads the attributes
 * while the reader is on the start tag. It then reads the text and leaves the reader on the
 * matching end tag. copy() duplicates all seven fields, and toString() writes them back. The
 * defaults also mark absence: NONE for selectPage, -1 for adjustment and false for fixed. Fields
 * holding these values are omitted from the output.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class PageNumber extends Field {

	private String style;
	/**
	 * NONE means that there is no select-page attribute.
	 */
	private SelectPage selectPage = SelectPage.NONE;
	/**
	 * -1 means there is no page-adjust. toString writes the adjustment only when it is zero or
	 * greater, so a negative value is not written.
	 */
	private int adjustment = -1;
	/**
	 * Only true is serialised; false, the default, produces no attribute.
	 */
	private boolean fixed;
	private String pageContinuation;
	private String stringValue;
	private String value;

	@Override
	public IParagraphContent clone() {
		return copy();
	}
	
	public PageNumber() {

	}
	
	public PageNumber(InternalXMLStreamReader reader) throws XMLStreamException {
		style = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "data-style-name");
		// toString writes this value back under the same attribute name.
		stringValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "String-value");
		pageContinuation = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "page-continuation");

		String fixedString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "fixed");
		String pageAdjustString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "page-adjust");
		String selectPageString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "select-page");

		// An empty or missing attribute keeps the default set in the field declaration, so an
		// element without that attribute writes back without it.
		if (fixedString != null && fixedString.length() > 0) {
			fixed = Util.parseBoolean(fixedString);
		}
		
		if (pageAdjustString != null && pageAdjustString.length() > 0) {
			adjustment = Util.parseInteger(pageAdjustString);
		}
		
		if (selectPageString != null && selectPageString.length() > 0) {
			selectPage = EnumUtil.parseSelectPage(selectPageString);
		}
		
		// All attributes are read before this call, while the reader is still on the start tag.
		value = reader.get().getElementText();
		
		// Advances until the reader is on the closing page-number tag in the text namespace, so
		// the caller resumes after this field.
		while (!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || 
			   !reader.get().getLocalName().equals("page-number") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0")) {
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements() {
		// Each call gives a new empty list, because the field has no child content.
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
	public PageNumber copy() {
		// All copied fields are strings, an enum value or primitives, so nothing mutable is
		// shared. The parent is not copied.
		PageNumber copy = new PageNumber();

		copy.adjustment = adjustment;
		copy.fixed = fixed;
		copy.pageContinuation = pageContinuation;
		copy.selectPage = selectPage;
		copy.style = style;
		copy.stringValue = stringValue;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString() {
		String xml = "";

		if (style != null) {
			xml += " " + "style:data-style-name" + "=" + "\"" + Util.encodeEscapeCharacters(style) + "\"";
		}

		// For example, adjustment 2 yields text:page-adjust="2", while the default -1 yields
		// nothing.
		if (adjustment >= 0) {
			xml += " " + "text:page-adjust" + "=\"" + adjustment + "\"";
		}

		if (fixed) {
			xml += " " + "text:fixed" + "=\"true\"";
		}

		if (selectPage != SelectPage.NONE) {
			xml += " " + "text:select-page" + "=\"" + EnumUtil.parseSelectPage(selectPage) + "\"";
		}

		if (stringValue != null) {
			xml += " " + "text:String-value" + "=\"" + Util.encodeEscapeCharacters(stringValue) + "\"";
		}
		
		// Prepending the tag here puts the five attributes built so far right after it, and
		// page-continuation is appended last.
		xml = "<text:page-number" + xml;

		if (pageContinuation != null) {
			xml += " " + "text:page-continuation" + "=\"" + Util.encodeEscapeCharacters(pageContinuation) + "\"";
		}
		
		xml += ">";
		
		if (value != null) {
			xml += Util.encodeEscapeCharacters(value);		
		}
		
		xml += "</text:page-number>";
		
		return xml;
	}

	/**
	 * Maps to the style:data-style-name attribute.
	 */
	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public SelectPage getSelectPage() {
		return selectPage;
	}

	public void setSelectPage(SelectPage selectPage) {
		this.selectPage = selectPage;
	}

	public int getAdjustment() {
		return adjustment;
	}

	public void setAdjustment(int adjustment) {
		this.adjustment = adjustment;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPageContinuation() {
		return pageContinuation;
	}

	public void setPageContinuation(String pageContinuation) {
		this.pageContinuation = pageContinuation;
	}
}
