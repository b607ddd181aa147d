/*
 * Holds an embedded foreign document as raw bytes plus the file name, filter name and link used to
 * store it in the package. The bytes come from the parsed package's input file table, a file path,
 * a stream or an array, and can be written to disk or a stream or read back as an input stream.
 * toString builds the draw:object-ole element and also assigns href, registering the buffer in the
 * SharedObjects OLE map under a unique "Objects/..." entry name. toString must therefore run
 * before whatever writes that map's entries into the output package.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** This element represents an object contained in another document, i.e. a foreign document
in a non-XML file format.
*/
public class OleObject extends FrameContentElement 
{
    /**
     * Raw bytes of the embedded object; null when nothing was found or loaded, which makes save
     * write nothing and getInputStream return null.
     */
    private byte[] buffer;
	private String fileName;

	/** This attribute specifies the name of the default filter that is used to save the subdocument on disk.
	*/
	private String filter;
	
	/** it is used to reference the content of another document
	*/
	private String href;

	public OleObject()
	{
		
	}

	public OleObject(InternalXMLStreamReader reader) throws XMLStreamException
	{
		filter =  reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "filter-name");
		href = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");
		
		if (href != null)
		{
			// A link such as "./Objects/ole1.bin" becomes the table key "Objects/ole1.bin" and the
			// file name "ole1.bin". A link with no "/" keeps its whole text as the file name,
			// because lastIndexOf returns -1 and the substring starts at 0.
			String entryName = href;
			
			if (entryName.startsWith("./"))
			{
				entryName = entryName.substring(2, entryName.length());
			}

			buffer = reader.getMainDocument().getInputFileTable().get(entryName);

			int index = entryName.lastIndexOf("/");
			fileName = entryName.substring(index + 1, entryName.length());
		}
		
		// Skips past any child content until the reader sits on the closing draw:object-ole tag,
		// so the caller resumes after this element.
		while(!reader.get().isEndElement() || reader.get().getLocalName() == null || reader.get().getNamespaceURI() == null || !reader.get().getLocalName().equals("object-ole") || !reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
		{
			reader.get().next();
		}
	}
	
	public OleObject(String filePath) throws IOException
	{
		load(filePath);
	}
	
	public OleObject(String fileName, InputStream stream) throws IOException
	{
		load(fileName, stream);
	}
	
	public OleObject(String fileName, byte[] buffer)
	{
		load(fileName, buffer);
	}

	public void load(String filePath) throws IOException
	{		
		File file = new File(filePath);
		FileInputStream inputStream = new FileInputStream(file);
		
		try
		{
			// The stream opened here is closed in the finally block even if reading fails.
			load(file.getName(), inputStream);
		}
		finally
		{
			inputStream.close();
		}
	}
	
	/**
	 * Copies the stream into memory in 2048-byte chunks until read returns -1; the caller's stream
	 * is left open for the caller to close.
	 */
	public void load(String fileName, InputStream stream) throws IOException
	{
		this.fileName = fileName;
		InputStream inputStream = new BufferedInputStream(stream);
		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    int count;
        byte[] buffer = new byte[2048];
        
	    try
	    {
		    count = inputStream.read(buffer);
	
		    while (count != -1) 
		    {
		    	outputStream.write(buffer, 0, count);
		    	count = inputStream.read(buffer);
		    }
		    
		    this.buffer = outputStream.toByteArray();
	    }
	    finally
	    {
	    	outputStream.close();
	    }
	}
	
	public void load(String fileName, byte[] buffer)
	{
		this.fileName = fileName;
		this.buffer = buffer;
	}

	public void save(String filePath) throws IOException
	{
		save(filePath, false);
	}

	public void save(String filePath, boolean overwrite) throws IOException
	{
		File file = new File(filePath);
		
		// An existing non-directory file is deleted when overwrite is true and rejected when it is
		// false; otherwise the file is created or written as given.
		if (overwrite && file.exists() && !file.isDirectory())
		{
			file.delete();
		}
		else if (!overwrite && file.exists() && !file.isDirectory())
		{
			throw new IOException("File already exists.");
		}
		
		FileOutputStream outputStream = new FileOutputStream(file);
		
		try
		{
			save(outputStream);
		}
		finally
		{
			outputStream.close();
		}
	}
	
	public void save(OutputStream outputStream) throws IOException
	{
		if (buffer != null && buffer.length > 0)
		{
			outputStream.write(buffer, 0, buffer.length);		
		}
	}
	
	public InputStream getInputStream()
	{
		if (buffer != null)
		{
			return new ByteArrayInputStream(buffer);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		return contentElements;
	}
	
	@Override
	public IContentElement getParent()
	{
		return parent;
	}
	
	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;
	}
	
	@Override
	public OleObject clone_2()
	{
		return clone();
	}

	@Override
	public OleObject clone()
	{
		OleObject copy = new OleObject();
		
		// The copy gets its own array, so the identity lookup in toString sees it as a different
		// buffer and registers it under a new entry name.
		if (buffer != null)
		{
			copy.buffer = new byte[buffer.length];
			System.arraycopy(buffer, 0, copy.buffer, 0, buffer.length);
		}
		
		copy.fileName = fileName;
		copy.filter = filter;
		copy.href = href;

		return copy;
	}

	@Override
	public String toString()
	{
		if (buffer != null && buffer.length > 0)
		{
			href = "Objects/" + fileName;
			href = Util.replaceFileNameEscapeCharacters(href);
			
			SharedObjects sharedObjects = SharedObjects.getInstance();
			
			// containsValue and the == test compare arrays by identity, so only this exact array
			// object is reused, not an array with equal contents.
			if (sharedObjects.getOleObjects().containsValue(buffer))
			{
				// reuse the entry name under which this same buffer is already stored
				Iterator<String> it = sharedObjects.getOleObjects().keySet().iterator();
				
				while (it.hasNext()) 
				{			
					String key = it.next();
					
					if (buffer == sharedObjects.getOleObjects().get(key))
					{					
						href = key;
						break;
					}
				}
			}
			else
			{
				int n = 1;
				
				// When the name is already held by another buffer, the number prefix grows until
				// it is free: with "Objects/a.bin" taken, the next tries are "Objects/1_a.bin",
				// then "Objects/2_a.bin".
				while (sharedObjects.getOleObjects().containsKey(href))
				{
					href = Util.replaceFileNameEscapeCharacters("Objects/" + n + "_" + fileName);
					n++;
				}
				
				sharedObjects.getOleObjects().put(href, buffer);
			}
		}
		
		String xml = "";

		if (filter != null) 
		{
			xml += " " + "draw:filter-name=\"" + Util.encodeEscapeCharacters(filter) + "\"";
		}
		
		// With no buffer and no parsed link, href stays null and the element is written with only
		// its filter name, or with no attributes.
		if (href != null) 
		{
			xml += " " + "xlink:href=\"" + Util.encodeEscapeCharacters(href) + "\"";
			xml += " " + "xlink:type=\"simple\"";
			xml += " " + "xlink:show=\"embed\"";
			xml += " " + "xlink:actuate=\"onLoad\"";
		}
		
		xml = "<draw:object-ole" + xml + "/>";
		
		return xml;
	}

	public String getFilter() 
	{
		return filter;
	}

	public void setFilter(String filter) 
	{
		this.filter = filter;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName) 
	{
		this.fileName = fileName;
	}

	public byte[] getBuffer()
	{
		return buffer;
	}

	public void setBuffer(byte[] buffer) 
	{
		this.buffer = buffer;
	}
}
