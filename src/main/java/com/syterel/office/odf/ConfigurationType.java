package com.syterel.office.odf;

/**
 * Value kinds of a configuration item; each constant's comment gives the type name.
 */
public enum ConfigurationType
{
	
	/**
     * boolean
     */
	BOOLEAN, 
	/**
     * short
     */
	SHORT,
    /**
     * int 
     */
	INT,
    /**
     * long
     */
	LONG,
    /**
     * double
     */
	DOUBLE,
    /**
     * string
     */
	STRING,
    /**
     * dateTime
     */
	DATE_TIME,
    /**
     * base64Binary
     */
	BASE64_BINARY, 
}
