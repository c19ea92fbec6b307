// Stand-in for MPAndroidChart's AxisBase: range, labels, axis line and grid lines of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private DashPathEffect mGridDashPathEffect;
    private IndexAxisValueFormatter mValueFormatter;

    /** NaN while the minimum follows the data. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** NaN while the maximum follows the data. */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /**
     * The count is only raised to at least 2 here, while MPAndroidChart also caps it at 25.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /**
     * Only an IndexAxisValueFormatter is accepted here, where MPAndroidChart takes any axis value
     * formatter.
     */
    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
