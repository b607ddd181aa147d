/*
 * Models an illustration index: its own attributes, the settings of
 * text:illustration-index-source, an optional title template, the entry template's style and
 * parts, and the generated IndexBody. The stream constructor walks every event up to the closing
 * tag and sorts what it meets by element name. It creates a child object for the title template,
 * for each recognised entry part and for the body. toString writes the same structure back, always
 * with a source element, and leaves out each attribute that holds its default. Only the index body
 * is returned by getContentElements; the templates and source settings are not part of that list.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;
import com.syterel.office.odf.styles.IHeaderFooterContent;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Index of illustrations (text:illustration-index) that can sit in body text, cells, notes,
 * sections, text boxes or in a header or footer. The settings of its
 * text:illustration-index-source child, with the title template and the entry template, are kept
 * here too.
 */
public class IndexOfIllustrations implements ITextContent, IHeaderFooterContent
{
	/**
	 * Set from the attributes of text:illustration-index itself. The fields from indexScope to
	 * entryTemplateContent come from its source child.
	 */
	private String name;
	private String styleName;
	/**
	 * Stays false unless the protected attribute parses as true. It is written independently of
	 * protectionKey.
	 */
	private boolean isProtected;
	private String protectionKey;
	/**
	 * NONE stands for an absent text:index-scope. toString writes the attribute only for other
	 * values.
	 */
	private IndexScope indexScope = IndexScope.NONE;
	/**
	 * Both flags default to true, as the format does when the attribute is absent.
	 */
	private boolean relativeTabStopPosition = true;
	private boolean useCaption = true;
	/**
	 * Read from the source element without a presence check, so an absent attribute leaves null
	 * and nothing is written.
	 */
	private String captionSequenceName;
	/**
	 * NONE plays the same role as for indexScope: it is kept when the attribute is absent and left
	 * out on write.
	 */
	private CaptionSequenceFormat captionSequenceFormat = CaptionSequenceFormat.NONE;
	/**
	 * Null until a text:index-title-template start tag is met. toString and clone skip it while it
	 * is null.
	 */
	private IndexTitleTemplate indexTitleTemplate;
	/**
	 * The text:illustration-index-entry-template: its paragraph style and its parts in order.
	 */
	private String entryTemplateStyleName;
	/**
	 * Parts are added in the order their start tags appear in the stream, and toString writes them
	 * in that order.
	 */
	private List<IIllustrationIndexEntryTemplateContent> entryTemplateContent = new ArrayList<IIllustrationIndexEntryTemplateContent>();
	/**
	 * Null when the stream has no text:index-body. getContentElements then returns an empty list.
	 */
	private IndexBody indexBody;
	private IContentElement parent;

	public IndexOfIllustrations()
	{
		
	}
	
	public IndexOfIllustrations(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		readFrom(xmlReader);
	}
	
	/**
	 * Expects the reader on the text:illustration-index start element and leaves it on the
	 * matching end element. Each child constructor reads its own subtree.
	 */
	private void readFrom(InternalXMLStreamReader xmlReader) throws XMLStreamException
	{
		// These attributes are taken while the reader is still on the start element, before the
		// loop moves it on.
		name = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "name");
		styleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
		protectionKey = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "protection-key");
		
		String protectedString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "protected");
		
		// An absent or empty attribute leaves isProtected false.
		if (protectedString != null && protectedString.length() > 0)
		{
			isProtected = Util.parseBoolean(protectedString);
		}	
		
		// Each event is tested against one chain of element names, so at most one branch handles
		// it. The closing-tag test below runs on every pass.
		while (true)
		{
			if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("illustration-index-source") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				String indexScopeString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "index-scope");
				String relativeTabStopPositionString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "relative-tab-stop-position");
				String useCaptionString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "use-caption");
				String captionSequenceFormatString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "caption-sequence-format");
				// A missing attribute gives null here, which toString treats as "leave out".
				captionSequenceName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "caption-sequence-name");
				
				// Each attribute is parsed only when present and non-empty. Otherwise the defaults
				// stay.
				if (indexScopeString != null && indexScopeString.length() > 0)
				{
					// Example: a present, non-empty index-scope replaces NONE with the value
					// EnumUtil maps its text to. An empty string keeps NONE.
					indexScope = EnumUtil.parseIndexScope(indexScopeString);
				}
				
				if (relativeTabStopPositionString != null && relativeTabStopPositionString.length() > 0)
				{
					relativeTabStopPosition = Util.parseBoolean(relativeTabStopPositionString);
				}
				
				if (useCaptionString != null && useCaptionString.length() > 0)
				{
					// Example: if use-caption parses as false, useCaption becomes false and
					// toString writes use-caption="false" back. A true value is left out on write
					// and reads back as the default true.
					useCaption = Util.parseBoolean(useCaptionString);
				}
				
				if (captionSequenceFormatString != null && captionSequenceFormatString.length() > 0)
				{
					captionSequenceFormat = EnumUtil.parseCaptionSequenceFormat(captionSequenceFormatString);
				}
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-title-template") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// A second title template would replace the first one.
				indexTitleTemplate = new IndexTitleTemplate(xmlReader);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("illustration-index-entry-template") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Only the style is taken here. The template's children come up as later events
				// and are caught by the branches that follow, because the loop keeps walking
				// inside the template.
				entryTemplateStyleName = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "style-name");
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-page-number") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// Page number, span, tab stop and text are the four parts recognised. Any other
				// part element is passed over by the loop.
				PageNumberIndexEntry entry = new PageNumberIndexEntry(xmlReader);
				entryTemplateContent.add(entry);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-span") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				SpanIndexEntry entry = new SpanIndexEntry(xmlReader);
				entryTemplateContent.add(entry);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-tab-stop") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TabStopIndexEntry entry = new TabStopIndexEntry(xmlReader);
				entryTemplateContent.add(entry);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-entry-text") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				TextIndexEntry entry = new TextIndexEntry(xmlReader);
				entryTemplateContent.add(entry);
			}
			else if (xmlReader.get().isStartElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("index-body") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				// IndexBody reads up to its own closing tag. The end test below does not match
				// that tag, so next() moves past it.
				indexBody = new IndexBody(xmlReader);
			}
			
			// A separate if, so it also checks the event a child constructor left the reader on.
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("illustration-index") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:text:1.0"))
			{
				break;
			}

			xmlReader.get().next();
		}
	}
	
	@Override
	public List<IContentElement> getContentElements()
	{
		// Builds a new list on each call. It is empty when there is no index body.
		List<IContentElement> contentElements = new ArrayList<IContentElement>();
		
		if (indexBody != null)
		{
			// The body gets this index as its parent on each call, and its flattened items follow
			// it in the list.
			indexBody.setParent(this);
			contentElements.add(indexBody);
			contentElements.addAll(indexBody.getContentElements());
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
	public IndexOfIllustrations clone()
	{
		// The parent is not copied, so the clone has no parent until a container sets one.
		IndexOfIllustrations copy = new IndexOfIllustrations();
		
		// Strings and enum values are shared. The title template, every entry part and the body
		// are copied through their own clone.
		copy.name = name;
		copy.styleName = styleName;
		copy.isProtected = isProtected;
		copy.protectionKey = protectionKey;
		copy.indexScope = indexScope;
		copy.relativeTabStopPosition = relativeTabStopPosition;
		copy.useCaption = useCaption;
		copy.captionSequenceName = captionSequenceName;
		copy.captionSequenceFormat = captionSequenceFormat;
		copy.entryTemplateStyleName = entryTemplateStyleName;
		
		if (indexTitleTemplate != null)
		{
			copy.indexTitleTemplate = indexTitleTemplate.clone();
		}
		
		for (IIllustrationIndexEntryTemplateContent entry : entryTemplateContent)
		{
			copy.entryTemplateContent.add(entry.clone());
		}
		
		if (indexBody != null)
		{
			copy.indexBody = indexBody.clone();
		}

		return copy;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<text:illustration-index"); 
				
		if (name != null)
		{
			builder.append(" text:name=\"");
			builder.append(Util.encodeEscapeCharacters(name));
			builder.append("\"");
		}
		
		if (styleName != null)
		{
			builder.append(" text:style-name=\"");
			builder.append(Util.encodeEscapeCharacters(styleName));
			builder.append("\"");
		}
		
		// Only true is written. Leaving the attribute out reads back as false.
		if (isProtected)
		{
			builder.append(" text:protected=\"true\"");
		}
		
		if (protectionKey != null)
		{
			builder.append(" text:protection-key=\"");
			builder.append(Util.encodeEscapeCharacters(protectionKey));
			builder.append("\"");
		}
		
		builder.append(">");
		
		// The source element is required, so it is always written.
		builder.append("<text:illustration-index-source");
		
		if (indexScope != IndexScope.NONE)
		{
			builder.append(" text:index-scope=\"");
			// The overload that takes the enum turns the value back into the attribute text.
			builder.append(EnumUtil.parseIndexScope(indexScope));
			builder.append("\"");
		}
		
		// The two flags default to true, so only false is written.
		if (!relativeTabStopPosition)
		{
			builder.append(" text:relative-tab-stop-position=\"false\"");
		}
		
		if (!useCaption)
		{
			builder.append(" text:use-caption=\"false\"");
		}
		
		if (captionSequenceName != null)
		{
			builder.append(" text:caption-sequence-name=\"");
			builder.append(Util.encodeEscapeCharacters(captionSequenceName));
			builder.append("\"");
		}
		
		if (captionSequenceFormat != CaptionSequenceFormat.NONE)
		{
			builder.append(" text:caption-sequence-format=\"");
			builder.append(EnumUtil.parseCaptionSequenceFormat(captionSequenceFormat));
			builder.append("\"");
		}
		
		builder.append(">");
		
		// The title template and the entry template are nested inside the source element, so both
		// are written before the source closes.
		if (indexTitleTemplate != null)
		{
			builder.append(indexTitleTemplate.toString());
		}
		
		// The entry template is optional; it is written when it has a style or parts.
		if (entryTemplateStyleName != null || entryTemplateContent.size() > 0)
		{
			builder.append("<text:illustration-index-entry-template");
			
			if (entryTemplateStyleName != null)
			{
				builder.append(" text:style-name=\"");
				builder.append(Util.encodeEscapeCharacters(entryTemplateStyleName));
				builder.append("\"");
			}
			
			builder.append(">");
			
			for (int i = 0; i < entryTemplateContent.size(); i++)
			{
				builder.append(entryTemplateContent.get(i).toString());
			}
			
			builder.append("</text:illustration-index-entry-template>");
		}
		
		builder.append("</text:illustration-index-source>");
		
		// The body is written after the source element closes. A default-constructed index
		// produces only an empty source element and no body.
		if (indexBody != null)
		{
			builder.append(indexBody.toString());
		}
		
		builder.append("</text:illustration-index>");
		
		return builder.toString();
	}
}
