package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Dates of the health record: the server's yyyy-MM-dd form and the dd MMM yyyy form shown. */
public final class DateUtils {

    private static final DateUtils INSTANCE = new DateUtils();
    private static final String SERVER_FORMAT = "yyyy-MM-dd";
    private static final String DISPLAY_FORMAT = "dd MMM yyyy";

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    /** A yyyy-MM-dd date as a calendar; an unreadable one gives today. */
    public Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException ignored) {
            // Today stands.
        }
        return calendar;
    }

    /** The day (month from 0) in the server's yyyy-MM-dd form. */
    public String formatDate(int year, int month, int day) {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
    }

    /** The day (month from 0) as shown, dd MMM yyyy; the server form is not read again. */
    public String formatDisplay(String date, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    /** A date from one pattern into another; an unreadable one is returned as it is. */
    public String convertDateFormat(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The calendar's moment in the given pattern. */
    public String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }
}
