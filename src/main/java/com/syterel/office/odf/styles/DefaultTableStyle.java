/*
 * Holds a table-family default style whose settings all live in one TableProperties object; every
 * getter and setter forwards to it. An instance is either built empty or parsed from an XML reader
 * that is inside a default-style element, walking events until that element's end tag. clone hands
 * the copy a cloned TableProperties, and toString passes the serialized properties to
 * DefaultStyle's toString(String).
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

public class DefaultTableStyle extends DefaultStyle
{
    /**
     * Set before any constructor body runs, so a parsed style with no table-properties element
     * still answers every getter from a fresh TableProperties.
     */
    private TableProperties tableProperties = new TableProperties();

    public DefaultTableStyle()
    {
        // Sets the family field inherited from DefaultStyle to TABLE.
        family = StyleFamily.TABLE;
    }
    
    /**
     * The reader must already be inside a default-style element. On return it rests on that
     * element's end tag, and the caller has to step past it.
     */
    DefaultTableStyle(InternalXMLStreamReader reader) throws XMLStreamException
    {
        family = StyleFamily.TABLE;
        
        // Other events, including nested elements and their children, are stepped over one at a
        // time without being read.
        while (true)
        {
            // The null checks run before equals, so an element with no namespace fails the match
            // instead of throwing.
            if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("table-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
            	// TableProperties reads from the same reader, and the end-tag test below sees
            	// wherever it leaves the reader. A second table-properties element would replace
            	// the first.
            	tableProperties = new TableProperties(reader);
            }
            
            // This test runs in the same pass as the start-tag test, so the loop still ends if
            // TableProperties stopped on the default-style end tag instead of stepping past it.
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("default-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
            {
                break;
            }
            // The reader advances only after both tests, so no event moves by untested.
            reader.get().next();
        }
    }

    @Override
    public DefaultTableStyle clone()
    {
        // The no-argument constructor's TABLE family and fresh properties are overwritten just
        // below.
        DefaultTableStyle clonedStyle = new DefaultTableStyle();
        clonedStyle.family = family;
        // The copy receives the result of tableProperties.clone(), not this instance's reference.
        clonedStyle.tableProperties = tableProperties.clone();

        return clonedStyle;
    }

    @Override
    public String toString()
    {
        String str = "";
        String properties = tableProperties.toString();

        // When TableProperties.isEmptyTag accepts the serialized text, it is dropped and
        // super.toString(String) receives an empty string.
        if (!TableProperties.isEmptyTag(properties))
        {
            str += properties;
        }

        return super.toString(str);
    }
    
    /**
     * These accessors keep no state of their own, so any value set through them is what clone
     * carries over and toString writes out.
     */
    public TableAlignment getAlignment()
    {
    	return tableProperties.getAlignment();
    }

    public void setAlignment(TableAlignment alignment)
    {
    	tableProperties.setAlignment(alignment);
    }

    public Size getWidth()
    {
    	return tableProperties.getWidth();
    }

    public void setWidth(Size width)
    {
    	tableProperties.setWidth(width);
    }

    public Size getRelativeWidth()
    {
    	return tableProperties.getRelativeWidth();
    }

    public void setRelativeWidth(Size relativeWidth)
    {
    	tableProperties.setRelativeWidth(relativeWidth);
    }

    public String getBackgroundColor()
    {
    	return tableProperties.getBackgroundColor();
    }

    public void setBackgroundColor(String backgroundColor)
    {
    	tableProperties.setBackgroundColor(backgroundColor);
    }

    /**
     * getMargin and the four side margins below are separate TableProperties calls, and nothing in
     * this class keeps them consistent.
     */
    public Size getMargin()
    {
    	return tableProperties.getMargin();
    }

    public void setMargin(Size margin)
    {
    	tableProperties.setMargin(margin);
    }

    public Size getLeftMargin()
    {
    	return tableProperties.getLeftMargin();
    }

    public void setLeftMargin(Size leftMargin)
    {
    	tableProperties.setLeftMargin(leftMargin);
    }

    public Size getRightMargin()
    {
    	return tableProperties.getRightMargin();
    }

    public void setRightMargin(Size rightMargin)
    {
    	tableProperties.setRightMargin(rightMargin);
    }

    public Size getTopMargin()
    {
    	return tableProperties.getTopMargin();
    }

    public void setTopMargin(Size topMargin)
    {
    	tableProperties.setTopMargin(topMargin);
    }

    public Size getBottomMargin()
    {
    	return tableProperties.getBottomMargin();
    }

    public void setBottomMargin(Size bottomMargin)
    {
    	tableProperties.setBottomMargin(bottomMargin);
    }

    public boolean isDisplay()
    {
    	return tableProperties.isDisplay();
    }

    public void setDisplay(boolean isDisplay)
    {
    	tableProperties.setDisplay(isDisplay);
    }
    
    public WritingMode getWritingMode()
    {
    	return tableProperties.getWritingMode();
    }

    public void setWritingMode(WritingMode writingMode)
    {
    	tableProperties.setWritingMode(writingMode);
    }

    public BorderModel getBorderModel()
    {
    	return tableProperties.getBorderModel();
    }

    public void setBorderModel(BorderModel borderModel)
    {
    	tableProperties.setBorderModel(borderModel);
    }

    public boolean isEnableBreakBetweenRows()
    {
    	return tableProperties.isEnableBreakBetweenRows();
    }

    public void setEnableBreakBetweenRows(boolean isEnableBreakBetweenRows)
    {
    	tableProperties.setEnableBreakBetweenRows(isEnableBreakBetweenRows);
    }

    public KeepTogether getKeepTogether()
    {
    	return tableProperties.getKeepTogether();
    }

    public void setKeepTogether(KeepTogether keepTogether)
    {
    	tableProperties.setKeepTogether(keepTogether);
    }

    public String getShadow()
    {
    	return tableProperties.getShadow();
    }

    public void setShadow(String shadow)
    {
    	tableProperties.setShadow(shadow);
    }
    
    public Break getBreakBefore()
    {
    	return tableProperties.getBreakBefore();
    }

    public void setBreakBefore(Break breakBefore)
    {
    	tableProperties.setBreakBefore(breakBefore);
    }

    public Break getBreakAfter()
    {
    	return tableProperties.getBreakAfter();
    }

    public void setBreakAfter(Break breakAfter)
    {
    	tableProperties.setBreakAfter(breakAfter);
    }

    public String getPageNumber()
    {
    	return tableProperties.getPageNumber();
    }

    public void setPageNumber(String pageNumber)
    {
    	tableProperties.setPageNumber(pageNumber);
    }
    
    public BackgroundImage getBackgroundImage()
    {
    	return tableProperties.getBackgroundImage();
    }

    public void setBackgroundImage(BackgroundImage backgroundImage)
    {
    	tableProperties.setBackgroundImage(backgroundImage);
    }
    
}
