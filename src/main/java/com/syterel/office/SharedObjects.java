package com.syterel.office;

import com.syterel.office.odf.Manifest;

import java.util.LinkedHashMap;

/**
 * The registry of one save: while a document writes its parts, images, OLE objects and embedded
 * documents put the files they need here (path to content), and the document then writes these
 * files into the package. create() starts it at the beginning of a save, dispose() ends it.
 */
public class SharedObjects {

    private static SharedObjects instance;

    private Manifest manifest;
    private LinkedHashMap<String, byte[]> odfImages = new LinkedHashMap<String, byte[]>();
    private LinkedHashMap<String, byte[]> oleObjects = new LinkedHashMap<String, byte[]>();
    private LinkedHashMap<String, String> embeddedDocuments = new LinkedHashMap<String, String>();

    private SharedObjects() {

    }

    /**
     * Starts a new registry, which replaces the current one, and returns it.
     */
    public static SharedObjects create() {
        instance = new SharedObjects();

        return instance;
    }

    /**
     * Returns the current registry. When a part is written outside a save (its toString() called
     * directly), a registry with an empty manifest is made for it.
     */
    public static SharedObjects getInstance() {
        if (instance == null) {
            instance = new SharedObjects();
            instance.manifest = new Manifest();
        }

        return instance;
    }

    /**
     * Drops the current registry.
     */
    public static void dispose() {
        instance = null;
    }

    /**
     * The manifest of the package being written; embedded objects add their entries to it.
     */
    public Manifest getManifest() {
        return manifest;
    }

    public void setManifest(Manifest manifest) {
        this.manifest = manifest;
    }

    /**
     * Images by package path, such as "Pictures/logo.png".
     */
    public LinkedHashMap<String, byte[]> getOdfImages() {
        return odfImages;
    }

    /**
     * OLE objects by package path, such as "Objects/data.bin".
     */
    public LinkedHashMap<String, byte[]> getOleObjects() {
        return oleObjects;
    }

    /**
     * The XML parts of embedded documents by package path, such as "Object1/content.xml".
     */
    public LinkedHashMap<String, String> getEmbeddedDocuments() {
        return embeddedDocuments;
    }
}
