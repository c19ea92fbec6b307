/*
 * Produces a square bitmap whose side is the source's shorter side, fills it with a circle painted
 * from the centred part of the source, and strokes an optional ring around it. Glide calls
 * transform to make the image and getId to key its cache, and both depend on the border settings.
 */
package com.welvivel.modanapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops the centre of the image to a circle, optionally ringed by a
 * border of the given width (px) and colour.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Width in pixels. At 0 no ring is drawn, and the picture circle fills the whole square.
     */
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    /**
     * The shorter side sets the square, so a 200x100 source gives a 100x100 result. A pooled
     * bitmap of that size is reused when Glide has one; otherwise a new one is made.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the square's centre lines up with the source's centre. For a
        // 200x100 source the x offset is -50, so source columns 50 to 149 are shown.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        // The picture circle shrinks by the border width to leave room for the ring; with size 100
        // and border 4, its radius is 46.
        canvas.drawCircle(r, r, r - borderWidth, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // The stroke is centred on its path, so a radius of r minus half the width makes the
            // ring span exactly from r - borderWidth to r, touching the bitmap's edge.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Width and colour are part of the id, so circles with different borders are cached
        // separately.
        return getClass().getName() + borderWidth + "-" + borderColor;
    }
}
