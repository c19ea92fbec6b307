package com.welvivel.modanapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris for handing a photo file to the camera app and back to a path. getUri gives a content uri
 * of the app's FileProvider (authority "<package>.fileprovider", external storage shared under
 * the name "external"); getFPUriToPath turns such a uri, a file uri or a media uri into a path.
 */
public class UriUtil {

    private static final String ROOT_NAME = "external";

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static String getFPUriToPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ((context.getPackageName() + ".fileprovider").equals(uri.getAuthority())) {
            String path = uri.getPath();
            String prefix = "/" + ROOT_NAME + "/";
            if (path != null && path.startsWith(prefix)) {
                return new File(Environment.getExternalStorageDirectory(), path.substring(prefix.length())).getPath();
            }
            return null;
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
