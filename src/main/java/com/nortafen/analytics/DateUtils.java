/*
 * Converts between text and time: parses second-precision date-time strings as UTC, and measures
 * whole seconds between two dates.
 */
package com.nortafen.analytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static Date parseDate(String string) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;

        try {
            // Any exception from parsing, including text that does not match the pattern, is
            // logged and leaves null, so callers must check the result.
            date = format.parse(string);
        } catch (Exception e) {
            Logger.logError("Unable to create date from string: " + string);
        }

        return date;
    }

    public static long secondsBetween(Date end, Date start) {
        long difference = end.getTime() - start.getTime();
        // Integer division truncates toward zero: 1999 ms gives 1 and -1500 ms gives -1. An end
        // before start yields a negative count.
        return difference / (1000);
    }
}
