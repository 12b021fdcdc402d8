/*
 * Formats dates as Jalali year/month/day and 24-hour time: the year, month and day are read from a
 * default Calendar and converted by toJalali, while hour and minute are taken directly.
 */
package utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// dates in the persian (jalali) calendar
public class DateFormatter {

    // date and time: 1402/05/12 14:30
    public static String format(Date date) {
        // A null date gives an empty string in each formatter.
        if (date == null)
            return "";
        return formatDate(date) + " " + formatTime(date);
    }

    public static String format(long millis) {
        return format(new Date(millis));
    }

    public static String formatTime(Date date) {
        if (date == null)
            return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String formatDate(Date date) {
        if (date == null)
            return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months count from 0, while toJalali expects 1 to 12.
        int[] jalali = toJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.US, "%04d/%02d/%02d", jalali[0], jalali[1], jalali[2]);
    }

    // gregorian year, month (1-12), day -> jalali {year, month, day}
    static int[] toJalali(int gy, int gm, int gd) {
        int[] monthDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthDays[gm - 1];
        // Each 12053-day block adds 33 years, and below each 1461-day block adds 4 years.
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // The first year of a four-year block holds days 0 to 365; past it, one day is taken off
        // and the rest split into 365-day years, so day 366 becomes day 0 of the next year.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        // Months 1 to 6 have 31 days and the rest 30: day 185 gives 6/31 and day 186 gives 7/1.
        if (days < 186) {
            jm = 1 + days / 31;
            jd = 1 + days % 31;
        } else {
            jm = 7 + (days - 186) / 30;
            jd = 1 + (days - 186) % 30;
        }
        return new int[]{jy, jm, jd};
    }
}
