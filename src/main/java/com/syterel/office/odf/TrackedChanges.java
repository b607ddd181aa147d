/*
 * Holds the tracked-changes block of a text document: whether change tracking is switched on, plus
 * the list of changed regions it contains. Reading takes the track-changes flag from the start
 * tag, then walks the shared reader and hands each changed-region start tag to ChangedRegion,
 * which reads that child. Walking stops on the tracked-changes end tag. getContentElements
 * flattens the regions and what they report into one list and sets their parent links on the way.
 * toString writes the flag only when it is true, followed by each region in list order.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

public class TrackedChanges implements IContentElement
{
	/**
	 * Defaults to false and stays false when the attribute is missing or empty.
	 */
	private boolean trackChanges;
	private IContentElement parent;

	private List<ChangedRegion> changedRegions = new ArrayList<ChangedRegion>();
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return clone_2();
	}
	
	public TrackedChanges()
	{
		
	}
	
	TrackedChanges(InternalXMLStreamReader reader) throws XMLStreamException
	{
		readFromString(reader);
	}

	private void readFromString(InternalXMLStreamReader reader) throws XMLStreamException
	{
		String trackChangesString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "track-changes");

		if (trackChangesString != null && trackChangesString.length() > 0)
		{
			trackChanges = Util.parseBoolean(trackChangesString);
		}

		while (true)
		{
			// ChangedRegion reads from the same reader, so after it returns, the checks below look
			// at whatever event the reader is on at that point.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("changed-region") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				ChangedRegion region = new ChangedRegion(reader);
				changedRegions.add(region);
			}
			
			// This check runs in the same pass as the child check, so the loop ends on the end tag
			// itself without stepping past it.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("tracked-changes") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}
			
			reader.get().next();
		}
	}

	@Override
	public List<IContentElement> getContentElements()
	{
		List<IContentElement> contentElements = new ArrayList<IContentElement>();		
		
		// Each region is listed before whatever its own getContentElements returns. For example,
		// two regions that each report one element give r1, its element, r2, its element.
		// setParent is applied here on each call, so the links are set even for regions that were
		// added through getChangedRegions.
		for (ChangedRegion region : changedRegions)
		{
			region.setParent(this);
			contentElements.add(region);
			
			contentElements.addAll(region.getContentElements());
		}
		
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
	public TrackedChanges clone_2()
	{
		// The copy gets new region objects from cloneContentElement rather than sharing them, and
		// it has no parent.
		TrackedChanges trackedChanges = new TrackedChanges();
		
		for (ChangedRegion region : changedRegions)
		{
			trackedChanges.changedRegions.add(region.cloneContentElement());
		}
		
		trackedChanges.trackChanges = trackChanges;

		return trackedChanges;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:tracked-changes");

		// False is expressed by leaving the attribute out, which the reader maps back to false, so
		// the flag survives a write and read.
		if (trackChanges)
		{
			builder.append("");
			builder.append(" text:track-changes=\"true\"");
		}

		builder.append(">");
		
		for (int i = 0; i < changedRegions.size(); i++)
		{
			builder.append(changedRegions.get(i).toString());
		}

		builder.append("</text:tracked-changes>");

		return builder.toString();
	}

	/**
	 * Returns the live list, so changes to it show up in later calls to toString, clone_2 and
	 * getContentElements.
	 */
	public List<ChangedRegion> getChangedRegions()
	{
		return changedRegions;
	}

	public boolean isTrackChanges()
	{
		return trackChanges;
	}

	public void setTrackChanges(boolean trackChanges)
	{
		this.trackChanges = trackChanges;
	}
}
