/*
 * Turns permission schedules written as cron expressions into a Bundle holding start and end hour
 * and minute plus a day-of-week string, and formats those values as text. For example, start "30 9
 * * * *" and end "0 17 * * 1|5" give "9:30 AM - 5:00 PM" and "Monday, and Friday".
 */
package com.nortafen.kevo.util;

import android.os.Bundle;

import com.nortafen.lockstore.Permission2;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class ScheduleUtils {
    public static final String[] DAY_NAMES = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    public static Bundle fromLockSchedule(Permission2 permission) {
        return parseSchedule(permission.getStart(), permission.getEnd());
    }

    /**
     * Reads only the minute and hour fields of startCron. endCron supplies its minute, its hour
     * and its fifth field, the day of week. A "*" for an hour or minute becomes 0. startCron needs
     * at least two tokens and endCron five, or NoSuchElementException is thrown. Non-numeric hours
     * or minutes throw NumberFormatException.
     */
    public static Bundle parseSchedule(String startCron, String endCron) {
        // parse cron expressions
        StringTokenizer tok = new StringTokenizer(startCron, " ");
        String sMin = tok.nextToken();
        String sHr = tok.nextToken();

        sHr = (sHr.equals("*")) ? "0" : sHr;
        sMin = (sMin.equals("*")) ? "0" : sMin;

        tok = new StringTokenizer(endCron, " ");
        String eMin = tok.nextToken();
        String eHr = tok.nextToken();

        eHr = (eHr.equals("*")) ? "0" : eHr;
        eMin = (eMin.equals("*")) ? "0" : eMin;

        // The day and month fields are skipped; the day-of-week string is stored as it stands, for
        // example "1|3|5".
        tok.nextToken(); //day
        tok.nextToken(); //month
        String avDays = tok.nextToken(); //day of week

        Bundle b = new Bundle();
        b.putInt("com.nortafen.kevo.starttimehourkey", Integer.parseInt(sHr));
        b.putInt("com.nortafen.kevo.starttimeminutekey", Integer.parseInt(sMin));
        b.putInt("com.nortafen.kevo.endtimehourkey", Integer.parseInt(eHr));
        b.putInt("com.nortafen.kevo.endtimeminutekey", Integer.parseInt(eMin));
        b.putString("com.nortafen.kevo.avaliabledays", avDays);
        return b;
    }

    private static String amPm(int hour) {
        return hour >= 12 ? "PM" : "AM";
    }

    private static String formatTime(int hour, int minute) {
        String amPm = amPm(hour);
        // Maps a 24-hour value to the 12-hour clock: 0 becomes 12 (AM), 12 stays 12 (PM), and 13
        // becomes 1 (PM), so 13:05 formats as "1:05 PM".
        hour = hour > 12 ? hour - 12 : (hour == 0 ? 12 : hour);
        return String.format("%d:%02d %s", hour, minute, amPm);
    }

    /**
     * Missing keys read as 0, which would format as "12:00 AM".
     */
    public static String formatTimeRange(Bundle times) {
        return String.format("%s - %s",
                formatTime(times.getInt("com.nortafen.kevo.starttimehourkey"), times.getInt("com.nortafen.kevo.starttimeminutekey")),
                formatTime(times.getInt("com.nortafen.kevo.endtimehourkey"), times.getInt("com.nortafen.kevo.endtimeminutekey"))
        );
    }

    /**
     * Splits on a literal "|", which needs Pattern.quote because "|" is regex alternation. Exactly
     * seven tokens give "every day" without checking their values. Otherwise names are joined with
     * ", ", and "and " is added before the last when there are two or more. For example, "1|3|5"
     * gives "Monday, Wednesday, and Friday" and "2" gives "Tuesday". Each token must be an index
     * from 0 to 6.
     */
    public static String formatDays(String daysString) {
        String[] daysStringList = daysString.split(Pattern.quote("|"));
        String dayName;

        if (daysStringList.length == 7) {
            return "every day";
        }

        dayName = "";
        int listEnd = daysStringList.length - 1;
        for (int i = 0; i < listEnd; i++) {
            int dayIndex = Integer.parseInt(daysStringList[i]);
            dayName += DAY_NAMES[dayIndex] + ", ";
        }
        int lastDayIndex = Integer.parseInt(daysStringList[listEnd]);
        if (listEnd != 0) {
            dayName += String.format("and %s", DAY_NAMES[lastDayIndex]);
        } else {
            dayName += DAY_NAMES[lastDayIndex];
        }

        return dayName;
    }

    /**
     * True only for the exact span 0:00 to 23:59; 0:00 to 23:58, for example, is not all day.
     */
    public static boolean isAllDay(int startHour, int startMinute,
                                   int endHour, int endMinute) {
        return startHour == 0
                && endHour == 23
                && startMinute == 0
                && endMinute == 59;
    }

    public static boolean isBundleAllDay(Bundle times) {
        return isAllDay(
                times.getInt("com.nortafen.kevo.starttimehourkey"),
                times.getInt("com.nortafen.kevo.starttimeminutekey"),
                times.getInt("com.nortafen.kevo.endtimehourkey"),
                times.getInt("com.nortafen.kevo.endtimeminutekey"));
    }
}
