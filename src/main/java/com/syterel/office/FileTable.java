package com.syterel.office;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The parts of a package by path ("content.xml", "Pictures/logo.png", ...), each with its bytes.
 * Paths keep the order in which they were first put.
 */
public class FileTable {

    private LinkedHashMap<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    public FileTable() {

    }

    /**
     * Returns the bytes stored under path, or null when there are none.
     */
    public byte[] get(String path) {
        return files.get(path);
    }

    /**
     * Stores the bytes under path, replacing what was stored there before.
     */
    public void put(String path, byte[] content) {
        files.put(path, content);
    }

    public boolean containsKey(String path) {
        return files.containsKey(path);
    }

    /**
     * Returns a new list of the stored paths; changing it leaves the table as it is.
     */
    public List<String> getPaths() {
        return new ArrayList<String>(files.keySet());
    }

    /**
     * The copy has its own table, and each byte array is copied too.
     */
    @Override
    public FileTable clone() {
        FileTable copy = new FileTable();

        for (String path : files.keySet()) {
            byte[] content = files.get(path);
            copy.files.put(path, content != null ? content.clone() : null);
        }

        return copy;
    }
}
