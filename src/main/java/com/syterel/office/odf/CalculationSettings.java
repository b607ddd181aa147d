/*
 * Holds the spreadsheet calculation settings of a table:calculation-settings element and writes
 * them back as XML text. The package-private constructor reads the element's own attributes from
 * the reader's current event. It then steps the shared reader through child events, taking values
 * from null-date and iteration, and stops on the matching end tag. toString rebuilds the element
 * from the fields, and clone copies all eleven fields into a new instance. Numeric fields start at
 * -1 to mark a value that was never set.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

public class CalculationSettings
{	
	boolean caseSensitive;
    boolean precisionAsShown;
    boolean searchCriteriaMustApplyToWholeCell;
    boolean automaticFindLabels;
    boolean useRegularExpressions;
    /**
     * Text of the null-date child's date-value attribute; while null and iteration is disabled,
     * toString writes a self-closing element with no children.
     */
    String startDate;
    boolean iterationEnabled;
    /**
     * -1 means not given; toString writes null-year only for values of zero or more.
     */
    int nullYear = -1;
    /**
     * Defaults to DATE and is written as the null-date value-type whenever startDate is set, even
     * if no value-type attribute was read.
     */
    CellValueType valueType = CellValueType.DATE;
    int iterationSteps = -1;
    /**
     * toString writes this only when it is greater than -1.0, so a parsed value of -1 or lower is
     * dropped on output.
     */
    double maximumDifference = -1;

	public CalculationSettings()
	{
		
	}
	
	/**
	 * The reader must be positioned on the calculation-settings start element, because parse reads
	 * attributes from the current event before advancing.
	 */
	CalculationSettings(InternalXMLStreamReader reader) throws XMLStreamException
	{
		parse(reader);
	}
	
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String caseSensitiveStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "case-sensitive");
		String precisionAsShownStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "precision-as-shown");
		String searchCriteriaMustApplyToWholeCellStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "search-criteria-must-apply-to-whole-cell");
		String automaticFindLabelsStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "automatic-find-labels");
		String useRegularExpressionsStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "use-regular-expressions");	
		String nullYearStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "null-year");	
		
		// A missing or empty attribute leaves the field at its default (false for the flags, -1
		// for nullYear).
		if(caseSensitiveStr != null && caseSensitiveStr.length() > 0)
		{
			caseSensitive = Util.parseBoolean(caseSensitiveStr);
		}
		
		if(precisionAsShownStr != null && precisionAsShownStr.length() > 0)
		{
			precisionAsShown = Util.parseBoolean(precisionAsShownStr);
		}
		
		if(searchCriteriaMustApplyToWholeCellStr != null && searchCriteriaMustApplyToWholeCellStr.length() > 0)
		{
			searchCriteriaMustApplyToWholeCell = Util.parseBoolean(searchCriteriaMustApplyToWholeCellStr);
		}
		
		if(automaticFindLabelsStr != null && automaticFindLabelsStr.length() > 0)
		{
			automaticFindLabels = Util.parseBoolean(automaticFindLabelsStr);
		}
		
		if(useRegularExpressionsStr != null && useRegularExpressionsStr.length() > 0)
		{
			useRegularExpressions = Util.parseBoolean(useRegularExpressionsStr);
		}
		
		if(nullYearStr != null && nullYearStr.length() > 0)
		{
			nullYear = Util.parseInteger(nullYearStr);
		}		

		// The current event is examined before next() is called, so the first pass sees the
		// calculation-settings start element itself, which matches neither child test.
		while(true)
		{
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("null-date") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				startDate = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "date-value");

				// When date-value is absent, the date-value-type attribute's text is stored as the
				// start date instead.
				if (startDate == null)
				{
					startDate = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "date-value-type");
				}
				String valueTypeStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "value-type");

				if (valueTypeStr != null && valueTypeStr.length() > 0)
				{
					valueType = EnumUtil.parseCellValueType(valueTypeStr);
				}
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("iteration") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				String statusStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "status");
				String stepsStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "steps");
				String maximumDifferenceStr = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:table:1.0", "maximum-difference");

				if (statusStr != null && statusStr.length() > 0)
				{
					iterationEnabled = EnumUtil.parseEnableDisable(statusStr);
				}
				
				if (stepsStr != null && stepsStr.length() > 0)
				{
					iterationSteps = Util.parseInteger(stepsStr);
				}

				if (maximumDifferenceStr != null && maximumDifferenceStr.length() > 0)
				{
					maximumDifference = Double.parseDouble(maximumDifferenceStr);
				}
			}

			// Tested after the child checks and before next(), so the loop exits with the reader
			// left on the closing calculation-settings tag.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("calculation-settings") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:table:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public CalculationSettings clone()
	{
		CalculationSettings calculationSettings = new CalculationSettings();
		calculationSettings.searchCriteriaMustApplyToWholeCell = this.searchCriteriaMustApplyToWholeCell;
		calculationSettings.automaticFindLabels = this.automaticFindLabels;
		calculationSettings.caseSensitive = this.caseSensitive;
		calculationSettings.maximumDifference = this.maximumDifference;
		calculationSettings.iterationEnabled = this.iterationEnabled;
		calculationSettings.iterationSteps = this.iterationSteps;
		calculationSettings.startDate = this.startDate;
		calculationSettings.valueType = this.valueType;
		calculationSettings.nullYear = this.nullYear;
		calculationSettings.precisionAsShown = this.precisionAsShown;
		calculationSettings.useRegularExpressions = this.useRegularExpressions;
		return calculationSettings;
	}
	
	/**
	 * Produces the element as a string: case-sensitive, automatic-find-labels and
	 * use-regular-expressions are always written as true or false, while precision-as-shown and
	 * search-criteria-must-apply-to-whole-cell are written only when true.
	 */
	@Override public String toString()
	{
		String calculationSettingsStr = ""; 
        String attributes = "";
        
        if (caseSensitive)
        {
            attributes += " table:case-sensitive=\"true\"";
        }
        else
        {
            attributes += " table:case-sensitive=\"false\"";
        }

        if (precisionAsShown)
        {
            attributes += " table:precision-as-shown=\"true\"";
        }

        if (searchCriteriaMustApplyToWholeCell)
        {
            attributes += " table:search-criteria-must-apply-to-whole-cell=\"true\"";
        }

        if (automaticFindLabels)
        {
            attributes += " table:automatic-find-labels=\"true\"";
        }
        else
        {
            attributes += " table:automatic-find-labels=\"false\"";
        }

        if (useRegularExpressions)
        {
            attributes += " table:use-regular-expressions=\"true\"";
        }
        else
        {
            attributes += " table:use-regular-expressions=\"false\"";
        }

        if (nullYear >= 0)
        {
            attributes += " table:null-year=\"" + nullYear + "\"";
        }

        if (startDate == null && !iterationEnabled)
        {
        	calculationSettingsStr = "<table:calculation-settings" + attributes + "/>";
        }
        else
        {
        	// Child elements are written in a fixed order: null-date first, then iteration.
        	calculationSettingsStr = "<table:calculation-settings" + attributes + ">";

            if (startDate != null)
            {
                // startDate is escaped through Util.encodeEscapeCharacters before being placed
                // inside the quoted attribute.
                String nullDateAttributes = " table:date-value=\"" + Util.encodeEscapeCharacters(startDate) + "\"";
                nullDateAttributes += " table:value-type=\"" + EnumUtil.parseCellValueType(valueType) + "\"";
                calculationSettingsStr = calculationSettingsStr + "<table:null-date" + nullDateAttributes + "/>";
            }

            // When iteration is disabled, steps and maximum difference are not written at all,
            // whatever their values.
            if (iterationEnabled)
            {
                String iterationAttributes = " table:status=\"enable\"";

                // Example: steps 100 and maximumDifference 0.001 yield table:status="enable"
                // table:steps="100" table:maximum-difference="0.001".
                if (iterationSteps >= 0)
                {
                    iterationAttributes = " table:status=\"enable\" table:steps=\"" + iterationSteps + "\"";
                }

                if (maximumDifference > -1.0)
                {
                    iterationAttributes += " table:maximum-difference=\"" + Double.toString(maximumDifference) + "\""; 
                }

                calculationSettingsStr = calculationSettingsStr + "<table:iteration" + iterationAttributes + "/>";
            }                                

            calculationSettingsStr +="</table:calculation-settings>";
        } 
        
        return calculationSettingsStr;	
	}
	
	/**
	 * True only for this exact text, with no attributes, whitespace or self-closing form; a null
	 * argument throws NullPointerException.
	 */
	static boolean isEmptyCalculationSettings(String xml)
	{
		return xml.equals("<table:calculation-settings></table:calculation-settings>");
	}
}
