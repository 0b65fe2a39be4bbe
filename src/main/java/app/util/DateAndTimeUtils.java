/*
 * Parses and formats dates and times for display and for ISO-style API strings, using
 * SimpleDateFormat and Calendar with a fresh formatter in each call, so no formatter state is
 * shared between calls. Most instance methods go through parseIsoDate, whose mask argument picks
 * defaults: bit 2 forces the local zone and bit 4 the default locale. The instance wrappers near
 * the end pass those masks on behalf of callers. The injected PreferenceHelper and
 * ResourceProvider are used only by formatDisplayDate and timeAgo, for the selected language and
 * for localized unit labels. Failure handling differs by method: some return "" or null, others
 * throw.
 */
package app.util;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.marsaBaghush.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

import org.bson.types.ObjectId;

public final class DateAndTimeUtils {
    /**
     * Read by formatDisplayDate and timeAgo to choose language-specific markers and word order.
     */
    public final PreferenceHelper preferenceHelper;
    /**
     * Supplies the localized unit and "ago" labels that timeAgo joins into its result.
     */
    public final ResourceProvider resourceProvider;

    @Inject
    public DateAndTimeUtils(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        this.preferenceHelper = preferenceHelper;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday); an unparsable date is rethrown
     * unchecked as ParseException.
     */
    public static int getDayOfWeekFromSlashDate(String date) {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as "32/01/2024"
        // rolls over to 1 February instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        java.util.Date parsed;
        try {
            parsed = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            // sneakyThrow always throws; the throw keyword only tells the compiler that parsed is
            // assigned on every path that reaches the lines below.
            throw sneakyThrow(e);
        }
        // The parse and the calendar both use the default zone, so the weekday matches the written
        // date; for example, "05/03/2024" gives 3, Calendar.TUESDAY.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        calendar.setTime(parsed);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Compares day-of-year and year in the default time zone; instants on the same UTC day may
     * still differ here.
     */
    public boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance(Locale.getDefault());
        Calendar cal2 = Calendar.getInstance(Locale.getDefault());
        cal1.setTime(date1);
        cal2.setTime(date2);

        // Checking the year as well stops 1 January of two different years, both with DAY_OF_YEAR
        // 1, from counting as the same day.
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Parses "yyyy-MM-dd" plus "HH:mm:ss" in the default zone, then writes a literal 'Z' without
     * converting to UTC, e.g. "2024-03-05" + "14:30:00" gives "2024-03-05T14:30:00.000Z". Returns
     * "" when parsing fails.
     */
    public static String combineToIsoDateTime(DateAndTimeUtils dateUtils2, String date, String time) {
        // time must include seconds; "14:30" alone leaves the ss field unmatched, so the
        // ParseException branch returns "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String output = "";

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

        try {
            // A null date or time is concatenated as the text "null", which fails to parse and
            // gives "".
            java.util.Date parseDate = sdf.parse(date + " " + time);
            Objects.requireNonNull(parseDate);
            output = sdf2.format(parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Reads the date as midnight UTC and shifts it to local wall time; a null input returns null.
     */
    public static Date parseSlashDate(String date) {
        Date parsedDate = null;
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            // Reading in UTC fixes the parsed instant at midnight UTC of the written day, whatever
            // the device zone is.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date parsed = dateFormat.parse(date);
                // Formatting and reparsing at minute precision drops seconds and milliseconds.
                SimpleDateFormat localFormat = new SimpleDateFormat("dd/M/yyyy - hh:mm a", Locale.getDefault());
                localFormat.setTimeZone(TimeZone.getDefault());
                // The format and the reparse share the default zone, so the instant is kept; at
                // UTC+2, "05/03/2024" formats as "05/3/2024 - 02:00 AM" and parses back to that
                // same moment.
                String localString = localFormat.format(parsed);
                parsedDate = localFormat.parse(localString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When parsing failed, parsedDate is still null and this throws NullPointerException.
            Objects.requireNonNull(parsedDate);
        }

        return parsedDate;
    }

    /**
     * mask bit 2 forces the local zone and bit 4 forces the default locale, overriding the passed
     * arguments.
     */
    public static Date parseIsoDate(DateAndTimeUtils dateUtils2, String date, boolean useLocalTimeZone, Locale locale, int mask) {
        if ((mask & 2) != 0) {
            useLocalTimeZone = true;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }

        Date parsedDate = null;
        // A null date skips all parsing and returns null whatever the mask is.
        if (date != null) {
            // A 19-character input such as "2024-03-05T14:30:00" has no millis or 'Z'; anything
            // else must match the millisecond form.
            SimpleDateFormat isoDateFormat = (date.length() == 19)
                    ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
                    : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);

            // Without local time zone the text is read as UTC, so 14:30 becomes local 16:30 at
            // UTC+2.
            isoDateFormat.setTimeZone(useLocalTimeZone ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));

            try {
                // "2024-03-05T14:30:00Z" has 20 characters, so it takes the millisecond pattern,
                // fails to parse, and ends in the NullPointerException below.
                Date parsed = isoDateFormat.parse(date);
                SimpleDateFormat localDateFormat = new SimpleDateFormat("dd/M/yyyy - hh:mm a", locale);
                localDateFormat.setTimeZone(TimeZone.getDefault());
                String localString = localDateFormat.format(parsed);
                // As in parseSlashDate, the format and the reparse both use the default zone, so
                // the parsed instant survives at minute precision.
                parsedDate = localDateFormat.parse(localString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-null but unparsable input throws NullPointerException rather than returning
            // null.
            Objects.requireNonNull(parsedDate);
        }

        return parsedDate;
    }

    /**
     * English month names are required, e.g. "05-Mar-24"; two-digit years resolve near the present
     * century.
     */
    public Date parseShortDate(String date) {
        Date parsedDate = null;
        if (date != null) {
            // For two-digit years, SimpleDateFormat picks the century that puts the date within 80
            // years before and 20 years after the moment the formatter was created.
            SimpleDateFormat shortFormat = new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH);
            shortFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date parsed = shortFormat.parse(date);
                SimpleDateFormat localFormat = new SimpleDateFormat("dd/M/yyyy - hh:mm a", Locale.ENGLISH);
                localFormat.setTimeZone(TimeZone.getDefault());
                String localString = localFormat.format(parsed);
                // The round trip in the default zone keeps midnight UTC of the written day as the
                // result.
                parsedDate = localFormat.parse(localString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Objects.requireNonNull(parsedDate);
        }

        return parsedDate;
    }

    /**
     * Converts "2:05 PM" to "14:05:00"; null or unparsable input yields "".
     */
    public String to24HourTime(String time) {
        String output = "";

        if (time != null) {
            // Locale.US requires an AM or PM marker, so a 24-hour string such as "14:05" fails to
            // parse and returns "".
            SimpleDateFormat source = new SimpleDateFormat("h:mm a", Locale.US);
            SimpleDateFormat target = new SimpleDateFormat("HH:mm:ss", Locale.US);

            try {
                Date sourceDate = source.parse(time);
                Objects.requireNonNull(sourceDate);
                output = target.format(sourceDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    /**
     * Returns null when hhmm cannot be parsed; the date part is the epoch day.
     */
    public static Date parseHourMinute(DateAndTimeUtils dateUtils2, String hhmm) {
        Date parsed;

        Locale formatLocale = Locale.getDefault();
        try {
            // "H:mm" accepts both "9:05" and "14:30"; a null hhmm throws NullPointerException from
            // parse, which this catch does not handle.
            parsed = new SimpleDateFormat("H:mm", formatLocale).parse(hhmm);
        } catch (ParseException e) {
            e.printStackTrace();
            parsed = null;
        }

        return parsed;
    }

    /**
     * The calendar is unused; output is local wall time with a literal 'Z' suffix, not converted
     * to UTC.
     */
    public static String formatIsoDate(Date date, Locale locale) {
        Calendar instance = Calendar.getInstance(TimeZone.getDefault(), locale);
        instance.setTime(date);

        // The pattern is applied in the default zone, so at UTC+2 an instant of 12:30 UTC prints
        // as "...T14:30:00.000Z".
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale).format(date);
    }

    public static String formatIsoDateDefault(DateAndTimeUtils dateUtils2, Date date) {
        // Fixes the locale to the device default before delegating, so digits and the pattern
        // fields follow that locale.
        Locale formatLocale = Locale.getDefault();

        return formatIsoDate(date, formatLocale);
    }

    /**
     * Round-trips through local display text, so seconds and millis are dropped and the result is
     * shifted by the local offset before being written with 'Z'.
     */
    public String normalizeIsoDate(String date) {
        // Input without milliseconds, such as "2024-03-05T14:30:00Z", fails to parse and returns
        // null; a null input throws NullPointerException, which the ParseException catch does not
        // handle.
        SimpleDateFormat source = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        source.setTimeZone(TimeZone.getTimeZone("UTC"));

        String output = null;
        try {
            Date parsed = source.parse(date);
            SimpleDateFormat target = new SimpleDateFormat("dd/M/yyyy - hh:mm a", Locale.ENGLISH);
            target.setTimeZone(TimeZone.getDefault());
            // The format and the parse share the default zone, so the instant is kept and only
            // seconds and milliseconds are lost; "2024-03-05T14:30:45.123Z" comes back as
            // "2024-03-05T14:30:00.000Z".
            Date reparsed = target.parse(target.format(parsed));
            output = source.format(reparsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * A null timestamp yields ""; otherwise the format is applied in the default zone with English
     * names.
     */
    public static String formatTimestamp(Long timestamp, String format) {
        if (timestamp != null) {
            // Unboxing happens only after the null check; the calendar uses the default zone, so
            // timestamp 0 with "HH:mm" gives "00:00" only in a zone at UTC.
            long millis = timestamp.longValue();
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);

            java.util.Date date = calendar.getTime();
            String formattedDate = sdf.format(date);

            return formattedDate;
        }
        return "";
    }

    /**
     * mask bit 2 replaces format with "dd MMM yyyy"; bit 4 makes the ISO text read in the local
     * zone.
     */
    public static String formatDateDefault(DateAndTimeUtils dateUtils2, String date, String format, int mask) {
        // Without bit 2, a null format reaches the SimpleDateFormat constructor in formatDate and
        // throws.
        boolean useTimezone = false;
        if ((mask & 2) != 0) {
            format = "dd MMM yyyy";
        }
        if ((mask & 4) != 0) {
            useTimezone = true;
        }

        // The format is applied to the parsed instant in the default zone, with parseIsoDate told
        // to use the default locale.
        return dateUtils2.formatDate(date, format, useTimezone);
    }

    /**
     * Input is read as UTC and written in the default zone; null or any failure returns "".
     */
    public static String convertDateFormat(String date, String originalFormat, String newFormat) {
        try {
            SimpleDateFormat inputSdf = new SimpleDateFormat(originalFormat, Locale.getDefault());
            inputSdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            // A null date skips parsing and returns "" through the parsed != null check instead of
            // reaching the catch.
            Date parsed = date != null ? inputSdf.parse(date) : null;
            // No zone is set on the output formatter, so it writes the UTC-read instant in the
            // default zone.
            SimpleDateFormat outputSdf = new SimpleDateFormat(newFormat, Locale.getDefault());
            return parsed != null ? outputSdf.format(parsed) : "";

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Both sides use the default zone, so no shift happens; failures return "".
     */
    public static String reformatDate(String date, String inputFormat, String outputFormat) {
        try {
            // The input and output formatters both use the default zone and locale, so "14:30"
            // with "HH:mm" to "h:mm a" gives "2:30 PM" under an English default locale, with AM/PM
            // text following that locale.
            SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.getDefault());
            Date parsed = date != null ? sdf.parse(date) : null;
            SimpleDateFormat sdf2 = new SimpleDateFormat(outputFormat, Locale.getDefault());

            return parsed != null ? sdf2.format(parsed) : "";

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The 'Z' is matched literally, so input is read as local time; returns null on parse failure.
     */
    public static String isoToDisplayDate(String isoDate) {
        // A null isoDate throws NullPointerException from parse, which the ParseException catch
        // does not handle.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String sdfParsed = null;

        try {
            java.util.Date sdfDate = sdf.parse(isoDate);
            // Only the date part survives, e.g. "2024-03-05T14:30:00.000Z" becomes "05 Mar 2024"
            // under an English default locale.
            sdfParsed = sdf2.format(sdfDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sdfParsed;
    }

    public static int getMinuteOfDefaultLocale(DateAndTimeUtils dateUtils2, String isoDate) {
        Locale formatLocale = Locale.getDefault();
        // Passes the default locale so getMinute reads the text in the local zone with
        // device-default symbols.
        return dateUtils2.getMinute(isoDate, formatLocale);
    }

    public final String formatFullDate(String isoDate) {
        // Mask 6 reads the text in the local zone with the default locale; a null isoDate makes
        // setTime throw.
        Date date = parseIsoDate(this, isoDate, false, null, 6);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(date);
        int calendarYear = calendar.get(Calendar.YEAR);
        int calendarMonth = calendar.get(Calendar.MONTH);
        int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 7 and 1 are Calendar.DAY_OF_WEEK and Calendar.SHORT, giving the abbreviated day name,
        // e.g. "Tue".
        String calendarDayName = calendar.getDisplayName(7, 1, Locale.getDefault());
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        // Month names are full names in the default locale, so the result reads like "Tue, March
        // 5".
        String[] months = dateFormatSymbols.getMonths();

        // Month names come from DateFormatSymbols, indexed 0-11 by Calendar.MONTH.
        return calendarDayName + ", " + months[calendarMonth] + " " + calendarDay;
    }

    /**
     * An unparsable time leaves parsed null, so formatIsoDate throws; the result keeps today's
     * date, e.g. "9:05" gives "09:05 AM".
     */
    public final String formatTime12h(String time) {
        if (time == null) return "";

        Locale locale = Locale.ENGLISH;
        Calendar calendar = Calendar.getInstance(locale);
        Date parsed = null;

        try {
            // "H:mm" accepts hours 0 to 23, so "9:05" and "21:05" both parse.
            parsed = new SimpleDateFormat("H:mm", locale).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Starting from now keeps today's date, and the next three sets replace only the hour,
        // minute and second.
        calendar.setTime(new Date());
        // Hour and minute are round-tripped through the ISO form, which parseIsoDate reads back in
        // the local zone, so they match the input.
        calendar.set(Calendar.HOUR_OF_DAY, getHour(formatIsoDate(parsed, locale), locale));
        calendar.set(Calendar.MINUTE, getMinute(formatIsoDate(parsed, locale), locale));
        calendar.set(Calendar.SECOND, 0);

        // "hh" pads the hour to two digits and Locale.ENGLISH fixes the AM/PM text, so 21:05
        // becomes "09:05 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", locale);
        String formattedTime = dateFormat.format(calendar.getTime());

        return formattedTime;
    }

    public final String formatSlashDate(String isoDate) {
        // Returns day/month/year without padding, e.g. "5/3/2024"; null only when isoDate is null.
        Date date = parseIsoDate(this, isoDate, false, null, 6);

        // An unparsable isoDate throws inside parseIsoDate, so this branch only separates the null
        // case.
        if (date != null) {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            calendar.setTime(date);

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March gives 2 and is shown as 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            return day + "/" + month + "/" + year;
        }
        return null;
    }

    public final String formatDate(String date, String format, boolean useTimezone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        // Mask 4 uses the default locale; a null date throws NullPointerException here.
        Date parsedDate = parseIsoDate(this, date, useTimezone, null, 4);
        Objects.requireNonNull(parsedDate);

        return dateFormat.format(parsedDate);
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, 1 = Sunday to 7 = Saturday.
     */
    public final int getDayOfWeek(String isoDate) {
        // Mask 6 reads the text in the local zone with the default locale, so the weekday is the
        // one written in the text.
        Date date = parseIsoDate(this, isoDate, false, null, 6);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(date);

        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * With time, e.g. "Tuesday, March 5 , 2:07 PM"; without, "Tuesday, March 5". A null input
     * yields "".
     */
    public final String formatDisplayDate(String isoDate, boolean withTime) {
        String formattedDate = "";

        if (isoDate != null) {
            // Mask 6 reads the text as local time, so the displayed day and hour are the ones
            // written in the text.
            Date date = parseIsoDate(this, isoDate, false, null, 6);

            Calendar calendar = withTime
                    ? Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
                    : Calendar.getInstance(Locale.getDefault());
            if (withTime) {
                calendar.setTime(date);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.SHORT in getDisplayName gives an abbreviated day name such as "Tue".
                String dayOfWeek = calendar.getDisplayName(7, 1, Locale.getDefault());
                new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime());

                // The same text is parsed again with the same mask, so timeCalendar holds the same
                // instant as date.
                Date timeDate = parseIsoDate(this, isoDate, false, null, 6);
                Calendar timeCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                timeCalendar.setTime(timeDate);

                int timeYear = timeCalendar.get(Calendar.YEAR);
                int timeMonth = timeCalendar.get(Calendar.MONTH) + 1;
                int timeDay = timeCalendar.get(Calendar.DAY_OF_MONTH);
                // Pads the minute to two digits, e.g. 7 becomes "07".
                String minute = String.format("%02d", timeCalendar.get(Calendar.MINUTE), Locale.getDefault());

                String amPm;
                // Calendar.AM_PM 0 is the morning half; non-English selections get the other
                // marker string.
                if (timeCalendar.get(Calendar.AM_PM) == 0) {
                    // The selected language's code decides the marker; only "en" gets the Latin AM
                    // and PM text.
                    amPm = "en".equals(preferenceHelper.getSelectedLanguage().code)
                            ? "AM" : "\u064b\u064b\u0635";
                } else {
                    amPm = "en".equals(preferenceHelper.getSelectedLanguage().code)
                            ? "PM" : "\u0645";
                }

                // HOUR 0 means 12 in 12-hour display, so midnight and noon show as "12:mm".
                String timeString = timeCalendar.get(Calendar.HOUR) == 0
                        ? ("12:" + minute + " " + amPm)
                        : (timeCalendar.get(Calendar.HOUR) + ":" + minute + " " + amPm);

                // The pieces join as day name, full month name, day number, then " , " and the
                // time, e.g. "Tue, March 5 , 2:07 PM".
                formattedDate = dayOfWeek + ", " +
                        new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime()) +
                        " " + day + " , " + timeString;
            } else {
                calendar.setTime(date);

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String dayOfWeek = calendar.getDisplayName(7, 1, Locale.getDefault());
                String monthName = new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime());

                formattedDate = dayOfWeek + ", " + monthName + " " + day;
            }
        }

        return formattedDate;
    }

    public final int getHour(String isoDate, Locale locale) {
        // Mask 2 reads the text in the local zone using the given locale.
        Date date = parseIsoDate(this, isoDate, false, locale, 2);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), locale);
        calendar.setTime(date);

        // HOUR_OF_DAY runs from 0 to 23, so 2 PM gives 14.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public final int getMinute(String isoDate, Locale locale) {
        Date date = parseIsoDate(this, isoDate, false, locale, 2);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), locale);
        calendar.setTime(date);

        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Rounds any partial hour up, e.g. 14:01 gives 15; 23:30 gives 24, not 0.
     */
    public final int getRoundedHour(String isoDate) {
        Date date = parseIsoDate(this, isoDate, false, null, 6);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(date);

        return calendar.get(Calendar.MINUTE) > 0 ? calendar.get(Calendar.HOUR_OF_DAY) + 1 : calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Age is measured from the ObjectId's embedded creation seconds.
     */
    public final String timeAgo(String id) {
        // ObjectId expects a 24-character hex id and throws IllegalArgumentException for anything
        // else.
        ObjectId objectId = new ObjectId(id);
        long secondsPerMinute = 60;
        // getTimestamp gives the embedded creation time in epoch seconds, so the difference is the
        // age in whole seconds.
        long currentTimeSeconds = System.currentTimeMillis() / 1000 - objectId.getTimestamp();
        // Each unit is the remainder within the next larger one; 3725 seconds gives 0 days, 1
        // hour, 2 minutes and 5 seconds, which shows as one hour.
        long days = currentTimeSeconds / 86400;
        long hours = (currentTimeSeconds / 3600) % 24;
        long minutes = (currentTimeSeconds / secondsPerMinute) % secondsPerMinute;
        long seconds = currentTimeSeconds % secondsPerMinute;
        // Despite the name this counts months as 28-day blocks, e.g. 60 days gives 2; years are 12
        // such blocks, or 336 days.
        int weeks = (int) Math.floor((int) Math.floor(days / 7) / 4); // months
        // Integer division makes years 0 until 12 blocks of 28 days have passed.
        int years = (int) Math.floor(weeks / 12);

        String timeLabel;

        if (years >= 1) {
            String periodLabel;
            if (years >= 2) {
                timeLabel = resourceProvider.getString(R.string.years);
                periodLabel = years + " " + timeLabel;
            } else {
                timeLabel = resourceProvider.getString(R.string.year);
                periodLabel = years + " " + timeLabel;
            }
            timeLabel = periodLabel;
        } else if (weeks <= 0) {
            if (days > 0) {
                String periodLabel;
                if (days > 1) {
                    periodLabel = resourceProvider.getString(R.string.days);
                    timeLabel = days + " " + periodLabel;
                } else {
                    periodLabel = resourceProvider.getString(R.string.day);
                    timeLabel = days + " " + periodLabel;
                }
            } else {
                String periodLabel;
                // Exactly 1 hour is singular; 0 hours falls through to minutes and seconds.
                if (hours == 1) {
                    periodLabel = resourceProvider.getString(R.string.hour);
                    timeLabel = hours + " " + periodLabel;
                } else if (hours <= 1) {
                    if (minutes == 1) {
                        periodLabel = resourceProvider.getString(R.string.minute);
                        timeLabel = minutes + " " + periodLabel;
                    } else if (minutes <= 1) {
                        // Zero or one seconds both show "1" with the singular label.
                        if (seconds < 2) {
                            periodLabel = resourceProvider.getString(R.string.second);
                            timeLabel = "1 " + periodLabel;
                        } else {
                            periodLabel = resourceProvider.getString(R.string.seconds);
                            timeLabel = seconds + " " + periodLabel;
                        }
                    } else {
                        periodLabel = resourceProvider.getString(R.string.minutes);
                        timeLabel = minutes + " " + periodLabel;
                    }
                } else {
                    periodLabel = resourceProvider.getString(R.string.hours);
                    timeLabel = hours + " " + periodLabel;
                }
            }
        } else {
            String periodLabel;
            // Any number of blocks above 1 uses the plural label; exactly 1 uses the singular.
            if (weeks > 1) {
                periodLabel = resourceProvider.getString(R.string.months);
                timeLabel = weeks + " " + periodLabel;
            } else {
                periodLabel = resourceProvider.getString(R.string.month);
                timeLabel = weeks + " " + periodLabel;
            }
        }

        // English puts the ago label after the amount; other languages put it first.
        if (preferenceHelper.getSelectedLanguage() == Language.ENGLISH) {
            String agoLabel = resourceProvider.getString(R.string.ago);
            timeLabel = timeLabel + ' ' + agoLabel;
        } else {
            String agoLabel = resourceProvider.getString(R.string.ago);
            timeLabel = agoLabel + ' ' + timeLabel;
        }

        return timeLabel;
    }

    // True when the second time is before the first one, unless both fall in the same hour at most 15 minutes apart
    public final boolean isTimeGapValid(String departureIsoTime, String arrivalIsoTime) {
        // Any parse failure is caught and reported as no gap.
        boolean hasGap = false;
        try {
            // Mask 6 reads both texts as local time with the default locale, so the comparison is
            // on the written clock times.
            Date departureDate = parseIsoDate(this, departureIsoTime, false, null, 6);
            Objects.requireNonNull(departureDate);
            Date arrivalDate = parseIsoDate(this, arrivalIsoTime, false, null, 6);
            Objects.requireNonNull(arrivalDate);

            // Only an arrival before the departure can give true; equal or later times leave
            // false. With departure 10:20, arrival 10:10 stays in the same hour and 10 minutes
            // back, so false; arrival 09:55 changes hour, so true.
            if (arrivalDate.before(departureDate)) {
                // Uses the deprecated local-zone Date getters; only the same hour and at most 15
                // minutes earlier counts as no gap.
                if (arrivalDate.getHours() == departureDate.getHours()
                        && departureDate.getMinutes() - arrivalDate.getMinutes() <= 15) {
                    hasGap = false;
                } else {
                    hasGap = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasGap;
    }

    // Instance forms with the defaults that callers leave out (mask bits as in the static forms).
    public final Date parseIsoDate(String date) {
        // Mask 6 sets both the local zone and the default locale, overriding the false and null
        // passed alongside it.
        return parseIsoDate(this, date, false, null, 6);
    }

    public static Date parseDateDefault(DateAndTimeUtils dateUtils2, String date, boolean useLocalTimeZone, Locale locale, int mask) {
        // Passes every argument, mask included, straight through, so its results match
        // parseIsoDate exactly.
        return parseIsoDate(dateUtils2, date, useLocalTimeZone, locale, mask);
    }

    public final Date parseHourMinute(String hhmm) {
        // Delegates to the static form; the date part of the result is the epoch day.
        return parseHourMinute(this, hhmm);
    }

    public final String formatIsoDateDefault(Date date) {
        return formatIsoDateDefault(this, date);
    }

    public final int getMinuteOfDefaultLocale(String isoDate) {
        return getMinuteOfDefaultLocale(this, isoDate);
    }

    public final String combineToIsoDateTime(String date, String time) {
        // Delegates to the static form, which returns "" when the combined text fails to parse.
        return combineToIsoDateTime(this, date, time);
    }

    public final String formatDateDefault(String date) {
        // Mask 6 replaces the null format with "dd MMM yyyy" and reads the text in the local zone.
        return formatDateDefault(this, date, null, 6);
    }

    public final String formatDateDefault(String date, String format) {
        // Mask 4 keeps the caller's format and reads the text in the local zone.
        return formatDateDefault(this, date, format, 4);
    }

    public static String formatDateDefault(DateAndTimeUtils dateUtils2, String date) {
        // Same defaults as the one-argument instance form: "dd MMM yyyy" and the local zone.
        return formatDateDefault(dateUtils2, date, null, 6);
    }

    public static String formatDateDefault(DateAndTimeUtils dateUtils2, String date, String format) {
        // Same as the two-argument instance form: the given format, read in the local zone.
        return formatDateDefault(dateUtils2, date, format, 4);
    }

    public static String formatDate(DateAndTimeUtils dateUtils2, String date, String format, int mask) {
        // Passes the mask unchanged, so bit 2 still overrides format and bit 4 still selects the
        // local zone.
        return formatDateDefault(dateUtils2, date, format, mask);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is thrown as is without the
        // caller having to declare it.
        throw (T) thrown;
    }
}
