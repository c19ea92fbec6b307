// Stand-in for BaseLibrary's ApkUtils: the React Native bundle folder, the release flag and the APK
// installer.
package talex.zsw.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ApkUtils {

    /** True for the store build: requests carry reqsrc=1 and the update file is the release APK. */
    public static boolean isReqsrc = true;

    /** Folder that downloaded React Native bundles are kept and unpacked in (created when missing). */
    public static String getBundleFileName() {
        File dir = new File(Environment.getExternalStorageDirectory(), "bundle");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Opens the system installer on dir/apkName. */
    public static void install(Context context, String dir, String apkName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(dir, apkName)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
