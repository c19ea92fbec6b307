// Shared by the stand-ins for BaseLibrary's DiscreteSeekBar and IndicatorSeekBar (no library class of
// its own): a horizontal track with a round thumb, 48 dp high, that follows a finger while enabled.
package talex.zsw.baselibrary.view.DiscreteSeekBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public abstract class TrackBar extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    protected TrackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    /** A layout attribute read by its name, else def. */
    protected static float attr(AttributeSet attrs, String name, float def) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        return def;
    }

    /** A finger went down on the bar. */
    protected abstract void startTracking();

    /** The finger is at this fraction of the track (below 0 or above 1 outside it). */
    protected abstract void trackTo(float fraction);

    /** The finger left the bar. */
    protected abstract void stopTracking();

    private float trackStart() {
        return getPaddingLeft() + 12 * density;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float fraction = (event.getX() - trackStart()) / Math.max(1, trackEnd() - trackStart());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                startTracking();
                trackTo(fraction);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTo(fraction);
                stopTracking();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Draws the track, its part up to fraction in fillColor, the thumb of radius thumbDp, and text (if
     * not null) above the thumb in textColor.
     */
    protected void drawBar(Canvas canvas, float fraction, int trackColor, int fillColor, int thumbColor, float thumbDp,
                           String text, int textColor) {
        float y = getHeight() * 0.65f;
        float thumbX = trackStart() + (trackEnd() - trackStart()) * fraction;
        paint.setStrokeWidth(3 * density);
        paint.setColor(trackColor);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        paint.setColor(fillColor);
        canvas.drawLine(trackStart(), y, thumbX, y, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, y, thumbDp * density, paint);
        if (text != null) {
            paint.setColor(textColor);
            canvas.drawText(text, thumbX, y - 14 * density, paint);
        }
    }
}
