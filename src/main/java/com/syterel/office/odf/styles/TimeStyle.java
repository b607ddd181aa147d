/*
 * Reads a number:time-style element from an XML stream into fields and writes it back out as XML
 * text. The stream constructor calls parse, which reads the root attributes from the current
 * event. It then walks the child events up to the matching end tag, filling in text properties,
 * style mappings, the hours, am-pm, minutes and seconds parts, and the literal text after each
 * part. toString emits the root attributes and then the children in a fixed order: text
 * properties, leading text, hours, am-pm, minutes, seconds (each part followed by its text), then
 * the mappings. The output order can therefore differ from the order in which the children were
 * read. clone gives the copy its own part objects and mappings.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each root attribute in its own field and each time part in a nullable field; a null field
 * or a NONE value is left out when writing.
 */
public class TimeStyle extends Style {

	private String 							language;
	private String 							country;
	private String							title;
	/**
	 * Defaults to false, and only a true value is written out, so a parsed "false" and a missing
	 * attribute produce the same output.
	 */
	private boolean 						volatileFlag;
	/**
	 * NONE stands for an absent attribute: parse keeps it unless a non-empty value is present, and
	 * toString skips the attribute while it is NONE.
	 */
	private FormatSource 					formatSource   	 = FormatSource.NONE;
	private String 							transliterationFormat;
	private String							transliterationLanguage;
	private String							transliterationCountry;
	private TransliterationStyle 			transliterationStyle = TransliterationStyle.NONE;
	private boolean 						truncateOnOverflow;
	/**
	 * Starts non-null and is replaced only when a text-properties child is read; clone and
	 * toString call methods on it directly, so it must stay non-null.
	 */
	private TextProperties					textProperties = new TextProperties();
	/**
	 * Holds literal text that appears before any time part; it is written straight after the text
	 * properties.
	 */
	private String 							text;
    /**
     * The four time parts stay null until read or set; a null part is not written, and neither is
     * the literal text attached to it.
     */
    private Hours							hours;
    private AmPm							amPm;
	private Minutes							minutes;
	private Seconds							seconds;
	/**
	 * Each of these texts is written only right after its own part, so setting hoursText while
	 * hours is null has no effect on the output.
	 */
	private String 							hoursText;
    private String 							amPmText;
	private String 							minutesText;
	private String							secondsText;
	
	/**
	 * Kept in reading order and written last, after all time parts.
	 */
	private List<StyleMapping> 				styleMappings = new ArrayList<StyleMapping>();
	
	public TimeStyle() {

	}
	
	/**
	 * The reader must sit on the time-style start element, because parse takes the root attributes
	 * from the current event before it advances.
	 */
	TimeStyle(InternalXMLStreamReader reader) throws XMLStreamException {
		parse(reader);
	}

	public TimeStyle(String name) {
		this.name = name;
	}
	
	/**
	 * Every attribute read below comes from the current event, so all of them must be read before
	 * the first call to next() in the loop.
	 */
	private void parse(InternalXMLStreamReader reader) throws XMLStreamException {	
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");
		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "language");
		country = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "country");
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "title");
		transliterationFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-format");
		transliterationLanguage = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-language");
		transliterationCountry = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-country");
		
		String volatileString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "volatile");
		String transliterationStyleString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-style");
		String formatSourceString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "format-source");
		String truncateOnOverflowString = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "truncate-on-overflow");
		
		// A missing or empty attribute leaves the field at its default instead of parsing an empty
		// string.
		if(volatileString != null && volatileString.length() > 0) {
			volatileFlag = Util.parseBoolean(volatileString);
		}
		
		if(transliterationStyleString != null && transliterationStyleString.length() > 0) {
			transliterationStyle = EnumUtil.parseTransliterationStyle(transliterationStyleString);
		}
		
		if(formatSourceString != null && formatSourceString.length() > 0) {
			formatSource = EnumUtil.parseFormatSource(formatSourceString);
		}
		
		if(truncateOnOverflowString != null && truncateOnOverflowString.length() > 0) {
			truncateOnOverflow = Util.parseBoolean(truncateOnOverflowString);
		}

        // a <number:text> element belongs to the element read just before it
        boolean isTimeStyle = true;
        // Exactly one of these flags is true at any time; each part branch clears the others and
        // sets its own.
        boolean isHours = false;
		boolean isMinutes = false;
        boolean isAmPm = false;
        boolean isSeconds = false;
       

		// The current event is tested before advancing, so the first pass sees the time-style
		// start element itself, which matches no child branch and is skipped.
		while(true){
            if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) { 
                // A second text-properties child replaces the first instead of merging with it.
                textProperties = new TextProperties(reader);
            } else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				// Each map child adds one mapping, so duplicate mappings are all kept in order.
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
            } else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hours") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				// A repeated hours child replaces the earlier one; the earlier display format and
				// text target are dropped.
				hours = new Hours();				
				
				// An absent or empty style attribute leaves the new part's display format as
				// constructed.
				String styleString  = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				if(styleString != null && styleString.length() > 0) {
					hours.setDisplayFormat(EnumUtil.parseDisplayFormat(styleString));
				}
				
				isTimeStyle = false;
                isHours = true;
                isMinutes = false;
				isAmPm = false;
				isSeconds = false;
            } else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("am-pm") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
                // No attributes are read from am-pm here; only the text flags change.
                amPm = new AmPm(true);

				isTimeStyle = false;
                isHours = false;
                isMinutes = false;
				isAmPm = true;
				isSeconds = false;
            } else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("minutes") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
                minutes = new Minutes();
				
				String styleString  = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				if(styleString != null && styleString.length() > 0) {
					minutes.setDisplayFormat(EnumUtil.parseDisplayFormat(styleString));
				}

				isTimeStyle = false;
                isHours = false;
                isMinutes = true;
				isAmPm = false;
				isSeconds = false;
            }  else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("seconds") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
                seconds = new Seconds();
				
				String styleString  = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				if(styleString != null && styleString.length() > 0) {
					seconds.setDisplayFormat(EnumUtil.parseDisplayFormat(styleString));
				}

				isTimeStyle = false;
                isHours = false;
                isMinutes = false;
				isAmPm = false;
				isSeconds = true;
            } else if(reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
                // For example, reading hours, then text ":", then minutes, then text ":" stores
                // ":" in hoursText and in minutesText. A second text element after the same part
                // overwrites the first.
                String value = reader.get().getElementText();

                if(isTimeStyle) {
                    text = value;
                } else if(isHours) {
                    hoursText = value;
                } else if(isAmPm) {
                    amPmText = value;
                } else if(isMinutes) {
                    minutesText = value;
                } else if(isSeconds) {
                    secondsText = value;
                }
            } 
			
			// This runs after the child branches and before next(), so parse returns with the
			// reader on the time-style end tag.
			if(reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("time-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0")) {
				break;
			}
			
			// Every event, including end elements of children, passes through here one at a time.
			reader.get().next();
		}
	}
	
	@Override
	public TimeStyle clone() {
		// The no-argument constructor is used so the copy starts with the same defaults, and every
		// field is then overwritten below.
		TimeStyle copy = new TimeStyle();
		
        // Parts are cloned only when present, so a null part stays null in the copy; strings and
        // enums are shared because they are immutable.
        if(amPm != null) {
            copy.amPm = amPm.clone();
        }

        copy.amPmText = this.amPmText;
        copy.country = this.country;
        copy.displayName = this.displayName;
        copy.formatSource = this.formatSource;
        
		if(hours != null) {
            copy.hours = hours.clone();
        }

        copy.hoursText = this.hoursText;
        copy.volatileFlag = this.volatileFlag;
        copy.language = this.language;
        
		if(minutes != null) {
            copy.minutes = minutes.clone();
        }

        copy.minutesText = this.minutesText;
        copy.name = this.name;
        
		if(seconds != null) {
            copy.seconds = seconds.clone();
        }

        copy.secondsText = this.secondsText;
        
		// Each mapping is cloned, so changes to the copy's list or entries do not reach this
		// style.
		for(StyleMapping styleMapping : styleMappings) {
			copy.styleMappings.add(styleMapping.clone());
		}
		
        copy.text = this.text;        
		copy.textProperties = this.textProperties.clone();
		copy.title = this.title;
		copy.transliterationCountry = this.transliterationCountry;
		copy.transliterationFormat = this.transliterationFormat;
		copy.transliterationLanguage = this.transliterationLanguage;
		copy.transliterationStyle = this.transliterationStyle;
		copy.truncateOnOverflow = this.truncateOnOverflow;

		return copy;
	}
	
	@Override
	public String toString() {
		// Attributes are collected first without the tag name, and the opening tag is wrapped
		// around them further down.
		String xml = "";

		if(name != null) {
			xml += " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		} 
		
		if(displayName != null) {
			xml += " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}
		
		if(language != null) {
			xml += " number:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}
		
		if(country != null) {
			xml += " number:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}
		
		if(title != null) {
			xml += " number:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}
		
		if(volatileFlag == true) {
			xml += " style:volatile=\"true\"";
		}
		
		// Converts the enum back to its attribute string through the EnumUtil overload that takes
		// the enum.
		if(formatSource != FormatSource.NONE) {
			xml += " number:format-source=\"" + EnumUtil.parseFormatSource(formatSource) + "\"";
		}
				
		if(transliterationFormat != null) {
			xml += " number:transliteration-format=\"" + Util.encodeEscapeCharacters(transliterationFormat) + "\"";
		}
		
		if(transliterationLanguage != null) {
			xml += " number:transliteration-language=\"" + Util.encodeEscapeCharacters(transliterationLanguage) + "\"";
		}
		
		if(transliterationCountry != null) {
			xml += " number:transliteration-country=\"" + Util.encodeEscapeCharacters(transliterationCountry) + "\"";
		}
		
		if(transliterationStyle != TransliterationStyle.NONE) {
			xml += " number:transliteration-style=\"" + EnumUtil.parseTransliterationStyle(transliterationStyle) + "\"";
		}
		
		// With name "T1" and truncateOnOverflow true, this yields <number:time-style
		// style:name="T1" number:truncate-on-overflow="true">; truncation is always the last
		// attribute.
		xml = "<number:time-style" + (truncateOnOverflow ? (xml + " number:truncate-on-overflow=\"true\">") : xml + ">");
		
		String textPropertiesXML = textProperties.toString();
		// Text properties are added only when TextProperties.isEmpty reports the string as
		// non-empty.
		if(!TextProperties.isEmpty(textPropertiesXML)){ 
			xml += textPropertiesXML;	
		}
		
		if(text != null) {
			xml += "<number:text>" + Util.encodeEscapeCharacters(text) + "</number:text>";
		}
		
		// Parts are written as hours, am-pm, minutes, seconds, whatever their reading order, so a
		// style read as hours, minutes, am-pm comes out as hours, am-pm, minutes.
		if(hours != null) {
			xml += hours.toString();
			
			if(hoursText != null) {
				xml += "<number:text>" + Util.encodeEscapeCharacters(hoursText) + "</number:text>";
			}
		}
		
		if(amPm != null) {
			xml += amPm.toString();
			
			if(amPmText != null) {
				xml += "<number:text>" + Util.encodeEscapeCharacters(amPmText) + "</number:text>";
			}
		}
		
		if(minutes != null) {
			xml += minutes.toString();
			
			if(minutesText != null) {
				xml += "<number:text>" + Util.encodeEscapeCharacters(minutesText) + "</number:text>";
			}
		}
		
		if(seconds != null) {
			xml += seconds.toString();
			
			if(secondsText != null) {
				xml += "<number:text>" + Util.encodeEscapeCharacters(secondsText) + "</number:text>";
			}
		}
		
		// Mappings come after every time part and before the closing tag.
		for(int i = 0; i < styleMappings.size(); i++) {
			xml += styleMappings.get(i).toString();
		}
		
		xml += "</number:time-style>";

		return xml;
	}
	
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isVolatile() {
		return volatileFlag;
	}

	/**
	 * Affects output only when true, since false is the omitted default.
	 */
	public void setVolatile(boolean isVolatile) {
		this.volatileFlag = isVolatile;
	}

	public FormatSource getFormatSource() {
		return formatSource;
	}

	public void setFormatSource(FormatSource formatSource) {
		this.formatSource = formatSource;
	}
	
	public String getTransliterationFormat() {
		return transliterationFormat;
	}

	public void setTransliterationFormat(String transliterationFormat) {
		this.transliterationFormat = transliterationFormat;
	}

	public String getTransliterationLanguage() {
		return transliterationLanguage;
	}

	public void setTransliterationLanguage(String transliterationLanguage) {
		this.transliterationLanguage = transliterationLanguage;
	}

	public String getTransliterationCountry() {
		return transliterationCountry;
	}

	public void setTransliterationCountry(String transliterationCountry) {
		this.transliterationCountry = transliterationCountry;
	}

	public TransliterationStyle getTransliterationStyle() {
		return transliterationStyle;
	}

	public void setTransliterationStyle(TransliterationStyle transliterationStyle) {
		this.transliterationStyle = transliterationStyle;
	}

	/**
	 * Returns the live object; there is no setter, so changes are made on it directly.
	 */
	public TextProperties getTextProperties() {
		return textProperties;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Returns the live list, so entries added here are written by toString and copied by clone.
	 */
	public List<StyleMapping> getStyleMappings() {
		return styleMappings;
	}

	public Hours getHours() {
		return hours;
	}

	public void setHours(Hours hours) {
		this.hours = hours;
	}

	public Minutes getMinutes() {
		return minutes;
	}

	public void setMinutes(Minutes minutes) {
		this.minutes = minutes;
	}

	public Seconds getSeconds() {
		return seconds;
	}

	public void setSeconds(Seconds seconds) {
		this.seconds = seconds;
	}

	public AmPm getAmPm() {
		return amPm;
	}

	public void setAmPm(AmPm amPm) {
		this.amPm = amPm;
	}

	public String getHoursText() {
		return hoursText;
	}

	public void setHoursText(String hoursText) {
		this.hoursText = hoursText;
	}

	public String getMinutesText() {
		return minutesText;
	}

	public void setMinutesText(String minutesText) {
		this.minutesText = minutesText;
	}

	public String getSecondsText() {
		return secondsText;
	}

	public void setSecondsText(String secondsText) {
		this.secondsText = secondsText;
	}

	public String getAmPmText() {
		return amPmText;
	}

	public void setAmPmText(String amPmText) {
		this.amPmText = amPmText;
	}
}
