package com.syterel.office;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the document classes: XML escaping, parsing of attribute values,
 * date formatting and spreadsheet column letters.
 */
public class Util {

    private Util() {

    }

    /**
     * Escapes the five XML special characters, so the result can stand in element text and in a
     * quoted attribute value. A null value gives an empty string.
     */
    public static String encodeEscapeCharacters(String value) {
        if (value == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder(value.length() + 16);

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);

            switch (c) {
                case '&':
                    builder.append("&amp;");
                    break;
                case '<':
                    builder.append("&lt;");
                    break;
                case '>':
                    builder.append("&gt;");
                    break;
                case '"':
                    builder.append("&quot;");
                    break;
                case '\'':
                    builder.append("&apos;");
                    break;
                default:
                    builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Like encodeEscapeCharacters, and also writes tab, line feed and carriage return as character
     * references. An XML parser turns these characters into spaces inside an attribute value, so a
     * string value with line breaks keeps them only when they are written this way.
     */
    public static String encodeEscapeCharactersWithSpecialCharacters(String value) {
        if (value == null) {
            return "";
        }

        String escaped = encodeEscapeCharacters(value);
        StringBuilder builder = new StringBuilder(escaped.length() + 16);

        for (int i = 0; i < escaped.length(); i++) {
            char c = escaped.charAt(i);

            switch (c) {
                case '\t':
                    builder.append("&#9;");
                    break;
                case '\n':
                    builder.append("&#10;");
                    break;
                case '\r':
                    builder.append("&#13;");
                    break;
                default:
                    builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Replaces the characters that may not stand in a package part name (a zip entry that is also
     * used as a relative IRI in href attributes) with '_'. The folder separator '/' is kept.
     */
    public static String replaceFileNameEscapeCharacters(String fileName) {
        if (fileName == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(fileName.length());

        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);

            if (c < 0x20 || c == ' ' || c == '\\' || c == ':' || c == '*' || c == '?' || c == '"' || c == '<' || c == '>' || c == '|' || c == '#' || c == '%' || c == '&' || c == '\'') {
                builder.append('_');
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * "true" (in any case) gives true; anything else, null included, gives false.
     */
    public static boolean parseBoolean(String value) {
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    /**
     * Parses a whole number such as "12" or "+3". A value with a fraction ("1.0") is cut to its
     * whole part; a value that is no number gives 0.
     */
    public static int parseInteger(String value) {
        if (value == null) {
            return 0;
        }

        String text = value.trim();

        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Parses a percentage such as "50%" to 50. The percent sign is optional.
     */
    public static int parseIntegerPercent(String value) {
        if (value == null) {
            return 0;
        }

        return parseInteger(trim(value.trim(), "%"));
    }

    /**
     * Removes every leading and trailing character that occurs in characters, for example
     * trim("1500*", "*") gives "1500".
     */
    public static String trim(String value, String characters) {
        if (value == null || characters == null || characters.length() == 0) {
            return value;
        }

        int start = 0;
        int end = value.length();

        while (start < end && characters.indexOf(value.charAt(start)) >= 0) {
            start++;
        }

        while (end > start && characters.indexOf(value.charAt(end - 1)) >= 0) {
            end--;
        }

        return value.substring(start, end);
    }

    /**
     * Converts spreadsheet column letters to a 1-based index: "A" is 1, "Z" is 26, "AA" is 27.
     * Letters are taken in any case; a null or empty value gives 0.
     */
    public static int convertColumnIndex(String column) {
        if (column == null) {
            return 0;
        }

        int index = 0;

        for (int i = 0; i < column.length(); i++) {
            char c = Character.toUpperCase(column.charAt(i));

            if (c < 'A' || c > 'Z') {
                break;
            }

            index = index * 26 + (c - 'A' + 1);
        }

        return index;
    }

    /**
     * Converts a 1-based column index to its letters: 1 is "A", 26 is "Z", 27 is "AA". An index
     * below 1 gives an empty string.
     */
    public static String convertColumnIndex(int index) {
        StringBuilder builder = new StringBuilder();

        while (index > 0) {
            int remainder = (index - 1) % 26;
            builder.insert(0, (char) ('A' + remainder));
            index = (index - 1) / 26;
        }

        return builder.toString();
    }

    /**
     * Parses an ISO 8601 date or date-time as ODF uses it (xsd:date and xsd:dateTime):
     * "2024-05-01", "2024-05-01T12:30:00", "2024-05-01T12:30:00.123456789", with an optional
     * "Z" or "+02:00" zone. A value without a zone is local time. Fractions past milliseconds are
     * dropped. A value that is no date gives null.
     */
    public static Date parseDate(String value) {
        if (value == null) {
            return null;
        }

        String text = value.trim();

        if (text.length() < 10 || text.charAt(4) != '-' || text.charAt(7) != '-') {
            return null;
        }

        try {
            int year = Integer.parseInt(text.substring(0, 4));
            int month = Integer.parseInt(text.substring(5, 7));
            int day = Integer.parseInt(text.substring(8, 10));
            int hour = 0;
            int minute = 0;
            int second = 0;
            int millisecond = 0;
            TimeZone zone = TimeZone.getDefault();

            String rest = text.substring(10);

            if (rest.length() > 0 && (rest.charAt(0) == 'T' || rest.charAt(0) == 't' || rest.charAt(0) == ' ')) {
                rest = rest.substring(1);

                int end = 0;

                while (end < rest.length() && (Character.isDigit(rest.charAt(end)) || rest.charAt(end) == ':' || rest.charAt(end) == '.' || rest.charAt(end) == ',')) {
                    end++;
                }

                String time = rest.substring(0, end);
                rest = rest.substring(end);

                String fraction = null;
                int dot = time.indexOf('.');

                if (dot < 0) {
                    dot = time.indexOf(',');
                }

                if (dot >= 0) {
                    fraction = time.substring(dot + 1);
                    time = time.substring(0, dot);
                }

                String[] parts = time.split(":");
                hour = Integer.parseInt(parts[0]);

                if (parts.length > 1) {
                    minute = Integer.parseInt(parts[1]);
                }

                if (parts.length > 2) {
                    second = Integer.parseInt(parts[2]);
                }

                if (fraction != null && fraction.length() > 0) {
                    String milliseconds = (fraction + "00").substring(0, 3);
                    millisecond = Integer.parseInt(milliseconds);
                }
            }

            if (rest.length() > 0) {
                if (rest.equals("Z") || rest.equals("z")) {
                    zone = TimeZone.getTimeZone("UTC");
                } else if (rest.charAt(0) == '+' || rest.charAt(0) == '-') {
                    String offset = rest.length() == 5 && rest.indexOf(':') < 0 ? rest.substring(0, 3) + ":" + rest.substring(3) : rest;
                    zone = TimeZone.getTimeZone("GMT" + offset);
                }
            }

            Calendar calendar = Calendar.getInstance(zone);
            calendar.clear();
            calendar.set(year, month - 1, day, hour, minute, second);
            calendar.set(Calendar.MILLISECOND, millisecond);

            return calendar.getTime();
        } catch (NumberFormatException e) {
            return null;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Writes a date as an ISO 8601 date-time in local time without a zone, the form of
     * meta.xml's dates and of office:date-value: "2024-05-01T12:30:00", with ".123" added when the
     * milliseconds are not 0.
     */
    public static String toLocalTime(Date date) {
        if (date == null) {
            return null;
        }

        return format(date, TimeZone.getDefault(), "");
    }

    /**
     * Writes a date as a W3CDTF date-time in UTC: "2024-05-01T10:30:00Z".
     */
    public static String toUniversalTime(Date date) {
        if (date == null) {
            return null;
        }

        return format(date, TimeZone.getTimeZone("UTC"), "Z");
    }

    private static String format(Date date, TimeZone zone, String suffix) {
        String pattern = date.getTime() % 1000 != 0 ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);

        return format.format(date) + suffix;
    }
}
