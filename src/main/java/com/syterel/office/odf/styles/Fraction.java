/*
 * Holds the settings of one number:fraction element. The reader constructor copies five attributes
 * and then steps forward to the element's end tag, ignoring any content. clone copies the five
 * fields. toString writes them back as an empty element in a fixed attribute order. A missing or
 * empty attribute keeps the field's default, so it is left out on output.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

/**
 * The number:fraction element. The integer fields use -1 as "not set", and toString writes only
 * values >= 0, so 0 is written out.
 */
public class Fraction extends Number
{
    /**
     * These three digit counts use the same -1 default, and each is set only from its own
     * attribute.
     */
    private int minIntegerDigits = -1;
    private int minNumeratorDigits = -1;
    private int minDenominatorDigits = -1;
    /**
     * A fixed denominator, for example 4 to show quarters. -1 lets the denominator follow from
     * minDenominatorDigits.
     */
    private int denominatorValue = -1;
    /**
     * False by default and written only when true, so an input of "false" and an absent attribute
     * give the same output.
     */
    private boolean grouping;

    /**
     * Every integer field stays -1 and grouping stays false, so toString gives an element with no
     * attributes.
     */
    public Fraction() {}

    /**
     * Expects the reader on the fraction start element, since all attributes are read from the
     * current event before the reader moves.
     */
    Fraction(InternalXMLStreamReader reader) throws XMLStreamException
    {
        String minIntegerDigitsString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "min-integer-digits");
        String minNumeratorDigitsString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "min-numerator-digits");
        String minDenominatorDigitsString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "min-denominator-digits");
        String denominatorValueString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "denominator-value");
        String groupingString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "grouping");

        // An empty string is treated like a missing attribute, and the field keeps -1.
        if (minIntegerDigitsString != null && minIntegerDigitsString.length() > 0)
        {
            minIntegerDigits = Util.parseInteger(minIntegerDigitsString);
        }

        if (minNumeratorDigitsString != null && minNumeratorDigitsString.length() > 0)
        {
            minNumeratorDigits = Util.parseInteger(minNumeratorDigitsString);
        }

        if (minDenominatorDigitsString != null && minDenominatorDigitsString.length() > 0)
        {
            minDenominatorDigits = Util.parseInteger(minDenominatorDigitsString);
        }

        if (denominatorValueString != null && denominatorValueString.length() > 0)
        {
            denominatorValue = Util.parseInteger(denominatorValueString);
        }

        if (groupingString != null && groupingString.length() > 0)
        {
            grouping = Util.parseBoolean(groupingString);
        }

        // Any child events are stepped over until the matching end tag. The reader is left on that
        // end element for the caller to advance.
        while (true)
        {
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fraction") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
            {
                break;
            }
            reader.get().next();
        }
    }

    /**
     * All fields are primitives, so copying them is enough for an independent copy.
     */
    public Fraction clone()
    {
        Fraction newFraction = new Fraction();
        newFraction.minIntegerDigits = minIntegerDigits;
        newFraction.minNumeratorDigits = minNumeratorDigits;
        newFraction.minDenominatorDigits = minDenominatorDigits;
        newFraction.denominatorValue = denominatorValue;
        newFraction.grouping = grouping;
        return newFraction;
    }

    public String toString()
    {
        // Attributes are always written in this order, whatever order they had in the input, with
        // grouping placed second.
        String attributes = "";

        // Any negative value counts as unset here, not only -1, so a parsed negative number is
        // dropped on output.
        if (minIntegerDigits >= 0)
        {
            attributes += " number:min-integer-digits=\"" + minIntegerDigits + "\""; 
        }

        if (grouping)
        {
            attributes += " number:grouping=\"true\""; 
        }

        if (minNumeratorDigits >= 0)
        {
            attributes += " number:min-numerator-digits=\"" + minNumeratorDigits + "\""; 
        }

        if (minDenominatorDigits >= 0)
        {
            attributes += " number:min-denominator-digits=\"" + minDenominatorDigits + "\""; 
        }

        if (denominatorValue >= 0)
        {
            attributes += " number:denominator-value=\"" + denominatorValue + "\""; 
        }

        // For example, minIntegerDigits 0 and denominatorValue 4 gives <number:fraction
        // number:min-integer-digits="0" number:denominator-value="4"/>.
        return "<number:fraction" + attributes + "/>"; 
    }
}
