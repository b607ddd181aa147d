/*
 * Holds the attributes of a draw:fill-image element together with the image's raw bytes. The bytes
 * come from a file path, a stream or a byte array. When the object is parsed from XML, they come
 * from the main document's input file table, found under the xlink:href path. save writes the
 * bytes back out. toString serializes the element, and when bytes are present it first stores them
 * in the shared image map and manifest under a Pictures/ path, rewriting location. Calling
 * toString therefore changes this object and shared state; repeated calls with the same array
 * reuse the key stored the first time.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.odf.FileEntry;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FillImage {

    /**
     * Last path segment of the image. toString builds the Pictures/ location from it.
     */
    private String fileName;
    private String type;
    private String actuate;
    private String name;
    private String displayName;
    private String location;
    /**
     * Raw image bytes. When this is null or empty, save writes nothing and toString leaves
     * location unchanged.
     */
    private byte[] buffer;
    private String show;
    private String filter;
    private Size width;
    private Size height;

    public FillImage() {
    }

    /**
     * The reader must be on the draw:fill-image start element. Parsing consumes events up to that
     * element's end tag.
     */
    public FillImage(InternalXMLStreamReader reader) throws XMLStreamException {
        parseFromReader(reader);
    }

    /**
     * Loads object from file.
     *
     * @param filePath file location
     */
    public FillImage(String filePath) throws IOException {
        load(filePath);
    }

    /**
     * Loads object from input stream.
     *
     * @param fileName    file name
     * @param inputStream input stream that contains file content
     * @throws IOException in case when can not read file
     */
    public FillImage(String fileName, InputStream inputStream) throws IOException {
        load(fileName, inputStream);
    }

    /**
     * Loads object from byte array.
     *
     * @param fileName file name
     * @param buffer   file content in byte array format
     */
    public FillImage(String fileName, byte[] buffer) {
        load(fileName, buffer);
    }

    /**
     * Loads object from file.
     *
     * @param filePath file location
     * @throws java.io.IOException in case of I/O error
     */
    public void load(String filePath) throws IOException {
        // The stored name is only the last part of the path, so "/tmp/img/logo.png" is kept as
        // "logo.png". The file stream is closed in the finally block even when reading fails.
        File file = new File(filePath);
        InputStream inputStream = new FileInputStream(file);
        try {
            load(file.getName(), inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Loads object from input stream.
     *
     * @param fileName    file name
     * @param inputStream input stream that contains file content
     * @throws java.io.IOException in case when can not read object
     */
    public void load(String fileName, InputStream inputStream) throws IOException {
        // Reads the whole stream into memory and leaves the caller's stream open. fileName is set
        // before reading, so if reading fails the name is updated while buffer keeps its earlier
        // bytes.
        this.fileName = fileName;

        BufferedInputStream reader = new BufferedInputStream(inputStream);
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] bufferByte = new byte[2048];
        try {
            int count = reader.read(bufferByte);

            // read returns -1 at end of stream. A partial read, such as 500 of 2048 bytes, writes
            // only those count bytes.
            while (count != -1) {
                output.write(bufferByte, 0, count);
                count = reader.read(bufferByte);
            }

            // buffer is replaced only after the whole stream has been read.
            buffer = output.toByteArray();
        } finally {
            output.close();
        }
    }

    /**
     * @param fileName file name
     * @param buffer   file content
     */
    public void load(String fileName, byte[] buffer) {
        // The array is kept as passed in, not copied. Later changes by the caller appear here and
        // in the bytes toString registers.
        this.fileName = fileName;
        this.buffer = buffer;
    }

    /**
     * Writes image to local file system.
     *
     * @param filePath full path to destination file
     * @throws java.io.IOException in case of I/O error
     */
    public void save(String filePath) throws IOException {
        save(filePath, false);
    }

    /**
     * Writes image to local file system.
     *
     * @param filePath  full path to destination file
     * @param overwrite boolean value that gives overwrite permission
     * @throws java.io.IOException in case of I/O error
     */
    public void save(String filePath, boolean overwrite) throws IOException {
        File file = new File(filePath);

        // An existing regular file is deleted when overwrite is true, and rejected when it is
        // false. A directory path passes both checks and then fails when FileOutputStream tries to
        // open it.
        if (overwrite && file.exists() && !file.isDirectory()) {
            file.delete();
        } else if (!overwrite && file.exists() && !file.isDirectory()) {
            throw new IOException("File already exists.");
        }

        OutputStream outputStream = new FileOutputStream(file);
        try {
            save(outputStream);
        } finally {
            outputStream.close();
        }
    }

    /**
     * Writes image to output stream.
     *
     * @param outputStream destination output stream
     * @throws java.io.IOException in case of I/O error
     */
    public void save(OutputStream outputStream) throws IOException {
        // A null or empty buffer writes nothing, but save(String) has still created an empty file
        // by this point.
        if (buffer != null && buffer.length > 0) {
            outputStream.write(buffer, 0, buffer.length);
        }
    }

    public InputStream getInputStream() {
        // Each call returns a new stream positioned at the first byte. It returns null when no
        // bytes are held, and an empty stream for an empty array.
        if (buffer != null) {
            InputStream inputStream = new ByteArrayInputStream(buffer);
            return inputStream;
        }
        return null;
    }

    private void parseFromReader(InternalXMLStreamReader reader) throws XMLStreamException {
        // Attributes are read before the skip loop below moves the reader past the start element.
        name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "name");
        displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "display-name");
        location = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");
        type = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "type");
        show = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "show");
        actuate = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "actuate");
        filter = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "filter-name");

        String widthString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "width");
        String heightString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "height");

        if (widthString != null && widthString.length() > 0) {
            width = new Size(widthString);
        }

        if (heightString != null && heightString.length() > 0) {
            height = new Size(heightString);
        }

        // For example, "./Pictures/logo.png" becomes "Pictures/logo.png". That key is looked up in
        // the input file table, and fileName becomes "logo.png". A location with no slash gives
        // lastIndexOf -1, so the whole string becomes the file name.
        if (location != null) {
            String locationTemp = location;

            if (locationTemp.startsWith("./")) {
                locationTemp = locationTemp.substring(2);
            }

            buffer = reader.getMainDocument().getInputFileTable().get(locationTemp);
            fileName = locationTemp.substring(locationTemp.lastIndexOf("/") + 1);
        }

        // Child content of the element is stepped over unread until the closing draw:fill-image
        // tag.
        while (true) {
            if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("fill-image") &&
                    reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0")) {
                break;
            }

            reader.get().next();
        }
    }

    /**
     * The byte array is copied into a new instance. Because toString matches arrays by identity,
     * the clone's bytes are registered as a separate image, under a numbered path when its name is
     * taken. Width and height are shared Size references.
     */
    public FillImage clone() {
        FillImage newFillGradient = new FillImage();

        if (buffer != null) {
            newFillGradient.buffer = new byte[buffer.length];
            System.arraycopy(buffer, 0, newFillGradient.buffer, 0, buffer.length);
        }

        newFillGradient.name = name;
        newFillGradient.displayName = displayName;
        newFillGradient.location = location;
        newFillGradient.type = type;
        newFillGradient.show = show;
        newFillGradient.actuate = actuate;
        newFillGradient.fileName = fileName;
        newFillGradient.filter = filter;

        if (width != null) {
            newFillGradient.width = width;
        }

        if (height != null) {
            newFillGradient.height = height;
        }

        return newFillGradient;
    }

    public String toString() {
        // An embedded image moves the stored location into the package's Pictures folder
        if (buffer != null && buffer.length > 0) {
            location = "Pictures/" + fileName;
            location = Util.replaceFileNameEscapeCharacters(location);

            SharedObjects sharedObjects = SharedObjects.getInstance();

            // containsValue on byte arrays compares identity, so only this same array instance
            // counts as a match. If that instance was stored earlier, its existing key becomes the
            // location. Otherwise the array is added under the new path, numbered when that path
            // already holds other data.
            boolean stored = false;
            if (sharedObjects.getOdfImages().containsKey(location) || sharedObjects.getOdfImages().containsValue(buffer)) {
                for (String key : sharedObjects.getOdfImages().keySet()) {
                    if (buffer == sharedObjects.getOdfImages().get(key)) {
                        location = key;
                        stored = true;
                        break;
                    }
                }
            }
            // If "Pictures/logo.png" already holds another array, the loop tries
            // "Pictures/1_logo.png", then "Pictures/2_logo.png", and so on until it finds a free
            // key. The bytes are then stored under that key, along with a manifest entry whose
            // media type is guessed from the file name.
            if (!stored) {
                int index = 1;
                while (sharedObjects.getOdfImages().containsKey(location)) {
                    location = Util.replaceFileNameEscapeCharacters("Pictures/" + index++ + "_" + fileName);
                }
                sharedObjects.getOdfImages().put(location, buffer);
                sharedObjects.getManifest().getFileEntryTable().put(location, new FileEntry(location, URLConnection.guessContentTypeFromName(location)));
            }
        }

        // Attributes are written in a fixed order and only when non-null. Strings are escaped,
        // while width and height use the Size's own text unescaped.
        String startTag = "<draw:fill-image";

        if (name != null) {
            startTag = startTag + " draw:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
        }

        if (displayName != null) {
            startTag = startTag + " draw:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
        }

        if (location != null) {
            startTag = startTag + " xlink:href=\"" + Util.encodeEscapeCharacters(location) + "\"";
        }

        if (type != null) {
            startTag = startTag + " xlink:type=\"" + Util.encodeEscapeCharacters(type) + "\"";
        }

        if (show != null) {
            startTag = startTag + " xlink:show=\"" + Util.encodeEscapeCharacters(show) + "\"";
        }

        if (actuate != null) {
            startTag = startTag + " xlink:actuate=\"" + Util.encodeEscapeCharacters(actuate) + "\"";
        }

        if (width != null) {
            startTag = startTag + " svg:width=\"" + width + "\"";
        }

        if (height != null) {
            startTag = startTag + " svg:height=\"" + height + "\"";
        }

        if (filter != null) {
            startTag = startTag + " draw:filter-name=\"" + Util.encodeEscapeCharacters(filter) + "\"";
        }

        return startTag + "/>";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLocation() {
        return location;
    }

    /**
     * When a non-empty buffer is present, toString overwrites this value with its Pictures/ path.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getActuate() {
        return actuate;
    }

    public void setActuate(String actuate) {
        this.actuate = actuate;
    }

    public Size getWidth() {
        return width;
    }

    public void setWidth(Size width) {
        this.width = width;
    }

    public Size getHeight() {
        return height;
    }

    public void setHeight(Size height) {
        this.height = height;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * A different array instance counts as a new image in toString, even if its contents match the
     * old one.
     */
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

}
