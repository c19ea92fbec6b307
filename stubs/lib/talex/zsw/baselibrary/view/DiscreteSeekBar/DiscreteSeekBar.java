// Stand-in for BaseLibrary's DiscreteSeekBar: a horizontal seek bar of whole numbers from min to max.
// Dragging moves in steps of node from min; the value can be shown above the thumb.
// Layout attributes (read by name, declared by the app): dsb_min, dsb_max, dsb_value.
package talex.zsw.baselibrary.view.DiscreteSeekBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int min;
    private int max;
    private int progress;
    private int node = 1;
    private boolean showProgress;
    private boolean dragging;
    private int scrubberColor = Color.parseColor("#FF4081");
    private int thumbColor = scrubberColor;
    private int thumbPressedColor = scrubberColor;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        min = attr(attrs, "dsb_min", 0);
        max = attr(attrs, "dsb_max", 100);
        progress = Math.max(min, Math.min(max, attr(attrs, "dsb_value", min)));
    }

    private static int attr(AttributeSet attrs, String name, int def) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return Math.round(Float.parseFloat(attrs.getAttributeValue(i)));
            }
        }
        return def;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        setProgress(progress, false);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        setProgress(progress, false);
    }

    public int getNode() {
        return node;
    }

    /** Step of a drag, counted from min. */
    public void setNode(int node) {
        this.node = node;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        int old = progress;
        progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null && progress != old) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    /** Shows the value above the thumb. */
    public void isShowProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    public void setThumbColor(int color, int pressedColor) {
        thumbColor = color;
        thumbPressedColor = pressedColor;
        invalidate();
    }

    public void setScrubberColor(int color) {
        scrubberColor = color;
        invalidate();
    }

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
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTo(event.getX());
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void trackTo(float x) {
        float fraction = (x - trackStart()) / Math.max(1, trackEnd() - trackStart());
        int steps = Math.round((max - min) * fraction / node);
        setProgress(min + steps * node, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        float fraction = max > min ? (progress - min) / (float) (max - min) : 0;
        float thumbX = trackStart() + (trackEnd() - trackStart()) * fraction;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        paint.setColor(scrubberColor);
        canvas.drawLine(trackStart(), y, thumbX, y, paint);
        paint.setColor(dragging ? thumbPressedColor : thumbColor);
        canvas.drawCircle(thumbX, y, (dragging ? 10 : 8) * density, paint);
        if (showProgress) {
            canvas.drawText(String.valueOf(progress), thumbX, y - 14 * density, paint);
        }
    }
}
