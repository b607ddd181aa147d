/*
 * Reads a manifest XML document from bytes into a map keyed by full path, and writes it back out
 * as XML. Parsing visits every event in the stream and creates a FileEntry for each
 * manifest:file-entry start tag. clone copies each entry through its own clone method. toString
 * concatenates the entries in the HashMap's iteration order, which is not the order in which they
 * were read.
 */
package com.syterel.office.odf;

import com.syterel.xml.stream.XMLStreamException;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

public class Manifest {
	
	/**
	 * Keyed by the full-path attribute, so a duplicate path keeps the entry read last.
	 */
	private HashMap<String, FileEntry> fileEntryTable;
	
	/**
	* Initializes a new instance of Manifest class.
	*/
	public Manifest(){
		fileEntryTable = new HashMap<String, FileEntry>();	
	}
	
	public Manifest(byte[] bytes) throws XMLStreamException{
		fileEntryTable = new HashMap<String, FileEntry>();	
		readManifest(bytes);
	}
	
	private void readManifest(byte[] bytes) throws XMLStreamException
	{
		ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
		InternalXMLStreamReader parser = new InternalXMLStreamReader(stream);
		
		// Runs to the end of the document rather than to a given end tag, because the reader is
		// created here and not shared with any caller.
		while(parser.get().hasNext() && parser.get().next() > 0)
		{
			if (parser.get().isStartElement() && parser.get().getLocalName() != null && parser.get().getNamespaceURI() != null && parser.get().getLocalName().equals("file-entry") && parser.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:manifest:1.0"))
			{
				String mediaType = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:manifest:1.0", "media-type");
				String path = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:manifest:1.0", "full-path");
				String size = parser.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:manifest:1.0", "size");
				
				FileEntry fileEntry = new FileEntry();
				
				if(mediaType != null){
					fileEntry.setMediaType(mediaType);
				}
				
				if(size != null){
					// Long.parseLong throws NumberFormatException for a size that is not a whole
					// number, and that exception leaves the constructor.
					fileEntry.setSize(Long.parseLong(size));
				}
			
				// An entry without full-path has no key, so it is built but never stored.
				if(path != null){
					fileEntry.setPath(path);
					
					fileEntryTable.put(path, fileEntry);
				}
			}
		}
	}
	
	public Manifest clone(){
		Manifest copy = new Manifest();
		copy.fileEntryTable = new HashMap<String, FileEntry>();
		
		for(String path : fileEntryTable.keySet()){
			FileEntry fileEntry = fileEntryTable.get(path);
			
			// Null values in the map are skipped, so the copy holds only the non-null entries.
			if(fileEntry!= null){
				copy.fileEntryTable.put(path, fileEntry.clone());
			}			
		}
				
		return copy;
	}
	
	public String toString()
	{
		String tempXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		tempXml += "<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\">";
		
		// Entry order follows HashMap iteration, so the output may list files in a different order
		// than the bytes that were parsed.
		for(String path : fileEntryTable.keySet()){
			tempXml += fileEntryTable.get(path).toString();
		}

		tempXml += "</manifest:manifest>";
		
		return tempXml;
	}
	
	/**
	 * Returns the collection of the file entries. Corresponds to the manifest:file-entry element.
	 */
	public HashMap<String, FileEntry> getFileEntryTable(){
		return fileEntryTable;
	}

}
