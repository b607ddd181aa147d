/*
 * Represents an ODF style:header-style element as a thin wrapper around one HeaderFooterProperties
 * object, to which every getter and setter delegates. The reader constructor scans forward from
 * the current event to the style:header-style end element. It replaces the properties with a new
 * object for each style:header-footer-properties child it meets. clone duplicates the wrapped
 * properties through their own clone, and toString wraps the properties markup in header-style
 * tags.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class HeaderStyle {
	/**
	 * Created up front so the delegating accessors work on a new style, and on one whose XML has
	 * no header-footer-properties child.
	 */
	private HeaderFooterProperties properties = new HeaderFooterProperties();
	
	public HeaderStyle() {
	}
		
	/**
	 * Expects the reader on the style:header-style start event, and returns with the reader on
	 * that element's end event.
	 */
	HeaderStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException
	{
		while (true)
		{
			// Each matching child replaces properties, so with duplicate children the last one
			// wins.
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if (reader.get().getLocalName().equals("header-footer-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
				{
					// The properties constructor stops on its own end event. The next() below then
					// moves past it, and that end event's local name is not header-style, so it
					// cannot end this loop early.
					properties = new HeaderFooterProperties(reader);
				}
			}

			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null)
			{
				if (reader.get().getLocalName().equals("header-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
				{
					// Leaves the reader on the header-style end event for the caller.
					break;
				}
			}
			reader.get().next();
		}
	}
	
	public HeaderStyle clone()
	{
		// The copy's default properties object is replaced, so the copy holds no
		// HeaderFooterProperties object from the source.
		HeaderStyle copy = new HeaderStyle();
		copy.properties = properties.clone();
		return copy;
	}
	
	public String toString()
	{
		String result = "<style:header-style>";
		
		// Serializes properties twice, once for the check and once for output. The properties
		// markup is included unless it equals the self-closing form that isEmptyElement
		// recognizes.
		if (!HeaderFooterProperties.isEmptyElement(properties.toString()))
		{
			result = result + properties.toString();
		}
		
		result = result + "</style:header-style>";
		return result;
	}
	
	/**
	 * Each accessor below passes straight through to properties, so values set here are the ones
	 * HeaderFooterProperties writes in toString and the ones a later clone copies.
	 */
	public Size getHeight() {
		return properties.getHeight();
	}

	public void setHeight(Size value) {
		properties.setHeight(value);
	}

	public Size getMinHeight() {
		return properties.getMinHeight();
	}

	public void setMinHeight(Size value) {
		properties.setMinHeight(value);
	}

	public boolean isDynamicSpacing() {
		return properties.isDynamicSpacing();
	}

	public void setDynamicSpacing(boolean value) {
		properties.setDynamicSpacing(value);
	}

	public Size getMargin() {
		return properties.getMargin();
	}

	public void setMargin(Size value) {
		properties.setMargin(value);
	}
	
	public Size getLeftMargin() {
		return properties.getLeftMargin();
	}

	public void setLeftMargin(Size value) {
		properties.setLeftMargin(value);
	}
	
	public Size getRightMargin() {
		return properties.getRightMargin();
	}

	public void setRightMargin(Size value) {
		properties.setRightMargin(value);
	}
	
	public Size getTopMargin() {
		return properties.getTopMargin();
	}

	public void setTopMargin(Size value) {
		properties.setTopMargin(value);
	}
	
	public Size getBottomMargin() {
		return properties.getBottomMargin();
	}

	public void setBottomMargin(Size value) {
		properties.setBottomMargin(value);
	}
	
	public Border getBorder() {
		return properties.getBorder();
	}

	/**
	 * Setting a border here hides the side borders in the written markup, because
	 * HeaderFooterProperties.toString gives the shorthand precedence.
	 */
	public void setBorder(Border value) {
		properties.setBorder(value);
	}

	public Border getLeftBorder() {
		return properties.getLeftBorder();
	}

	public void setLeftBorder(Border value) {
		properties.setLeftBorder(value);
	}
	
	public Border getRightBorder() {
		return properties.getRightBorder();
	}

	public void setRightBorder(Border value) {
		properties.setRightBorder(value);
	}
	
	public Border getTopBorder() {
		return properties.getTopBorder();
	}

	public void setTopBorder(Border value) {
		properties.setTopBorder(value);
	}

	public Border getBottomBorder() {
		return properties.getBottomBorder();
	}

	public void setBottomBorder(Border value) {
		properties.setBottomBorder(value);
	}

	public BorderLineWidth getBorderLineWidth() {
		return properties.getBorderLineWidth();
	}

	public void setBorderLineWidth(BorderLineWidth value) {
		properties.setBorderLineWidth(value);
	}
	
	public BorderLineWidth getLeftBorderLineWidth() {
		return properties.getLeftBorderLineWidth();
	}

	public void setLeftBorderLineWidth(BorderLineWidth value) {
		properties.setLeftBorderLineWidth(value);
	}

	public BorderLineWidth getRightBorderLineWidth() {
		return properties.getRightBorderLineWidth();
	}

	public void setRightBorderLineWidth(BorderLineWidth value) {
		properties.setRightBorderLineWidth(value);
	}

	public BorderLineWidth getTopBorderLineWidth() {
		return properties.getTopBorderLineWidth();
	}

	public void setTopBorderLineWidth(BorderLineWidth value) {
		properties.setTopBorderLineWidth(value);
	}

	public BorderLineWidth getBottomBorderLineWidth() {
		return properties.getBottomBorderLineWidth();
	}

	public void setBottomBorderLineWidth(BorderLineWidth value) {
		properties.setBottomBorderLineWidth(value);
	}

	public Size getPadding() {
		return properties.getPadding();
	}

	public void setPadding(Size value) {
		properties.setPadding(value);
	}
	
	public Size getLeftPadding() {
		return properties.getLeftPadding();
	}

	public void setLeftPadding(Size value) {
		properties.setLeftPadding(value);
	}
	
	public Size getRightPadding() {
		return properties.getRightPadding();
	}

	public void setRightPadding(Size value) {
		properties.setRightPadding(value);
	}

	public Size getTopPadding() {
		return properties.getTopPadding();
	}

	public void setTopPadding(Size value) {
		properties.setTopPadding(value);
	}

	public Size getBottomPadding() {
		return properties.getBottomPadding();
	}

	public void setBottomPadding(Size value) {
		properties.setBottomPadding(value);
	}	

	public String getBackgroundColor() {
		return properties.getBackgroundColor();
	}

	public void setBackgroundColor(String value) {
		properties.setBackgroundColor(value);
	}
	
	public String getShadow() {
		return properties.getShadow();
	}

	public void setShadow(String value) {
		properties.setShadow(value);
	}

	public BackgroundImage getBackgroundImage() {
		return properties.getBackgroundImage();
	}

	/**
	 * The image ends up as a child of the header-footer-properties element, not of header-style
	 * itself.
	 */
	public void setBackgroundImage(BackgroundImage value) {
		properties.setBackgroundImage(value);
	}
}
