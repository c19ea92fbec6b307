// Stand-in for BaseLibrary's CheckUtil: text format checks.
package talex.zsw.baselibrary.util;

public class CheckUtil {

    /** True when the text is made of Latin letters only. */
    public static boolean isAllWords(String s) {
        return s != null && s.matches("[a-zA-Z]+");
    }

    public static boolean isEmailByRegex2(String s) {
        return s != null && s.matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}");
    }
}
