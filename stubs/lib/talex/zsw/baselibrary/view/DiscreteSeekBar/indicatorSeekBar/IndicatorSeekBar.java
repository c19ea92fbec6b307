// Stand-in for BaseLibrary's IndicatorSeekBar: a horizontal seek bar with the value shown above the
// thumb.
// min and max are in value units; progress is kept in value * multi units, so with multi 10 a bar from
// 5 to 30 has progress 50..300 and steps of node 5 are half a unit. setProgress snaps to node steps,
// setProgressNoNode does not. With tickNum ticks the thumb lands on the nearest tick when released.
// Layout attributes (read by name, declared by the app): isb_min, isb_max, isb_progress, isb_node,
// isb_multi, isb_tick_num.
package talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import talex.zsw.baselibrary.view.DiscreteSeekBar.TrackBar;

public class IndicatorSeekBar extends TrackBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    /** Colours of the bar, changed together by apply(). */
    public class Builder {
        private int backgroundTrackColor = IndicatorSeekBar.this.backgroundTrackColor;
        private int progressTrackColor = IndicatorSeekBar.this.progressTrackColor;
        private int thumbColor = IndicatorSeekBar.this.thumbColor;
        private int textColor = IndicatorSeekBar.this.textColor;

        public Builder setBackgroundTrackColor(int color) {
            backgroundTrackColor = color;
            return this;
        }

        public Builder setProgressTrackColor(int color) {
            progressTrackColor = color;
            return this;
        }

        public Builder setThumbColor(int color) {
            thumbColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public void apply() {
            IndicatorSeekBar.this.backgroundTrackColor = backgroundTrackColor;
            IndicatorSeekBar.this.progressTrackColor = progressTrackColor;
            IndicatorSeekBar.this.thumbColor = thumbColor;
            IndicatorSeekBar.this.textColor = textColor;
            invalidate();
        }
    }

    private float min;
    private float max;
    private float multi;
    private int node;
    private int tickNum;
    private float progress;
    private int backgroundTrackColor = Color.LTGRAY;
    private int progressTrackColor = Color.parseColor("#FF4081");
    private int thumbColor = Color.parseColor("#FF4081");
    private int textColor = Color.DKGRAY;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        min = attr(attrs, "isb_min", 0);
        max = attr(attrs, "isb_max", 100);
        multi = attr(attrs, "isb_multi", 1);
        node = (int) attr(attrs, "isb_node", 1);
        tickNum = (int) attr(attrs, "isb_tick_num", 0);
        progress = clamp(attr(attrs, "isb_progress", min) * multi);
    }

    public Builder getBuilder() {
        return new Builder();
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
        setProgressInternal(progress, false);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        setProgressInternal(progress, false);
    }

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    /** node in value units (node / multi). */
    public float getMutlNode() {
        return node / multi;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    /** Sets the progress rounded to the nearest node step. */
    public void setProgress(float progress) {
        setProgressInternal(getProgressByNode(Math.round(progress)), false);
    }

    public void setProgressNoNode(float progress) {
        setProgressInternal(progress, false);
    }

    /** The progress rounded to the nearest multiple of node, kept inside the bar's range. */
    public int getProgressByNode(int progress) {
        return Math.round(clamp(Math.round(progress / (float) node) * node));
    }

    /** The node-rounded progress in value units. */
    public float getProgressByNodeAndMulti() {
        return getProgressByNode(getProgress()) / multi;
    }

    /** Gives the bar count ticks and puts the thumb on tick index. */
    public void setTickNum(int index, int count) {
        tickNum = count;
        setProgressInternal(tickProgress(index), false);
    }

    /** Index of the tick nearest the thumb (0 for a bar without ticks). */
    public int getThumbPosOnTick() {
        if (tickNum < 2 || max <= min) {
            return 0;
        }
        return Math.round((progress - min * multi) / ((max - min) * multi) * (tickNum - 1));
    }

    private float tickProgress(int index) {
        return (min + (max - min) * index / (tickNum - 1)) * multi;
    }

    private float clamp(float p) {
        return Math.max(min * multi, Math.min(max * multi, p));
    }

    private void setProgressInternal(float p, boolean fromUser) {
        int oldTick = getThumbPosOnTick();
        float old = progress;
        progress = clamp(p);
        invalidate();
        if (listener == null) {
            return;
        }
        if (progress != old) {
            listener.onProgressChanged(this, getProgress(), progress / multi, fromUser);
        }
        if (tickNum >= 2 && getThumbPosOnTick() != oldTick) {
            listener.onSectionChanged(this, getThumbPosOnTick(), valueText(), fromUser);
        }
    }

    private String valueText() {
        float value = progress / multi;
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    @Override
    protected void startTracking() {
        if (listener != null) {
            listener.onStartTrackingTouch(this, getThumbPosOnTick());
        }
    }

    @Override
    protected void trackTo(float fraction) {
        setProgressInternal((min + (max - min) * fraction) * multi, true);
    }

    @Override
    protected void stopTracking() {
        if (tickNum >= 2) {
            setProgressInternal(tickProgress(getThumbPosOnTick()), true);
        }
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fraction = max > min ? (progress / multi - min) / (max - min) : 0;
        drawBar(canvas, fraction, backgroundTrackColor, progressTrackColor, thumbColor, 8, valueText(), textColor);
    }
}
