// Stand-in for BaseLibrary's MathUtils: numbers as text with a fixed number of decimals.
package talex.zsw.baselibrary.util;

import java.util.Locale;

public class MathUtils {

    public static String doubleToStringWith1(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static String doubleToStringWith2(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
