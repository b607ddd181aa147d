/*
 * Models a scientific-number element: it reads the settings from the stream, clones them, and
 * writes a self-closing element from toString. The three integer settings use -1 to mean "not
 * set", and toString writes an attribute only when a value is zero or above. Grouping is written
 * only when true. The reading constructor takes the attributes from the current event, then moves
 * the reader forward until the element's own end tag.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class ScientificNumber extends Number
{
    /**
     * -1 means the attribute was absent. Any negative value, including one passed to a setter, is
     * left out of the output the same way.
     */
    private int minExponentDigits = -1;
    private int decimalPlaces = -1;
    private int minIntegerDigits = -1;
    /**
     * A parsed "false" and a missing attribute both leave this false, and neither is written back.
     */
    private boolean grouping;

    public ScientificNumber() {}

    /**
     * The reader must be positioned on the scientific-number start element, since the attributes
     * come from the current event.
     */
    ScientificNumber(InternalXMLStreamReader reader) throws XMLStreamException
    {
        String minExponentDigitsString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "min-exponent-digits");
        String decimalPlacesString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "decimal-places");
        String minIntegerDigitsString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "min-integer-digits");
        String groupingString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "grouping");

        if (minExponentDigitsString != null && minExponentDigitsString.length() > 0)
        {
            minExponentDigits = Util.parseInteger(minExponentDigitsString);
        }

        if (decimalPlacesString != null && decimalPlacesString.length() > 0)
        {
            decimalPlaces = Util.parseInteger(decimalPlacesString);
        }

        if (minIntegerDigitsString != null && minIntegerDigitsString.length() > 0)
        {
            minIntegerDigits = Util.parseInteger(minIntegerDigitsString);
        }

        if (groupingString != null && groupingString.length() > 0)
        {
            grouping = Util.parseBoolean(groupingString);
        }

        // Skips any content until the scientific-number end tag in the datastyle namespace, and
        // leaves the reader on that tag for the caller.
        while (true)
        {
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("scientific-number") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
            {
                break;
            }
            reader.get().next();
        }
    }

    /**
     * Copies all four settings into a new instance, so the -1 "unset" markers carry over
     * unchanged.
     */
    public ScientificNumber clone()
    {
        ScientificNumber newScientificNumber = new ScientificNumber();
        newScientificNumber.decimalPlaces = decimalPlaces;
        newScientificNumber.grouping = grouping;
        newScientificNumber.minExponentDigits = minExponentDigits;
        newScientificNumber.minIntegerDigits = minIntegerDigits;
        return newScientificNumber;
    }

    /**
     * Attributes always come out in this order: exponent digits, decimal places, integer digits,
     * grouping. For example, minExponentDigits 2, decimalPlaces 3, minIntegerDigits -1 and
     * grouping true give `<number:scientific-number number:min-exponent-digits="2"
     * number:decimal-places="3" number:grouping="true"/>`.
     */
    public String toString()
    {
        String attributes = "";

        if (minExponentDigits >= 0)
        {
            attributes += " number:min-exponent-digits=\"" + minExponentDigits + "\""; 
        }

        if (decimalPlaces >= 0)
        {
            attributes += " number:decimal-places=\"" + decimalPlaces + "\""; 
        }

        if (minIntegerDigits >= 0)
        {
            attributes += " number:min-integer-digits=\"" + minIntegerDigits + "\""; 
        }

        if (grouping)
        {
            attributes += " number:grouping=\"true\""; 
        }

        return "<number:scientific-number" + attributes + "/>"; 
    }

    public int getMinExponentDigits()
    {
        return minExponentDigits;
    }

    public void setMinExponentDigits(int minExponentDigits)
    {
        this.minExponentDigits = minExponentDigits;
    }

    public int getDecimalPlaces()
    {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces)
    {
        this.decimalPlaces = decimalPlaces;
    }

    public int getMinIntegerDigits()
    {
        return minIntegerDigits;
    }

    public void setMinIntegerDigits(int minIntegerDigits)
    {
        this.minIntegerDigits = minIntegerDigits;
    }

    public boolean isGrouping()
    {
        return grouping;
    }

    public void setGrouping(boolean grouping)
    {
        this.grouping = grouping;
    }
}
