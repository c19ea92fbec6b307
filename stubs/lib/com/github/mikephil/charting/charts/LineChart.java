// Stand-in for MPAndroidChart's LineChart: draws its data sets as lines with circles over a grid,
// with x labels, left/right y labels, legend and description; when only part of the x range is
// visible, dragging sideways scrolls it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;

public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private final DecimalFormat mFormat = new DecimalFormat("0.#");
    private final float mDensity;
    private LineData mData;
    private float mMinVisibleXRange;
    private float mMaxVisibleXRange = Float.MAX_VALUE;
    private float mScrollX;
    private float mLastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        mScrollX = 0;
        invalidate();
    }

    /** Pinch zoom is not offered, so there is nothing to switch off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Both bounds are only stored and applied at the next draw, so unlike MPAndroidChart, which
     * sizes the viewport from the data already set, this may be called before setData.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mMinVisibleXRange = minXRange;
        mMaxVisibleXRange = maxXRange;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** Returns {min, max} of the axis: its set bounds, else the bounds of the data. */
    private float[] range(AxisBase axis, boolean x) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, x ? e.getX() : e.getY());
                max = Math.max(max, x ? e.getX() : e.getY());
            }
        }
        if (!Float.isNaN(axis.getAxisMinimum())) {
            min = axis.getAxisMinimum();
        }
        if (!Float.isNaN(axis.getAxisMaximum())) {
            max = axis.getAxisMaximum();
        }
        return new float[]{min, max > min ? max : min + 1};
    }

    private float visibleXRange(float[] xRange) {
        float full = xRange[1] - xRange[0];
        float visible = Math.min(full, Math.max(mMinVisibleXRange, Math.min(full, mMaxVisibleXRange)));
        return visible > 0 ? visible : full;
    }

    private float px(float dp) {
        return dp * mDensity;
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : mFormat.format(value);
    }

    private float yLabelWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0;
        }
        mPaint.setTextSize(px(axis.getTextSize()));
        return Math.max(mPaint.measureText(label(axis, range[0])), mPaint.measureText(label(axis, range[1])))
                + px(axis.getXOffset());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSets().isEmpty()) {
            return;
        }
        float[] xRange = range(mXAxis, true);
        float[] leftRange = range(mAxisLeft, false);
        float[] rightRange = range(mAxisRight, false);
        mPaint.setTextSize(px(mXAxis.getTextSize()));
        float xLabelHeight = mXAxis.isEnabled() ? mPaint.getFontSpacing() + px(mXAxis.getYOffset()) : 0;
        mPaint.setTextSize(px(mLegend.getTextSize()));
        float legendHeight = mLegend.isEnabled() ? Math.max(px(mLegend.getFormSize()), mPaint.getFontSpacing()) : 0;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(px(5) + yLabelWidth(mAxisLeft, leftRange),
                px(5) + (xBottom ? 0 : xLabelHeight),
                getWidth() - px(5) - yLabelWidth(mAxisRight, rightRange),
                getHeight() - px(5) - legendHeight - (xBottom ? xLabelHeight : 0));
        float visible = visibleXRange(xRange);
        mScrollX = Math.max(0, Math.min(mScrollX, xRange[1] - xRange[0] - visible));
        float lowest = xRange[0] + mScrollX;
        float scaleX = mContent.width() / visible;

        drawYAxis(canvas, mAxisLeft, leftRange, true);
        drawYAxis(canvas, mAxisRight, rightRange, false);
        drawXAxis(canvas, lowest, visible, scaleX, xBottom);

        canvas.save();
        canvas.clipRect(mContent.left - px(4), mContent.top - px(4), mContent.right + px(4), mContent.bottom + px(4));
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange,
                    lowest, scaleX);
        }
        canvas.restore();
        drawLegendAndDescription(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float edge = left ? mContent.left : mContent.right;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mPaint.setTextSize(px(axis.getTextSize()));
        boolean leftOfEdge = left == outside;
        mPaint.setTextAlign(leftOfEdge ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = leftOfEdge ? edge - px(axis.getXOffset()) : edge + px(axis.getXOffset());
        int count = axis.getLabelCount();
        // The Y labels always split the range evenly from end to end into getLabelCount values,
        // even when labels are not forced; MPAndroidChart does that only for forced counts and
        // otherwise picks rounded steps.
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = mContent.bottom - (value - range[0]) / (range[1] - range[0]) * mContent.height();
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                mPath.reset();
                mPath.moveTo(mContent.left, y);
                mPath.lineTo(mContent.right, y);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(mPath, mPaint);
                mPaint.setPathEffect(null);
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(label(axis, value), textX, y + mPaint.getTextSize() / 3, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(edge, mContent.top, edge, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float lowest, float visible, float scaleX, boolean bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float edge = bottom ? mContent.bottom : mContent.top;
        mPaint.setTextSize(px(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? edge + px(mXAxis.getYOffset()) + mPaint.getTextSize() : edge - px(mXAxis.getYOffset());
        int count = mXAxis.getLabelCount();
        float interval = mXAxis.isForceLabelsEnabled() ? visible / (count - 1) : visible / count;
        if (!mXAxis.isForceLabelsEnabled() && interval >= 1) {
            interval = (float) Math.ceil(interval);
        }
        float first = mXAxis.isForceLabelsEnabled() ? lowest : (float) Math.ceil(lowest / interval) * interval;
        for (float value = first; value <= lowest + visible + interval / 1000; value += interval) {
            float x = mContent.left + (value - lowest) * scaleX;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(label(mXAxis, value), x, textY, mPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, edge, mContent.right, edge, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] yRange, float lowest, float scaleX) {
        int size = set.getValues().size();
        float[] points = new float[size * 2];
        mPath.reset();
        for (int i = 0; i < size; i++) {
            Entry e = set.getValues().get(i);
            points[2 * i] = mContent.left + (e.getX() - lowest) * scaleX;
            points[2 * i + 1] = mContent.bottom - (e.getY() - yRange[0]) / (yRange[1] - yRange[0]) * mContent.height();
            if (i == 0) {
                mPath.moveTo(points[0], points[1]);
            } else {
                mPath.lineTo(points[2 * i], points[2 * i + 1]);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(px(1));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(px(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < size; i++) {
            float x = points[2 * i];
            float y = points[2 * i + 1];
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, px(4), mPaint);
            mPaint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(x, y, px(2), mPaint);
            if (set.getValueTextSize() > 0) {
                mPaint.setColor(set.getColor());
                canvas.drawText(mFormat.format(set.getValues().get(i).getY()), x, y - px(6), mPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float bottom = getHeight() - px(5);
        if (mLegend.isEnabled()) {
            float x = mContent.left;
            float form = px(mLegend.getFormSize());
            mPaint.setTextSize(px(mLegend.getTextSize()));
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : mData.getDataSets()) {
                if (form > 0) {
                    mPaint.setColor(set.getColor());
                    canvas.drawRect(x, bottom - form, x + form, bottom, mPaint);
                    x += form + px(4);
                }
                String text = set.getLabel() == null ? "" : set.getLabel();
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(text, x, bottom, mPaint);
                x += mPaint.measureText(text) + px(8);
            }
        }
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setTextSize(px(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), getWidth() - px(mDescription.getXOffset()), bottom, mPaint);
        }
    }

    /**
     * Only a sideways drag is handled, so there is no tap highlight, double-tap zoom or pinch,
     * which MPAndroidChart enables by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollX -= (event.getX() - mLastTouchX) * visibleXRange(range(mXAxis, true)) / Math.max(1, mContent.width());
                mLastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
