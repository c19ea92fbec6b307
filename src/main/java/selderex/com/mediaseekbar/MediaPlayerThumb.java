/*
 * Renders a seek-bar thumb image once, in the constructor, into a bitmap of the given size. It
 * paints a filled oval in the thumb_out color, then a white oval on top, each inset by a fraction
 * of the width. The same bitmap is wrapped in a BitmapDrawable. The getters return these instances
 * unchanged.
 */
package selderex.com.mediaseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class MediaPlayerThumb {

    private static final double CIRCLE1_PADDING_PERCENT = 0.8;
    private static final double CIRCLE2_PADDING_PERCENT = 0.25;

    /**
     * Keep the size passed to the constructor; they are not read again after drawing.
     */
    int height;
    int width;

    private Bitmap bitmap;
    private Drawable drawable;

    public MediaPlayerThumb(int height, int width, Context context) {
        this.height = height;
        this.width = width;


        // Both insets come from width only but are applied on all four sides; for example, width
        // 40 gives circle1Padding 32 and circle2Padding 10, so rect2 spans 10 to 30 horizontally
        // and 10 to height-10 vertically.
        final int circle1Padding = (int) (width * CIRCLE1_PADDING_PERCENT);
        final int circle2Padding = (int) (width * CIRCLE2_PADDING_PERCENT);

        // A new ARGB_8888 bitmap starts fully transparent, so pixels outside the ovals stay
        // see-through.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        final Paint framePaint = new Paint();

        RectF rect = new RectF(0.0f, 0.0f, width, height);

        framePaint.setColor(context.getResources().getColor(R.color.transparent));
        framePaint.setStyle(Paint.Style.FILL);

        RectF rect1 = new RectF(circle1Padding, circle1Padding, width - circle1Padding, height - circle1Padding);
        framePaint.setColor(context.getResources().getColor(R.color.thumb_out));
        framePaint.setStyle(Paint.Style.FILL);
        canvas.drawOval(rect1, framePaint);

        // Drawn after the thumb_out oval, so the white oval paints over it where they overlap.
        RectF rect2 = new RectF(circle2Padding, circle2Padding, width - circle2Padding, height - circle2Padding);
        framePaint.setColor(context.getResources().getColor(R.color.white));
        framePaint.setStyle(Paint.Style.FILL);
        canvas.drawOval(rect2, framePaint);

        canvas.save();

        // The drawable wraps the same bitmap that getBitmap returns.
        drawable = new BitmapDrawable(context.getResources(), bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
