// Stand-in for BaseLibrary's CalendarUtil: dates formatted and parsed with the patterns below.
package talex.zsw.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {

    public static final String STR_FOMATER_DATA = "yyyy-MM-dd";
    public static final String STR_FOMATER_DATA_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String STR_FOMATER_DATA5 = "yyyy.MM.dd";
    public static final String STR_FOMATER_DATA8 = "HH:mm:ss";
    public static final String STR_FOMATER_DATA9 = "yyyy年MM月";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** The parsed date, or null when the text does not match the pattern. */
    public static Date getDate(String text, String pattern) {
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar getCalendar(String text, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTime(getDate(text, pattern));
        return c;
    }

    public static String getDateStr2(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String getCalDateString(Calendar c, String pattern) {
        return format(pattern).format(c.getTime());
    }

    public static String getDateTimeString2(Calendar c, String pattern) {
        return getCalDateString(c, pattern);
    }

    /** Re-formats text from one pattern to another. */
    public static String getDataStrByStr(String text, String fromPattern, String toPattern) {
        return format(toPattern).format(getDate(text, fromPattern));
    }

    /** The day offset days from today, yyyy-MM-dd. */
    public static String getriqi(int offset) {
        return getDateStr2(getriqi(new Date(), offset).getTime(), STR_FOMATER_DATA);
    }

    public static Date getriqi(Date date, int days) {
        return add(date, Calendar.DATE, days);
    }

    public static Date getDelayYear(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }
}
