// Stand-in for the BasePopupWindow utils' ToastUtils: short and long toasts. The calls without a Context
// use the running application.
package talex.zsw.baselibrary.view.BasePopupWindow.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(application(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(application(), msg, Toast.LENGTH_LONG).show();
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
