/*
 * Converts between Date values and text in the fixed America/New_York zone, whatever the device
 * zone is, and measures the gap between two dates.
 */
package com.veldavex.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static long timeBetween(Date date1, Date date2, TimeUnit timeUnit) {
        long timeMillis = date2.getTime() - date1.getTime();
        // The result is date2 minus date1, negative when date2 is earlier; the conversion
        // truncates, so 90,000 ms in MINUTES gives 1.
        return timeUnit.convert(timeMillis, TimeUnit.MILLISECONDS);
    }

    public static String formatDate(Date date) {
        String result = null;
        try {
            // Date and time go on separate lines, split by the system line separator; a null date
            // is caught and yields null.
            String pattern = "dd MMM yyyy" + System.getProperty("line.separator") + "HH:mm:ss";
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            result = dateFormat.format(date);
        } catch (NullPointerException ex) {

        }
        return result;
    }

    public static Date parseDate(String date) {
        Date result = null;
        try {
            // Text that cannot be parsed, or null input, yields null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            result = dateFormat.parse(date);
        } catch (ParseException|NullPointerException ex) { }
        return result;
    }
}
