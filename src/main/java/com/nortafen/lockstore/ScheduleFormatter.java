/*
 * Turns access data into display text. formatSchedule reads the minute, hour and day-of-week
 * fields of a start and an end cron string into one sentence. describeAccess picks a label for
 * each privilege, using formatSchedule for scheduled access and secondsUntil for the remaining
 * time of Free access. parseDate reads UTC timestamps with milliseconds for secondsUntil. All
 * methods are static and keep no state.
 */
package com.nortafen.lockstore;

import android.text.TextUtils;

import com.nortafen.support.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * ScheduleFormatter - used to convert cron format access schedules into human readable strings
 *
 * Fields are minute, hour, day of month, month and day of week; * means all.
 * Day of month and month are not used.
 *
 * Day of week Sunday - Saturday (0|1|2|3|4|5|6)
 * Day of week Monday = (1)
 */
public class ScheduleFormatter {

    /**
     * Returns whole seconds from now until the given time. The value is negative once that time
     * has passed and 0 when the text is null or can't be parsed. For example, 90.5 seconds away
     * gives 90, because the division truncates.
     */
    public static long secondsUntil(String dateString) {
        long ret = 0;

        // ISO 8601 date time with milliseconds
        Date d = parseDate(dateString);
        if (d != null) {
            Date today = new Date();
            long diff = d.getTime() - today.getTime();

            ret = diff / 1000;
        }

        return ret;
    }

    public static String formatSchedule(String startSchedule, String endSchedule) {
        // If either string is null, the description is empty.
        if (startSchedule == null || endSchedule == null) {
            return "";
        }

        // A "*" or absent minute or hour leaves its string empty, and isAllDay then treats the
        // schedule as all day. days stays empty if the start schedule has fewer than five fields.
        String startHour = "", startMin = "", days = "";

        StringTokenizer st = new StringTokenizer(startSchedule, " ");
        int pos = 0;
        String token;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            switch (pos) {
                case 0: //Min
                    if (!token.equals("*")) {
                        startMin = token;
                    }
                    break;
                case 1: //Hour
                    if (!token.equals("*")) {
                        startHour = token;
                    }
                    break;
                case 2: //DayOfMonth
                    break;
                case 3: //Month
                    break;
                case 4: //DayOfWeek
                    // Days are joined in the order given: "1|2" becomes "Mondays and Tuesdays",
                    // and "1|3|5" becomes "Mondays, Wednesdays, and Fridays". Values outside 0–6
                    // add no name but still add separators, and a non-numeric value throws
                    // NumberFormatException.
                    int numDayTokens = 0;
                    if (!token.equals("*")) {
                        StringTokenizer dT = new StringTokenizer(token, "|");
                        numDayTokens = dT.countTokens();
                        int count = 1;
                        while (dT.hasMoreTokens()) {
                            int d = Integer.parseInt(dT.nextToken());
                            switch (d) {
                                case 0:
                                    days += "Sundays";
                                    break;
                                case 1:
                                    days += "Mondays";
                                    break;
                                case 2:
                                    days += "Tuesdays";
                                    break;
                                case 3:
                                    days += "Wednesdays";
                                    break;
                                case 4:
                                    days += "Thursdays";
                                    break;
                                case 5:
                                    days += "Fridays";
                                    break;
                                case 6:
                                    days += "Saturdays";
                                    break;
                            }
                            if (numDayTokens == 2 && count == 1) {
                                days += " and ";
                            } else if (numDayTokens > 2 && (count + 1) == numDayTokens) {
                                days += ", and ";
                            } else if (!(numDayTokens == 1 || count == numDayTokens)) {
                                days += ", ";
                            }
                            ++count;
                        } // end while(dT.hasMoreTokens())
                    } // end if (!token.equals("*"))
                    // A "*" field, or seven or more listed days, reads as "every day".
                    if (numDayTokens == 0 || numDayTokens > 6)
                        days = "every day";
                    break;
                default:
                    break;
            }
            ++pos;
        } // end while(st.hasMoreTokens())

        // Only minute and hour are taken from the end schedule; its other fields are skipped.
        String endHour = "", endMin = "";
        pos = 0;
        st = new StringTokenizer(endSchedule, " ");
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            switch (pos) {
                case 0: //Min
                    if (!token.equals("*")) {
                        endMin = token;
                    }
                    break;
                case 1://Hour
                    if (!token.equals("*")) {
                        endHour = token;
                    }
                    break;
            }
            ++pos;
        }

        //TODO if end time is before start time, "tomorrow" would have to be in days string
        boolean all_days = days.contains("every day");
        String timeString;
        // Example: start "30 8 * * 1|3|5" with end "0 17 * * *" gives "from 8:30 AM to 5:00 PM on
        // Mondays, Wednesdays, and Fridays". With a "*" day field the same times give "every day
        // from 8:30 AM to 5:00 PM", and 0:00 to 23:59 every day gives "all day every day".
        if (isAllDay(startHour, startMin, endHour, endMin)) {
            timeString = "all day ";
            timeString += (all_days ? "" : "on ") + days;
        } else {
            timeString = (all_days ? days + " " : "") + "from " + formatTime(startHour, startMin)
                    + " to " + formatTime(endHour, endMin) + (all_days ? "" : " on " + days);
        }
        return timeString;
    }

    public static String describeAccess(String privilege, String start, String end, String expiresAt, boolean pending) {
        String text;

        // privilege must not be null. Matching ignores case, and any other value, including Free
        // without an expiry, is shown as given.
        if (privilege.equalsIgnoreCase("Admin")) {
            text = "Administrator";
        } else if (privilege.equalsIgnoreCase("Guest")) {
            text = "Anytime";
        } else if (privilege.equalsIgnoreCase("TimeLimited")) {
            text = "Scheduled " + formatSchedule(start, end);
        } else if (privilege.equalsIgnoreCase("Free") && expiresAt != null) {
            // Check how much time is remaining for the guest
            long seconds = secondsUntil(expiresAt);
            // An expired grant is clamped to zero, so it reads as 0 minutes instead of a negative
            // count.
            if (seconds < 0) {
                seconds = 0;
            }

            // Hours are truncated: 5400 seconds gives "Guest - 1 hour remaining", 1800 gives
            // "Guest - 30 minutes remaining" and 59 gives "Guest - 0 minutes remaining".
            long hours = seconds / 3600;
            if (hours >= 1) {
                text = "Guest - " + hours + " hour";
                if (hours != 1) {
                    text += "s";
                }
            } else {
                long mins = seconds / 60;
                text = "Guest - " + mins + " minute";

                if (mins != 1) {
                    text += "s";
                }
            }

            text += " remaining";
        } else {
            text = privilege;
        }

        if (pending) {
            text += " (Pending)";
        }
        return text;
    }

    /**
     * True for exactly 0:00 to 23:59, or when any part is null or empty. Because of this,
     * formatSchedule only calls formatTime with four non-empty parts.
     */
    public static boolean isAllDay(String sh, String sm, String eh, String em) {
        return (("0".equals(sh) && "0".equals(sm) && "23".equals(eh) && "59".equals(em)) || TextUtils.isEmpty(sh) || TextUtils.isEmpty(sm) || TextUtils.isEmpty(eh) || TextUtils.isEmpty(em));
    }

    /**
     * Converts 24-hour numbers to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, and 13–23 lose 12
     * and get PM, so hour 17 minute 5 gives "5:05 PM". Non-numeric input throws
     * NumberFormatException.
     */
    private static String formatTime(String hour, String min) {
        int m = Integer.parseInt(min);
        int h = Integer.parseInt(hour);
        String timeFormat = "";
        boolean am = false;
        if (h > 12) {
            h %= 12;
        } else if (h == 12) {
            am = false;
        } else if (h == 0) {
            h = 12; //12:00 AM
            am = true;
        } else {
            am = true;
        }

        if (m < 10) //Add a '0' to the string if it is below 10
        {
            timeFormat = h + ":0" + m;
        } else {
            timeFormat = h + ":" + m;
        }
        if (am) {
            timeFormat += " AM";
        } else {
            timeFormat += " PM";
        }
        return timeFormat;
    }

    public static Date parseDate(String dateText) {
        Date ret = null;
        try {
            // The pattern requires milliseconds. A new formatter is built on each call and reads
            // the text as UTC.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            f.setTimeZone(TimeZone.getTimeZone("UTC")); // Time is in zulu
            // Null text returns null without logging; a parse failure is logged and also returns
            // null.
            if (dateText != null)
                ret = f.parse(dateText);
        } catch (ParseException e) {
            Logger.wtf("Failed to parse a string to a date! ", e);
        }
        return ret;
    }
}
