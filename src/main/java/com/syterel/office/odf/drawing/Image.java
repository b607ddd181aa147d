/*
 * Holds one embedded picture as a byte array with a file name, plus any paragraphs and lists
 * placed inside it, and turns it into a draw:image element. Bytes come from a file path, a stream
 * or an array, or, when read from XML, from the main document's input file table under the
 * xlink:href path. Writing through toString has a side effect: it registers the bytes in the
 * shared image table and the manifest and rewrites href to the path it picked. clone deep-copies
 * the bytes and the child content.
 */
package com.syterel.office.odf.drawing;

import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.odf.FileEntry;
import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Paragraph;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Image extends FrameContentElement
{
	/**
	 * Paragraphs and lists, in document order, whether parsed from XML or added later; toString
	 * writes them after the opening tag in this order.
	 */
	private List<IDrawText> content = new ArrayList<IDrawText>();	
	private String filter;
	private String fileName;
	/**
	 * Raw image bytes; stays null when nothing was loaded or when the href path is missing from
	 * the input file table, and toString then writes href as it stands.
	 */
	private byte[] buffer;
	private String href;

	/**
	 * Leaves every field null and content empty; clone starts from this.
	 */
	public Image()
	{
		
	}

	/**
	 * The reader must sit on the draw:image start element, since readXml takes the attributes from
	 * the current event.
	 */
	public Image(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readXml(reader);
	}
	
	public Image(String fileName) throws IOException 
	{
		load(fileName);
	}
	
	public Image(String fileName, InputStream inputStream) throws IOException 
	{
		load(fileName, inputStream);
	}
	
	public Image(String fileName, byte[] buffer)
	{
		load(fileName, buffer);
	}
	
	/**
	 * Only the last path segment becomes the file name, e.g. "/tmp/a/logo.png" gives "logo.png".
	 * The stream is closed in finally even when reading fails.
	 */
	public void load(String fileName) throws IOException 
	{
		File file = new File(fileName);
		FileInputStream fileInputStream = new FileInputStream(file);
		
		try
		{
			load(file.getName(), fileInputStream);	
		}
		finally
		{
			fileInputStream.close();
		}
		
	}
	
	/**
	 * Reads the stream to its end in 2048-byte chunks. The caller keeps ownership of the stream,
	 * which is not closed here. fileName is set before reading, so it changes even if a read
	 * throws.
	 */
	public void load(String fileName, InputStream inputStream) throws IOException 
	{
		this.fileName = fileName;
		InputStream inputStreamBuffered = new BufferedInputStream(inputStream);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] bytes = new byte[2048];
		int read;

		read = inputStreamBuffered.read(bytes);

		try
		{
			while (read != -1) 
			{
				baos.write(bytes, 0, read);
				read = inputStreamBuffered.read(bytes);
			}
			
			// buffer is replaced only after the whole stream is read, so a read error leaves the
			// earlier bytes in place.
			buffer = baos.toByteArray();
		}
		finally
		{
			baos.close();		
		}
	}
	
	/**
	 * Stores the given array itself, not a copy, so later changes to that array show up here and
	 * in any shared table entry.
	 */
	public void load(String fileName, byte[] buffer)
	{
		this.fileName = fileName;
		this.buffer = buffer;
	}
	
	public void save(String fileName) throws IOException
	{
		save(fileName, false);
	}
	
	/**
	 * An existing regular file is deleted when overwrite is true and causes an IOException when it
	 * is false. A directory path skips both branches.
	 */
	public void save(String fileName, boolean overwrite) throws IOException 
	{
		File file = new File(fileName);

		if(overwrite && file.exists() && !file.isDirectory())
		{
			file.delete();	
		}
		else if(!overwrite && file.exists() && !file.isDirectory())
		{
			throw new IOException("File already exists.");
		}
		
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		
		try
		{
			save(fileOutputStream);
		}
		finally
		{
			fileOutputStream.close();
		}
	}
	
	/**
	 * Writes nothing when buffer is null or empty, and neither flushes nor closes the stream.
	 */
	public void save(OutputStream outputStream) throws IOException 
	{
		if(buffer != null)
		{
			if(buffer.length > 0)
			{
				outputStream.write(buffer, 0, buffer.length);
			}
		}
	}
	
	/**
	 * Returns a new stream over the same array on each call, or null when there are no bytes.
	 */
	public InputStream getInputStream()
	{
		if(buffer != null)
		{
			return new ByteArrayInputStream(buffer);
		}
		
		return null;
	}

	public void add(com.syterel.office.odf.List list)
	{
		content.add(list);
	}

	public void add(Paragraph paragraph)
	{
		content.add(paragraph);
	}
	
	public void add(IDrawText text)
	{
		content.add(text);
	}

	private void readXml(InternalXMLStreamReader reader) throws XMLStreamException
	{
		filter = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "filter-name");
		href = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");
		
		// A leading "./" is stripped before the lookup, e.g. "./Pictures/a.png" becomes
		// "Pictures/a.png" and fileName "a.png". With no "/" in the path, lastIndexOf gives -1, so
		// the whole path becomes the file name.
		String path = href;
		
		if(path != null)
		{
			if(path.startsWith("./"))
			{
				path = path.substring(2);
			}
			
			buffer = reader.getMainDocument().getInputFileTable().get(path);
			fileName = path.substring(path.lastIndexOf("/") + 1); 
		}
		
		// Walks events until the end of draw:image. The Paragraph and List constructors consume
		// their own elements from the shared reader, and the end check still runs in the same
		// pass.
		while(true)
		{
			if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("p") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				Paragraph paragraph = new Paragraph(reader);
				content.add(paragraph);
			}
			else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("list") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				com.syterel.office.odf.List list = new com.syterel.office.odf.List(reader);
				content.add(list);
			}
			
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"))
			{
				// Returns without advancing, so the reader is left on the draw:image end tag for
				// the caller.
				return;
			}	
					
			reader.get().next();			
		}				
	}
	
	/**
	 * Flattens the tree depth-first: each direct child, then all its descendants. It also sets
	 * each child's parent to this image on every call.
	 */
	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> elements = new ArrayList<IContentElement>();
		
		for(IContentElement element : content)
		{
			element.setParent(this);
			elements.add(element);
			elements.addAll(element.getContentElements());
		}
		
		return elements;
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
	public Image clone_2()
	{
		return clone();
	}

	@Override
	public Image clone()
	{
		Image copy = new Image();
		
		if(buffer != null)
		{
			copy.buffer = new byte[buffer.length];
			System.arraycopy(buffer, 0, copy.buffer, 0, buffer.length);
		}
		
		for(IDrawText text : content)
		{
			copy.content.add(text.clone());
		}
		
		copy.fileName = fileName;
		copy.filter = filter;		
		copy.href = href;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		// Writing has side effects: href is rebuilt as "Pictures/" plus the file name, e.g.
		// "logo.png" gives "Pictures/logo.png". The bytes are registered in the shared image table
		// and the manifest under that path.
		if(buffer != null)
		{
			if(buffer.length > 0)
			{
				href = "Pictures/" + fileName;
				href = Util.replaceFileNameEscapeCharacters(href);
				
				SharedObjects sharedObjects = SharedObjects.getInstance();
				
				// Arrays compare by identity here, so only the same array object counts as stored.
				// If it is found under another key, that key becomes the href and the bytes are
				// stored once. When only the path is taken, the existing entry stays and the bytes
				// are stored under a numbered path such as "Pictures/1_logo.png".
				boolean found = false;
				
				if(sharedObjects.getOdfImages().containsKey(href) || sharedObjects.getOdfImages().containsValue(buffer))
				{	
					Iterator<String> enumerator = sharedObjects.getOdfImages().keySet().iterator();
					
					while(enumerator.hasNext())
					{
						String key = enumerator.next();

						if(buffer == sharedObjects.getOdfImages().get(key))
						{
							href = key;
							found = true;
							break;
						}
					}
				}
				
				if(!found)
				{
					int i = 1;
					
					while(sharedObjects.getOdfImages().containsKey(href))
					{
						href = Util.replaceFileNameEscapeCharacters("Pictures/" + i + "_" + fileName);
						i++;
					}
					
					sharedObjects.getOdfImages().put(href, buffer);	
					sharedObjects.getManifest().getFileEntryTable().put(href, new FileEntry(href, URLConnection.guessContentTypeFromName(href)));
				}
			}
		}
		
		// Attributes are added only when non-null, with filter-name first and then href with its
		// fixed xlink type, show and actuate values.
		String str = "";
		
		if(filter != null)
		{
			str = str + " draw:filter-name=\"" + Util.encodeEscapeCharacters(filter) + "\"";
		}
		
		if(href != null)
		{
			str = str + " xlink:href=\"" + Util.encodeEscapeCharacters(href) + "\"";
			str = str + " xlink:type=\"simple\"";
			str = str + " xlink:show=\"embed\"";
			str = str + " xlink:actuate=\"onLoad\"";
		}
				
        str = "<draw:image" + str + ">";
        
		for(int i = 0; i < content.size(); i++)
		{
			str = str + content.get(i).toString();
		}
		
		str = str + "</draw:image>";
		
		return str;
	}
	
	public List<IDrawText> getContent()
	{
		return content;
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
