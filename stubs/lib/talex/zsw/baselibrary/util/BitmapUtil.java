// Stand-in for BaseLibrary's BitmapUtil: saves a bitmap for upload and rounds bitmaps.
package talex.zsw.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** Writes the bitmap as JPEG under the temporary directory and returns the file (null on failure). */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(System.getProperty("java.io.tmpdir"), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The bitmap cut to a circle (an oval for a non-square bitmap). */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        return toRoundCorner(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2);
    }

    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
