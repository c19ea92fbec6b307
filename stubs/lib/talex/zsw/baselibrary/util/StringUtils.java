// Stand-in for BaseLibrary's StringUtils: blank checks and small string helpers.
package talex.zsw.baselibrary.util;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** The digits of the text as a number ("1.2.3" gives 123); 0 when there are none. */
    public static int getIntByString(String s) {
        String digits = s == null ? "" : s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The parts between the separators joined together: ("1.2.3", ".") gives "123". */
    public static String splitString(String s, String separator) {
        return String.join("", s.split(Pattern.quote(separator)));
    }

    /** Replaces every match of the regular expression. */
    public static String replaceString(String s, String regex, String replacement, boolean ignoreCase) {
        if (s == null) {
            return null;
        }
        return Pattern.compile(regex, ignoreCase ? Pattern.CASE_INSENSITIVE : 0).matcher(s).replaceAll(replacement);
    }
}
