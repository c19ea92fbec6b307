// Stand-in for BaseLibrary's MeasureUtil: dp to pixels and the screen size.
package talex.zsw.baselibrary.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class MeasureUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width (x) and height (y) in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
