/*
 * Reads an ODF date-style element from a stream reader into one object per date or time part, plus
 * the literal text that follows each part, and writes the same data back as XML text. read walks
 * the events until the closing date-style element. It uses a set of flags so that each text
 * element goes to the part read just before it, or to the leading literal when no part has come
 * yet. partOrder records the order in which parts were seen, and toString replays that order
 * before any part that read did not see. clone builds a copy whose parts, mappings and text
 * properties are cloned one by one.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Model of an ODF number:date-style element. It holds locale attributes, at most one of each date
 * or time part, one optional literal text after each part, the order in which the parts were read,
 * and conditional style mappings. It can be read from XML and written back to XML.
 */
public class DateStyle extends Style
{
	/**
	 * Locale attributes read from and written to number:language, number:country and number:title;
	 * a null value means the attribute is left out on output.
	 */
	private String language;
	private String country;
	private String title;
	/**
	 * Written as style:volatile only when true, so false and a missing attribute produce the same
	 * output.
	 */
	private boolean volatileFlag;
	/**
	 * Written as number:automatic-order only when true; read changes it only when the attribute is
	 * non-empty.
	 */
	private boolean autoOrder;
	/**
	 * NONE is the default and means toString writes no number:format-source attribute.
	 */
	private FormatSource formatSource = FormatSource.NONE;
	/**
	 * Each of the three transliteration strings is written only when non-null.
	 */
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	/**
	 * NONE is the default and means toString writes no number:transliteration-style attribute.
	 */
	private TransliterationStyle transliterationStyle = TransliterationStyle.NONE;
	/**
	 * Starts as an empty instance, and read only ever replaces it with a new one, so clone and
	 * toString call it without a null check.
	 */
	private TextProperties textProperties = new TextProperties();
	/**
	 * Literal from a number:text element that comes before any part; toString writes it after the
	 * text properties and before the first part.
	 */
	private String text;
	/**
	 * Conditional mappings from style:map elements, kept in document order and written after all
	 * parts.
	 */
	private List<StyleMapping> styleMappings = new ArrayList<StyleMapping>();
	/**
	 * Element names of all parts, in the order toString uses for parts that read did not see.
	 */
	private static final List<String> PARTS = Arrays.asList("day", "month", "year", "era", "day-of-week", "week-of-year", "quarter", "hours", "am-pm", "minutes", "seconds");
	/**
	 * Element names of the parts in the order read found them, each at most once. It stays empty
	 * for a style built in code.
	 */
	private List<String> partOrder = new ArrayList<String>();

	/**
	 * Each part is null when absent; a non-null part is written together with its trailing
	 * literal, and a null part drops both.
	 */
	private Day day;
	private Month month;
	private Year year;
	private Era era;
	private DayOfWeek dayOfWeek;
	private WeekOfYear weekOfYear;
	private Quarter quarter;
	private Hours hours;
	private AmPm amPm;
	private Minutes minutes;
	private Seconds seconds;

	/**
	 * Literal from the number:text element that follows the matching part. It is written only when
	 * that part is non-null, so setting one of these alone does not change the output.
	 */
	private String dayText;
	private String monthText;
	private String yearText;
	private String eraText;
	private String dayOfWeekText;
	private String weekOfYearText;
	private String quarterText;
	private String hoursText;
	private String amPmText;
	private String minutesText;
	private String secondsText;

	/**
	 * Leaves every part null and partOrder empty, so a style built here writes its parts in PARTS
	 * order.
	 */
	public DateStyle()
	{
		
	}

	/**
	 * Attributes are taken from the reader's current event, so the reader must sit on the
	 * date-style start element; after construction the reader's current event is the closing
	 * date-style end element.
	 */
	DateStyle(InternalXMLStreamReader reader) throws XMLStreamException
	{
		read(reader);
	}

	/**
	 * Sets only the inherited name; every other field keeps the same default as with the empty
	 * constructor.
	 */
	public DateStyle(String name)
	{
		this.name = name;
	}

	private void read(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// These plain string attributes are stored exactly as returned, and toString writes back
		// any that are non-null.
		name = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "name");
		displayName = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "display-name");

		language = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "language");
		country = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "country");
		title = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "title");

		transliterationFormat = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-format");
		transliterationLanguage = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-language");
		transliterationCountry = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-country");

		// These four attributes need parsing, so they are fetched first and parsed only when
		// non-empty; an empty or missing value keeps the field's default.
		String volatileAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "volatile");
		String transliterationStyleAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "transliteration-style");
		String automaticOrderAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "automatic-order");
		String formatSourceAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "format-source");

		if (volatileAttribute != null && volatileAttribute.length() > 0)
		{
			volatileFlag = Util.parseBoolean(volatileAttribute);
		}

		if (transliterationStyleAttribute != null && transliterationStyleAttribute.length() > 0)
		{
			transliterationStyle = EnumUtil.parseTransliterationStyle(transliterationStyleAttribute);
		}

		if (automaticOrderAttribute != null && automaticOrderAttribute.length() > 0)
		{
			autoOrder = Util.parseBoolean(automaticOrderAttribute);
		}

		if (formatSourceAttribute != null && formatSourceAttribute.length() > 0)
		{
			formatSource = EnumUtil.parseFormatSource(formatSourceAttribute);
		}

		// Exactly one of these flags is true at a time, and it names the field the next
		// number:text goes to. isNumber starts true, so a literal before any part goes to the
		// leading text field.
		boolean isNumber = true;
		boolean isDay = false;
		boolean isMonth = false;
		boolean isYear = false;
		boolean isEra = false;
		boolean isDayOfWeek = false;
		boolean isWeekOfYear = false;
		boolean isQuarter = false;
		boolean isHours = false;
		boolean isAmPm = false;
		boolean isMinutes = false;
		boolean isSeconds = false;

		// Each pass inspects the current event and then advances with next(); the start element of
		// date-style itself matches no branch on the first pass.
		while (true)
		{
			// Remembers the order of the parts. A part read again moves to its later place, like
			// the element that replaces the first one.
			if (reader.get().isStartElement() && PARTS.contains(reader.get().getLocalName()) && "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0".equals(reader.get().getNamespaceURI()))
			{
				partOrder.remove(reader.get().getLocalName());
				partOrder.add(reader.get().getLocalName());
			}

			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Replaces any earlier text properties, so when the element appears twice the last
				// one wins.
				textProperties = new TextProperties(reader);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("map") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// Mappings are appended in the order read, and repeated mappings are all kept.
				StyleMapping styleMapping = new StyleMapping(reader);
				styleMappings.add(styleMapping);
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("day") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// A repeated day element replaces the earlier Day object, but a dayText read after
				// the first one is kept unless another text follows the new day.
				day = new Day();

				// Only style and calendar are read for a day; each is applied only when non-empty,
				// so otherwise the Day keeps its own defaults.
				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				String calendarAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "calendar");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					day.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				if (calendarAttribute != null && calendarAttribute.length() > 0)
				{
					day.setCalendar(calendarAttribute);
				}

				// Switching the flags sends the next text to the day's literal. Example: day, text
				// ".", month, text ".", year gives dayText "." and monthText ".", while yearText
				// stays null.
				isNumber = false;
				isDay = true;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("month") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				month = new Month();

				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				String calendarAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "calendar");
				// Month is the only part that also reads textual and possessive-form; both go
				// through Util.parseBoolean when non-empty.
				String textualAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "textual");
				String possessiveFormAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "possessive-form");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					month.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				if (calendarAttribute != null && calendarAttribute.length() > 0)
				{
					month.setCalendar(calendarAttribute);
				}

				if (textualAttribute != null && textualAttribute.length() > 0)
				{
					month.setTextual(Util.parseBoolean(textualAttribute));
				}

				if (possessiveFormAttribute != null && possessiveFormAttribute.length() > 0)
				{
					month.setPossessiveForm(Util.parseBoolean(possessiveFormAttribute));
				}

				isNumber = false;
				isDay = false;
				isMonth = true;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("year") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				year = new Year();

				// Year reads the same two attributes as day, each applied only when non-empty.
				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				String calendarAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "calendar");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					year.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				if (calendarAttribute != null && calendarAttribute.length() > 0)
				{
					year.setCalendar(calendarAttribute);
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = true;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("era") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				era = new Era();

				// Era likewise reads only style and calendar.
				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				String calendarAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "calendar");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					era.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				if (calendarAttribute != null && calendarAttribute.length() > 0)
				{
					era.setCalendar(calendarAttribute);
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = true;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("day-of-week") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				dayOfWeek = new DayOfWeek();

				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				String calendarAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "calendar");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					dayOfWeek.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				if (calendarAttribute != null && calendarAttribute.length() > 0)
				{
					dayOfWeek.setCalendar(calendarAttribute);
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = true;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("week-of-year") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// Week of year reads only its calendar; no style attribute is taken from it.
				weekOfYear = new WeekOfYear();

				String calendarAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "calendar");

				if (calendarAttribute != null && calendarAttribute.length() > 0)
				{
					weekOfYear.setCalendar(calendarAttribute);
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = true;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("quarter") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				quarter = new Quarter();

				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");
				String calendarAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "calendar");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					quarter.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				if (calendarAttribute != null && calendarAttribute.length() > 0)
				{
					quarter.setCalendar(calendarAttribute);
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = true;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("hours") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// Hours, minutes and seconds read only the style attribute and no calendar.
				hours = new Hours();

				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					hours.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = true;
				isAmPm = false;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("am-pm") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// No attributes of the am-pm element are read; the part is built with the
				// constructor argument true.
				amPm = new AmPm(true);

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = true;
				isMinutes = false;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("minutes") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				minutes = new Minutes();

				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					minutes.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = true;
				isSeconds = false;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("seconds") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				seconds = new Seconds();

				String displayFormatAttribute = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0", "style");

				if (displayFormatAttribute != null && displayFormatAttribute.length() > 0)
				{
					seconds.setDisplayFormat(EnumUtil.parseDisplayFormat(displayFormatAttribute));
				}

				isNumber = false;
				isDay = false;
				isMonth = false;
				isYear = false;
				isEra = false;
				isDayOfWeek = false;
				isWeekOfYear = false;
				isQuarter = false;
				isHours = false;
				isAmPm = false;
				isMinutes = false;
				isSeconds = true;
			}
			else if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("text") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				// The content is read once and stored in exactly one field; a second text after
				// the same part overwrites the first.
				String textValue = reader.get().getElementText();

				// Elements that are not parts, such as style:map, leave the flags unchanged, so a
				// text after them still goes to the last part read.
				if (isNumber)
				{
					text = textValue;
				}
				else if (isDay)
				{
					dayText = textValue;
				}
				else if (isMonth)
				{
					monthText = textValue;
				}
				else if (isYear)
				{
					yearText = textValue;
				}
				else if (isEra)
				{
					eraText = textValue;
				}
				else if (isDayOfWeek)
				{
					dayOfWeekText = textValue;
				}
				else if (isWeekOfYear)
				{
					weekOfYearText = textValue;
				}
				else if (isQuarter)
				{
					quarterText = textValue;
				}
				else if (isHours)
				{
					hoursText = textValue;
				}
				else if (isAmPm)
				{
					amPmText = textValue;
				}
				else if (isMinutes)
				{
					minutesText = textValue;
				}
				else if (isSeconds)
				{
					secondsText = textValue;
				}
			}

			// The end check runs after the branches in the same pass and breaks before next(), so
			// the reader stays on the closing event. Only an end element in the datastyle
			// namespace ends the loop.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("date-style") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0"))
			{
				break;
			}

			reader.get().next();
		}
	}

	@Override
	public DateStyle clone()
	{
		// Built with the empty constructor, so the copy starts with its own empty lists, which are
		// filled below.
		DateStyle copy = new DateStyle();

		// A null part stays null in the copy, so a part absent here is absent there too.
		if (amPm != null)
		{
			copy.amPm = amPm.clone();
		}

		copy.amPmText = amPmText;
		copy.autoOrder = autoOrder;
		copy.country = country;

		if (day != null)
		{
			copy.day = day.clone();
		}

		if (dayOfWeek != null)
		{
			copy.dayOfWeek = dayOfWeek.clone();
		}

		copy.dayOfWeekText = dayOfWeekText;
		copy.dayText = dayText;
		// Name and display name come from the base class and are copied by hand along with the
		// rest.
		copy.displayName = displayName;

		if (era != null)
		{
			copy.era = era.clone();
		}

		copy.eraText = eraText;
		copy.formatSource = formatSource;

		if (hours != null)
		{
			copy.hours = hours.clone();
		}

		copy.hoursText = hoursText;
		copy.volatileFlag = volatileFlag;
		copy.language = language;

		if (minutes != null)
		{
			copy.minutes = minutes.clone();
		}

		copy.minutesText = minutesText;

		if (month != null)
		{
			copy.month = month.clone();
		}

		copy.monthText = monthText;
		copy.name = name;
		// Filling the copy's own list makes it write its parts in the same order, while a later
		// reorder of one list leaves the other alone.
		copy.partOrder.addAll(partOrder);

		if (quarter != null)
		{
			copy.quarter = quarter.clone();
		}

		copy.quarterText = quarterText;

		if (seconds != null)
		{
			copy.seconds = seconds.clone();
		}

		copy.secondsText = secondsText;

		// Each mapping is cloned in list order, so the copy writes its mappings in the same order.
		for (StyleMapping child : styleMappings)
		{
			copy.styleMappings.add(child.clone());
		}

		copy.text = text;
		// No null check is needed because textProperties is never null.
		copy.textProperties = textProperties.clone();
		copy.title = title;
		copy.transliterationCountry = transliterationCountry;
		copy.transliterationFormat = transliterationFormat;
		copy.transliterationLanguage = transliterationLanguage;
		copy.transliterationStyle = transliterationStyle;

		if (weekOfYear != null)
		{
			copy.weekOfYear = weekOfYear.clone();
		}

		copy.weekOfYearText = weekOfYearText;

		if (year != null)
		{
			copy.year = year.clone();
		}

		copy.yearText = yearText;

		return copy;
	}

	/**
	 * Serializes the style as a number:date-style element. The "number" prefix is the one ODF
	 * binds to the datastyle namespace that read uses, so output can be read back. Parts are
	 * written in the order they were read. Parts that read did not see, as in a style built in
	 * code, follow in the fixed order day, month, year, era, day of week, week of year, quarter,
	 * hours, am/pm, minutes, seconds.
	 */
	@Override
	public String toString()
	{
		// Each attribute is added only when set: strings when non-null, booleans when true, enums
		// when not NONE.
		String attributes = "";

		if (name != null)
		{
			// Each string value is passed through Util.encodeEscapeCharacters before it is placed
			// inside the quotes.
			attributes += " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if (displayName != null)
		{
			attributes += " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}

		if (language != null)
		{
			attributes += " number:language=\"" + Util.encodeEscapeCharacters(language) + "\"";
		}

		if (country != null)
		{
			attributes += " number:country=\"" + Util.encodeEscapeCharacters(country) + "\"";
		}

		if (title != null)
		{
			attributes += " number:title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}

		if (volatileFlag)
		{
			attributes += " style:volatile=\"true\"";
		}

		if (autoOrder)
		{
			attributes += " number:automatic-order=\"true\"";
		}

		if (formatSource != FormatSource.NONE)
		{
			// This parseFormatSource overload takes the enum and gives the text written into the
			// attribute, the opposite direction of the call in read.
			attributes += " number:format-source=\"" + EnumUtil.parseFormatSource(formatSource) + "\"";
		}

		if (transliterationFormat != null)
		{
			attributes += " number:transliteration-format=\"" + Util.encodeEscapeCharacters(transliterationFormat) + "\"";
		}

		if (transliterationLanguage != null)
		{
			attributes += " number:transliteration-language=\"" + Util.encodeEscapeCharacters(transliterationLanguage) + "\"";
		}

		if (transliterationCountry != null)
		{
			attributes += " number:transliteration-country=\"" + Util.encodeEscapeCharacters(transliterationCountry) + "\"";
		}

		// The opening tag is started here, but attributes is still being extended below.
		String element = "<number:date-style";

		if (transliterationStyle != TransliterationStyle.NONE)
		{
			// This still adds to attributes, so transliteration-style ends up last among them.
			attributes += " number:transliteration-style=\"" + EnumUtil.parseTransliterationStyle(transliterationStyle) + "\"";
		}

		element += attributes + ">";

		// The text properties are rendered first and left out when TextProperties.isEmpty judges
		// the rendered string empty.
		String styles = textProperties.toString();

		if (!TextProperties.isEmpty(styles))
		{
			element += styles;
		}

		if (text != null)
		{
			// The leading literal always comes before every part, whatever partOrder holds.
			element += "<number:text>" + Util.encodeEscapeCharacters(text) + "</number:text>";
		}

		// Parts come in the order read found them, followed by the parts read did not see in the
		// order of PARTS. The set keeps the first place of each name.
		LinkedHashSet<String> order = new LinkedHashSet<String>(partOrder);
		// Example: partOrder [month, day] gives month, day, year, era, day-of-week and so on; a
		// year set in code after reading is written third.
		order.addAll(PARTS);

		// Each name matches one branch below, and that branch writes nothing when its part is
		// null.
		for (String part : order)
		{
			if (part.equals("day") && day != null)
			{
				element += day.toString();

				// The literal is written inside the part's branch, right after the part, so it
				// never appears without it.
				if (dayText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(dayText) + "</number:text>";
				}
			}

			if (part.equals("month") && month != null)
			{
				element += month.toString();

				if (monthText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(monthText) + "</number:text>";
				}
			}

			if (part.equals("year") && year != null)
			{
				element += year.toString();

				if (yearText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(yearText) + "</number:text>";
				}
			}

			if (part.equals("era") && era != null)
			{
				element += era.toString();

				if (eraText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(eraText) + "</number:text>";
				}
			}

			if (part.equals("day-of-week") && dayOfWeek != null)
			{
				// Day of week, week of year and quarter follow the same pattern: the part, then
				// its literal if set.
				element += dayOfWeek.toString();

				if (dayOfWeekText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(dayOfWeekText) + "</number:text>";
				}
			}

			if (part.equals("week-of-year") && weekOfYear != null)
			{
				element += weekOfYear.toString();

				if (weekOfYearText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(weekOfYearText) + "</number:text>";
				}
			}

			if (part.equals("quarter") && quarter != null)
			{
				element += quarter.toString();

				if (quarterText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(quarterText) + "</number:text>";
				}
			}

			if (part.equals("hours") && hours != null)
			{
				element += hours.toString();

				if (hoursText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(hoursText) + "</number:text>";
				}
			}

			if (part.equals("am-pm") && amPm != null)
			{
				// The am-pm part and its literal follow the same pattern as the other parts.
				element += amPm.toString();

				if (amPmText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(amPmText) + "</number:text>";
				}
			}

			if (part.equals("minutes") && minutes != null)
			{
				element += minutes.toString();

				if (minutesText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(minutesText) + "</number:text>";
				}
			}

			if (part.equals("seconds") && seconds != null)
			{
				element += seconds.toString();

				if (secondsText != null)
				{
					element += "<number:text>" + Util.encodeEscapeCharacters(secondsText) + "</number:text>";
				}
			}
		}

		// Mappings come after every part, in list order.
		for (int i = 0; i < styleMappings.size(); i++)
		{
			element += (styleMappings.get(i)).toString();
		}

		// The closing tag uses the same number prefix as the opening tag.
		element += "</number:date-style>";

		return element;
	}

	public String getLanguage()
	{
		return language;
	}

	/**
	 * Passing null removes number:language from the output.
	 */
	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public boolean isVolatile()
	{
		return volatileFlag;
	}

	/**
	 * Setting false writes nothing, the same as never setting it.
	 */
	public void setVolatile(boolean isVolatile)
	{
		volatileFlag = isVolatile;
	}

	public boolean isAutoOrder()
	{
		return autoOrder;
	}

	public void setAutoOrder(boolean autoOrder)
	{
		this.autoOrder = autoOrder;
	}

	public FormatSource getFormatSource()
	{
		return formatSource;
	}

	/**
	 * Setting NONE removes number:format-source from the output.
	 */
	public void setFormatSource(FormatSource formatSource)
	{
		this.formatSource = formatSource;
	}

	public String getTransliterationFormat()
	{
		return transliterationFormat;
	}

	public void setTransliterationFormat(String transliterationFormat)
	{
		this.transliterationFormat = transliterationFormat;
	}

	public String getTransliterationLanguage()
	{
		return transliterationLanguage;
	}

	public void setTransliterationLanguage(String transliterationLanguage)
	{
		this.transliterationLanguage = transliterationLanguage;
	}

	public String getTransliterationCountry()
	{
		return transliterationCountry;
	}

	public void setTransliterationCountry(String transliterationCountry)
	{
		this.transliterationCountry = transliterationCountry;
	}

	public TransliterationStyle getTransliterationStyle()
	{
		return transliterationStyle;
	}

	/**
	 * Setting NONE removes number:transliteration-style from the output.
	 */
	public void setTransliterationStyle(TransliterationStyle transliterationStyle)
	{
		this.transliterationStyle = transliterationStyle;
	}

	/**
	 * Returns the live object, so callers edit it in place; there is no setter.
	 */
	public TextProperties getTextProperties()
	{
		return textProperties;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * The leading literal is written before all parts, even when no part is set.
	 */
	public void setText(String text)
	{
		this.text = text;
	}

	/**
	 * Returns the live list, so additions and removals by callers show up in toString and clone.
	 */
	public List<StyleMapping> getStyleMappings()
	{
		return styleMappings;
	}

	public Day getDay()
	{
		return day;
	}

	/**
	 * Setting a part does not touch partOrder, so a part new to a style that was read is written
	 * at its PARTS place after the parts that were read; null removes the part and its literal
	 * from output.
	 */
	public void setDay(Day day)
	{
		this.day = day;
	}

	public Month getMonth()
	{
		return month;
	}

	public void setMonth(Month month)
	{
		this.month = month;
	}

	public Year getYear()
	{
		return year;
	}

	public void setYear(Year year)
	{
		this.year = year;
	}

	public Era getEra()
	{
		return era;
	}

	public void setEra(Era era)
	{
		this.era = era;
	}

	public DayOfWeek getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(DayOfWeek dayOfWeek)
	{
		this.dayOfWeek = dayOfWeek;
	}

	public WeekOfYear getWeekOfYear()
	{
		return weekOfYear;
	}

	public void setWeekOfYear(WeekOfYear weekOfYear)
	{
		this.weekOfYear = weekOfYear;
	}

	public Quarter getQuarter()
	{
		return quarter;
	}

	public void setQuarter(Quarter quarter)
	{
		this.quarter = quarter;
	}

	public Hours getHours()
	{
		return hours;
	}

	public void setHours(Hours hours)
	{
		this.hours = hours;
	}

	public Minutes getMinutes()
	{
		return minutes;
	}

	public void setMinutes(Minutes minutes)
	{
		this.minutes = minutes;
	}

	public Seconds getSeconds()
	{
		return seconds;
	}

	public void setSeconds(Seconds seconds)
	{
		this.seconds = seconds;
	}

	public AmPm getAmPm()
	{
		return amPm;
	}

	public void setAmPm(AmPm amPm)
	{
		// As with the other part setters, partOrder is not changed here.
		this.amPm = amPm;
	}

	public String getDayText()
	{
		return dayText;
	}

	/**
	 * Written only while a day is set; with day null the literal is kept but not output.
	 */
	public void setDayText(String dayText)
	{
		this.dayText = dayText;
	}

	public String getMonthText()
	{
		return monthText;
	}

	public void setMonthText(String monthText)
	{
		this.monthText = monthText;
	}

	public String getYearText()
	{
		return yearText;
	}

	public void setYearText(String yearText)
	{
		this.yearText = yearText;
	}

	public String getEraText()
	{
		return eraText;
	}

	public void setEraText(String eraText)
	{
		this.eraText = eraText;
	}

	public String getDayOfWeekText()
	{
		return dayOfWeekText;
	}

	public void setDayOfWeekText(String dayOfWeekText)
	{
		this.dayOfWeekText = dayOfWeekText;
	}

	public String getWeekOfYearText()
	{
		return weekOfYearText;
	}

	public void setWeekOfYearText(String weekOfYearText)
	{
		this.weekOfYearText = weekOfYearText;
	}

	public String getQuarterText()
	{
		return quarterText;
	}

	public void setQuarterText(String quarterText)
	{
		this.quarterText = quarterText;
	}

	public String getHoursText()
	{
		return hoursText;
	}

	public void setHoursText(String hoursText)
	{
		this.hoursText = hoursText;
	}

	public String getMinutesText()
	{
		return minutesText;
	}

	public void setMinutesText(String minutesText)
	{
		this.minutesText = minutesText;
	}

	public String getSecondsText()
	{
		return secondsText;
	}

	public void setSecondsText(String secondsText)
	{
		this.secondsText = secondsText;
	}

	public String getAmPmText()
	{
		return amPmText;
	}

	public void setAmPmText(String amPmText)
	{
		// Written right after the am-pm part, and dropped from output while amPm is null.
		this.amPmText = amPmText;
	}
}
