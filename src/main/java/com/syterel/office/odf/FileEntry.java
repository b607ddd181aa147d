package com.syterel.office.odf;

import com.syterel.office.Util;

/**
 * One manifest:file-entry of META-INF/manifest.xml: the full path of a part in the package, its
 * media type and, when known, its size in bytes.
 */
public class FileEntry
{
	private String path;
	private String mediaType;
	/**
	 * -1 means "not set", and then no manifest:size is written.
	 */
	private long size = -1;

	public FileEntry()
	{

	}

	public FileEntry(String path, String mediaType)
	{
		this.path = path;
		this.mediaType = mediaType;
	}

	@Override
	public FileEntry clone()
	{
		FileEntry copy = new FileEntry();
		copy.path = path;
		copy.mediaType = mediaType;
		copy.size = size;

		return copy;
	}

	/**
	 * manifest:media-type is required, so a null media type is written as an empty one, as for
	 * folders that have none.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<manifest:file-entry");

		if (path != null)
		{
			builder.append(" manifest:full-path=\"");
			builder.append(Util.encodeEscapeCharacters(path));
			builder.append("\"");
		}

		builder.append(" manifest:media-type=\"");
		builder.append(Util.encodeEscapeCharacters(mediaType));
		builder.append("\"");

		if (size >= 0)
		{
			builder.append(" manifest:size=\"");
			builder.append(size);
			builder.append("\"");
		}

		builder.append("/>");

		return builder.toString();
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getMediaType()
	{
		return mediaType;
	}

	public void setMediaType(String mediaType)
	{
		this.mediaType = mediaType;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}
}
