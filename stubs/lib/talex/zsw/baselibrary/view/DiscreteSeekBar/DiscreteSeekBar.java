// Stand-in for BaseLibrary's DiscreteSeekBar: a horizontal seek bar of whole numbers from min to max.
// Dragging moves in steps of node from min; the value can be shown above the thumb.
// Layout attributes (read by name, declared by the app): dsb_min, dsb_max, dsb_value.
package talex.zsw.baselibrary.view.DiscreteSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public class DiscreteSeekBar extends TrackBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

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
        min = Math.round(attr(attrs, "dsb_min", 0));
        max = Math.round(attr(attrs, "dsb_max", 100));
        progress = Math.max(min, Math.min(max, Math.round(attr(attrs, "dsb_value", min))));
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

    @Override
    protected void startTracking() {
        dragging = true;
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    @Override
    protected void trackTo(float fraction) {
        int steps = Math.round((max - min) * fraction / node);
        setProgress(min + steps * node, true);
    }

    @Override
    protected void stopTracking() {
        dragging = false;
        invalidate();
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    /**
     * This stub draws the value as plain text on the bar; the library's DiscreteSeekBar shows it
     * in a floating bubble over the thumb while it is dragged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float fraction = max > min ? (progress - min) / (float) (max - min) : 0;
        int thumb = dragging ? thumbPressedColor : thumbColor;
        drawBar(canvas, fraction, Color.LTGRAY, scrubberColor, thumb, dragging ? 10 : 8,
                showProgress ? String.valueOf(progress) : null, thumb);
    }
}
