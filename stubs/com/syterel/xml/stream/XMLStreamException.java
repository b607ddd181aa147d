/*
 * Stand-in for the maker's XML streaming package (com.syterel.xml.stream), which is not served:
 * the checked exception its reader throws. It wraps the JDK's javax.xml.stream exception.
 */
package com.syterel.xml.stream;

public class XMLStreamException extends Exception {

	public XMLStreamException(String message) {
		super(message);
	}

	public XMLStreamException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
