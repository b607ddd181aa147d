package com.syterel.office;

import java.io.IOException;

/**
 * Thrown when a package cannot be read as the document kind asked for, for example when a
 * required part such as content.xml is missing.
 */
public class FileFormatException extends IOException {

    private static final long serialVersionUID = 1L;

    public FileFormatException(String message) {
        super(message);
    }
}
