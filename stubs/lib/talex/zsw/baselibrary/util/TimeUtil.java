// Stand-in for BaseLibrary's TimeUtil: day strings (yyyy-MM-dd) and Unix timestamps in seconds.
package talex.zsw.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static String day(Calendar c) {
        return format("yyyy-MM-dd").format(c.getTime());
    }

    private static Calendar parseDay(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        return c;
    }

    public static String getTodayDate() {
        return getSomedayDate(0);
    }

    public static String getYesterdayDate() {
        return getSomedayDate(-1);
    }

    /** The day offset days from today (-1 is yesterday). */
    public static String getSomedayDate(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return day(c);
    }

    /** Monday of the week weeksAgo weeks before the current one (0 is this week). */
    public static String getWeekMondayDate(int weeksAgo) {
        return day(monday(weeksAgo));
    }

    public static String getWeekSundayDate(int weeksAgo) {
        Calendar c = monday(weeksAgo);
        c.add(Calendar.DATE, 6);
        return day(c);
    }

    private static Calendar monday(int weeksAgo) {
        Calendar c = Calendar.getInstance();
        int sinceMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, -sinceMonday - 7 * weeksAgo);
        return c;
    }

    /** "星期一" ... "星期日" for a yyyy-MM-dd day. */
    public static String getDayOfWeekByDate(String date) {
        return WEEK_DAYS[parseDay(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getSpecifiedDayAfter(String date, int days) {
        Calendar c = parseDay(date);
        c.add(Calendar.DATE, days);
        return day(c);
    }

    /** Every day of the month (month 1-12). */
    public static List<String> getMonthFullDay(int year, int month) {
        return days(year, month, false);
    }

    /** Every day of the month, followed by the next month's first days up to a whole number of weeks. */
    public static List<String> getMonthFullDaySpecial(int year, int month) {
        return days(year, month, true);
    }

    private static List<String> days(int year, int month, boolean wholeWeeks) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wholeWeeks) {
            count = (count + 6) / 7 * 7;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(day(c));
            c.add(Calendar.DATE, 1);
        }
        return list;
    }

    /** yyyy-MM-dd HH:mm:ss of a timestamp in seconds. */
    public static String stampToDate(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss").format(seconds * 1000L);
    }

    public static String stampToDate(String seconds) {
        return stampToDate(Long.parseLong(seconds.trim()));
    }

    /** Start of the hour holding the timestamp, in seconds. */
    public static long calculStartTimeStamp(long seconds) throws ParseException {
        SimpleDateFormat hour = format("yyyy-MM-dd HH");
        return hour.parse(hour.format(seconds * 1000L)).getTime() / 1000L;
    }

    /** Last second of the hour holding the timestamp. */
    public static long calculEndTimeStamp(long seconds) throws ParseException {
        return calculStartTimeStamp(seconds) + 3599;
    }
}
