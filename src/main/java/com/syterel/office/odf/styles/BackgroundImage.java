/*
 * Models an ODF style:background-image element together with the image bytes it refers to. The
 * bytes come from the style reader, which looks up the xlink:href path in the main document's
 * input file table, or from a file, a stream or an array. They can be written back to a file or
 * stream. When the bytes are non-empty, toString registers them in the SharedObjects image table
 * and manifest under a Pictures/ path before writing the attributes. A repetition of NONE and an
 * opacity of -1 mark unset values, which are left out of the XML.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.odf.FileEntry;
import com.syterel.office.odf.EnumUtil;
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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class BackgroundImage implements IContentElement
{
	private String location;
	private String type;
	private String show;
	private String actuate;
	private String position;
	private String filter;	
	private Repetition repetition;
	/**
	 * Whole percentage; -1 means unset and suppresses draw:opacity, while 0 is still written.
	 */
	private int opacity;
	/**
	 * Only changed through setParent; clone does not copy it.
	 */
	private IContentElement parent;
	/**
	 * fileName builds the Pictures/ path in toString; buffer holds the raw bytes and may be null.
	 */
	private String fileName;
	private byte[] buffer;
	
	/**
	 * The bytes are copied into a new array. The clone therefore never matches the original's
	 * table entry by identity, but toString still reuses that path because the contents are equal.
	 */
	public BackgroundImage clone()
	{
		BackgroundImage image = new BackgroundImage();

		if(this.buffer != null)
		{
			image.buffer = new byte[this.buffer.length];   
			System.arraycopy(this.buffer, 0, image.buffer, 0, this.buffer.length);
		}
		
		image.location = this.location;
		image.type = this.type;
		image.show = this.show;
		image.actuate = this.actuate;
		image.repetition = this.repetition;
		image.position = this.position;
		image.filter = this.filter;
		image.opacity = this.opacity;
		image.fileName = this.fileName;
		
		return image;
	}
	
	public BackgroundImage()
	{
		repetition = Repetition.NONE;
		opacity = -1;
	}
	
	public BackgroundImage(InternalXMLStreamReader reader) throws XMLStreamException
	{
		repetition = Repetition.NONE;
		opacity = -1;
		
		readAttributes(reader);
	}
	
	/**
	 * Only the last path component of file becomes fileName; the directory part is dropped.
	 */
	public BackgroundImage(String file) throws IOException
	{
		repetition = Repetition.NONE;
		opacity = -1;
		
		load(file);		
	}
	
	public BackgroundImage(String fileName, InputStream inputStream) throws IOException
	{
		repetition = Repetition.NONE;
		opacity = -1;
		load(fileName, inputStream);
	}
	
	public BackgroundImage(String fileName, byte[] buffer)
	{
		repetition = Repetition.NONE;
		opacity = -1;
		
		load(fileName, buffer);	
	}
	
	public void load(String file) throws IOException
	{
		File input = new File(file);
		FileInputStream stream = new FileInputStream(input);
		
		try
		{
			load(input.getName(), stream);
		}
		finally
		{
			stream.close();
		}	
	}
	
	/**
	 * Reads the stream to its end in 2048-byte chunks. It closes only its own byte buffer, so the
	 * caller's stream stays open; load(String) closes the stream it opened itself.
	 */
	public void load(String fileName, InputStream inputStream) throws IOException
	{
	    this.fileName = fileName;
	    BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
	    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
	
	    byte[] byteBuffer = new byte[2048];
	
	    try
	    {
	    	int k = bufferedStream.read(byteBuffer);
	
	        while (k != -1)
	        {
	            byteStream.write(byteBuffer, 0, k);
	            k = bufferedStream.read(byteBuffer);
	        }

	        this.buffer = byteStream.toByteArray();
		}
		finally
		{
			byteStream.close();
		}
	}
	
	/**
	 * Keeps the caller's array without copying, so later changes to that array show up in
	 * getBuffer, save and toString.
	 */
	public void load(String fileName, byte[] buffer)
	{
		this.fileName = fileName;
		this.buffer = buffer;
	}
	
	public void save(String file) throws IOException
	{
		save(file, false);
	}

	/**
	 * With overwrite set, an existing regular file is deleted first; without it, an existing file
	 * raises IOException. A directory path passes both checks and goes straight to
	 * FileOutputStream.
	 */
	public void save(String file, boolean overwrite) throws IOException
	{
		File output = new File(file);
		
		if(overwrite && output.exists() && !output.isDirectory())
		{
			output.delete();
		}	
		else if(!overwrite && output.exists() && !output.isDirectory())
		{
			throw new IOException("File already exists.");
		}
	
		FileOutputStream stream = new FileOutputStream(output);
		
		try
		{
			save(stream);
		}
		finally
		{
			stream.close();
		}
	}
	
	/**
	 * Null or empty bytes write nothing, so save(String) then leaves an empty file.
	 */
	public void save(OutputStream outputStream) throws IOException
	{
		if(this.buffer != null && this.buffer.length > 0)
		{
			outputStream.write(buffer, 0, buffer.length);
		}
	}
	
	/**
	 * Returns a fresh stream over the live array on each call, or null when no bytes are loaded.
	 */
	public InputStream getInputStream()
	{
		if(this.buffer != null)
		{	
			return new ByteArrayInputStream(buffer);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Reads every attribute from the start element, then consumes events up to the matching end
	 * element.
	 */
	private void readAttributes(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String value = "";
		
		location = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "href");
		type = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "type");
		show = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "show");
		actuate = reader.get().getAttributeValue("http://www.w3.org/1999/xlink", "actuate");
		position = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "position");
		filter = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "filter-name");
		value = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "repeat");
		String opacityValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "opacity");
		
		// A missing or empty repeat attribute keeps the NONE default, so no style:repeat is
		// written back.
		if(value != null && value.length() > 0)
		{
			repetition = EnumUtil.parseRepetition(value);
		}
		
		if(opacityValue != null && opacityValue.length() > 0)
		{
			opacity = Util.parseIntegerPercent(opacityValue);
		}	
		
		// For example, ./Pictures/a.png becomes Pictures/a.png for the file table lookup, and
		// fileName becomes a.png. A path without a slash is used whole as fileName.
		if(location != null)
		{
			String imagePath = location;
			
			if(imagePath.startsWith("./"))
			{
				imagePath = imagePath.substring(2);
			}
			
			buffer = reader.getMainDocument().getInputFileTable().get(imagePath);
			fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);	
		}

		// Leaves the reader on the background-image end event, not past it.
		while(true)
		{
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		// This element has no children; each call returns a new empty list.
		return new ArrayList<IContentElement>();	
	}

	@Override
	public IContentElement getParent()
	{
		return this.parent;
	}

	@Override
	public void setParent(IContentElement parent)
	{
		this.parent = parent;	
	}
	
	/**
	 * With non-empty bytes, this overwrites location with a Pictures/ path built from fileName, so
	 * a value from setLocation is ignored. It also registers the image as a side effect, so each
	 * call can change shared state.
	 */
	public String toString()
	{
		if(buffer != null && buffer.length > 0)
		{
			location = "Pictures/" + fileName;
			location = Util.replaceFileNameEscapeCharacters(location);
			
			SharedObjects sharedObjects = SharedObjects.getInstance();
			
			// A name already registered with different bytes gets a numbered suffix before the
			// extension, so each distinct image is stored under its own path.
			String baseLocation = location;
			int suffix = 1;
			
			while(sharedObjects.getOdfImages().containsKey(location) && !sharedObjects.getOdfImages().containsValue(buffer) && !Arrays.equals(sharedObjects.getOdfImages().get(location), buffer))
			{
				int dot = baseLocation.lastIndexOf('.');
				// For example, if Pictures/logo.png holds different bytes, it tries
				// Pictures/logo_1.png, then Pictures/logo_2.png. A base with no dot after its last
				// slash, such as Pictures/logo, becomes Pictures/logo_1. The loop stops at a free
				// key, at a key holding equal bytes, or at once if this exact array is already
				// registered under any key.
				location = dot > baseLocation.lastIndexOf('/') ? baseLocation.substring(0, dot) + "_" + suffix + baseLocation.substring(dot) : baseLocation + "_" + suffix;
				suffix++;
			}
			
			// The search below only moves location to a key mapped to this very array. When the
			// key holds equal bytes in a different array, as with a clone, no key matches and
			// location stays on that key. A new path is stored together with a manifest entry
			// whose media type is guessed from the name.
			if(sharedObjects.getOdfImages().containsKey(location) || sharedObjects.getOdfImages().containsValue(buffer))
			{
				Set<String> keys  = sharedObjects.getOdfImages().keySet();
				
				for(String key : keys)
				{
					if(buffer == sharedObjects.getOdfImages().get(key))
					{
						location = key;
						break;
					}
				}
			}
			else
			{
				sharedObjects.getOdfImages().put(location, buffer);
				sharedObjects.getManifest().getFileEntryTable().put(location, new FileEntry(location, URLConnection.guessContentTypeFromName(location)));
			}
		}
	
		String text = "";

		if(location != null)
		{
			text = " xlink:href=\"" + Util.encodeEscapeCharacters(location) + "\"";
		}
		
		if(type != null)
		{
			text += " xlink:type=\"" + Util.encodeEscapeCharacters(type) + "\"";
		}
		
		if(show != null)
		{
			text += " xlink:show=\"" + Util.encodeEscapeCharacters(show) + "\"";
		}
		
		if(actuate != null)
		{
			text += " xlink:actuate=\"" + Util.encodeEscapeCharacters(actuate) + "\"";
		}
		
		if(repetition != Repetition.NONE)
		{
			text += " style:repeat=\"" + EnumUtil.parseRepetition(repetition) + "\"";
		}
		
		if(position != null)
		{
			text += " style:position=\"" + Util.encodeEscapeCharacters(position) + "\"";
		}
		
		if(filter != null)
		{
			text += " style:filter-name=\"" + Util.encodeEscapeCharacters(filter) + "\"";
		}
		
		String xml = "<style:background-image";
		
		// Written as a whole percent, e.g. 50 gives draw:opacity="50%"; only negative values are
		// left out.
		if(opacity >= 0)
		{
			text += " draw:opacity=\"" + opacity + "%\"";
			xml += text;
		}
		else
		{
			xml += text;
		}
		
		xml += "/>";
		
		return xml;
	}	
	
	public String getLocation() 
	{
		return location;
	}

	public void setLocation(String location) 
	{
		this.location = location;
	}

	public String getType() 
	{
		return type;
	}

	public void setType(String type) 
	{
		this.type = type;
	}

	public String getShow() 
	{
		return show;
	}

	public void setShow(String show) 
	{
		this.show = show;
	}

	public String getActuate() 
	{
		return actuate;
	}

	public void setActuate(String actuate) 
	{
		this.actuate = actuate;
	}

	public Repetition getRepetition() 
	{
		return repetition;
	}

	public void setRepetition(Repetition repetition) 
	{
		this.repetition = repetition;
	}

	public String getPosition() 
	{
		return position;
	}

	public void setPosition(String position) 
	{
		this.position = position;
	}

	public String getFilter() 
	{
		return filter;
	}

	public void setFilter(String filter) 
	{
		this.filter = filter;
	}

	public int getOpacity() 
	{
		return opacity;
	}

	public void setOpacity(int opacity) 
	{
		this.opacity = opacity;
	}

	public String getFileName() 
	{
		return fileName;
	}

	public void setFileName(String fileName) 
	{
		this.fileName = fileName;
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public byte[] getBuffer() 
	{
		return buffer;
	}

	public void setBuffer(byte[] buffer) 
	{
		this.buffer = buffer;
	}
}
